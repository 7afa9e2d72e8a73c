/*
 * Reads this app's version name from the package manager, behind one cached instance tied to the
 * application context.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoManager {
    private static AppInfoManager instance;
    private final Context mContext;

    private AppInfoManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AppInfoManager getInstance(Context context) {
        // Builds a new instance when none exists or when the application context differs from the
        // cached one.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new AppInfoManager(context);
        }
        return instance;
    }

    public String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, when the package lookup fails.
            return "";
        }
    }
}
