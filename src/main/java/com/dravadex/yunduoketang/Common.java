package com.dravadex.yunduoketang;

/**
 * Build-wide switches.
 */
public class Common {
    /**
     * True for a private-deployment build: the splash then skips the school choice and always opens
     * the show screen.
     */
    public static boolean IS_PRIVATE = false;
}
