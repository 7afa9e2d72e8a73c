package cn.com.velveno.taskcenter.baseframe.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings in one private SharedPreferences file.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences mPreferences;

    public SharedPreferencesHelper(Context context, String spName) {
        mPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * null when the key was never stored.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }
}
