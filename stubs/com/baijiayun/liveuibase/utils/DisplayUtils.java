package com.baijiayun.liveuibase.utils;

import android.content.Context;

/** Plain stand-in for the live-class UI SDK's display helper: dp to pixels. */
public class DisplayUtils {
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
