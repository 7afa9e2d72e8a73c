package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.widget.EditText;

public class StringUtils {

    /** The trimmed text of the field, "" when it holds none. */
    public static String getEditTextText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public static String getStringByKey(Context context, int stringRes) {
        return context.getString(stringRes);
    }
}
