package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dravadex.yunduoketang.R;

/**
 * A small "loading" dialog shown while a request runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress_core);
        setCanceledOnTouchOutside(false);
    }
}
