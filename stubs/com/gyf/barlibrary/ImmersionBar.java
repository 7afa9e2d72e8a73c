/*
 * Stand-in for ImmersionBar 2.x com.gyf.barlibrary.ImmersionBar (not served): each call hands on to
 * the served com.gyf.immersionbar.ImmersionBar (com.geyifeng.immersionbar:immersionbar 3.2.2), which
 * has the same chain API and releases itself when the activity is destroyed.
 */
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar mBar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        mBar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar reset() {
        mBar.reset();
        return this;
    }

    /** colorRes: a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        mBar.statusBarColor(colorRes);
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        mBar.navigationBarColorInt(color);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mBar.statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mBar.statusBarDarkFont(isDarkFont, statusAlpha);
        return this;
    }

    /** Throws when the activity has no view with this id, as the library does. */
    public ImmersionBar statusBarView(int viewId) {
        mBar.statusBarView(viewId);
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBar.hideBar(barHide.served());
        return this;
    }

    public void init() {
        mBar.init();
    }
}
