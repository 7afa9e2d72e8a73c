/*
 * Shows short toasts: showToast resolves a string resource and hands the text to showStringToast,
 * which skips a null context or empty text.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showStringToast(Context context, String msg) {
        if (context == null || CheckUtil.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int stringRes) {
        // context is used here before showStringToast's null check, so it must not be null.
        showStringToast(context, context.getString(stringRes));
    }
}
