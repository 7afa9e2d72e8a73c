/*
 * Stand-in for the first commit's com.blankj.utilcodes.util.ToastUtils (AndroidUtilCode under a
 * package no artifact provides): hands on to the served com.blankj.utilcode.util.ToastUtils
 * (com.blankj:utilcodex).
 */
package com.blankj.utilcodes.util;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
