package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;

/**
 * A screen that lends its progress dialog to the requests it starts.
 */
public interface IProgressDialog {
    Dialog getIProgressDialog();
}
