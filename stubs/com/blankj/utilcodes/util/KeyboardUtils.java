/*
 * Stand-in for the first commit's com.blankj.utilcodes.util.KeyboardUtils (AndroidUtilCode under a
 * package no artifact provides): hands on to the served com.blankj.utilcode.util.KeyboardUtils
 * (com.blankj:utilcodex).
 */
package com.blankj.utilcodes.util;

import android.app.Activity;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }
}
