package com.dravadex.yunduoketang.util;

public class ButCommonUtils {
    private static long lastClickTime;

    /**
     * True when the previous click came less than 500 ms ago.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
