/*
 * Reads extras from a Bundle that may be null. A null bundle or a missing key gives false for a
 * boolean and null for a string.
 */
package com.dravadex.yunduoketang.util;

import android.os.Bundle;

public class BundleUtil {

    public static boolean getBooleanFormBundle(Bundle bundle, String key) {
        return bundle != null && bundle.getBoolean(key, false);
    }

    public static String getStringFormBundle(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }
}
