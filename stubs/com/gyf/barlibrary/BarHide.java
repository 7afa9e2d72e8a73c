/*
 * Stand-in for ImmersionBar 2.x com.gyf.barlibrary.BarHide (not served): hands on to the served
 * com.gyf.immersionbar.BarHide (com.geyifeng.immersionbar:immersionbar 3.2.2) of the same name.
 */
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR;

    com.gyf.immersionbar.BarHide served() {
        return com.gyf.immersionbar.BarHide.valueOf(name());
    }
}
