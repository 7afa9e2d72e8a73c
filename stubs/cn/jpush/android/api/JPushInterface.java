/*
 * Plain stand-in for the JPush client cn.jpush.android.api.JPushInterface (push service, not
 * rebuilt; the client is not served): no push channel is opened; deleteAlias removes the alias kept
 * in the "jpush" preferences.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
    }
}
