/*
 * Plain stand-in for the JPush client cn.jpush.android.api.JPushInterface (push service, not
 * rebuilt; the client is not served): no push channel is opened; the alias the app sets is kept in
 * the "jpush" preferences under "alias" and removed again by deleteAlias.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
    }
}
