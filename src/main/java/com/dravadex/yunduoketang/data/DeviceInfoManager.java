/*
 * Answers device facts: a per-install id kept in SharedPreferences, OS and model strings, display
 * size and density, the SIM number when permitted, and a folder for downloaded APKs. One cached
 * instance, tied to the application context, serves every caller.
 */
package com.dravadex.yunduoketang.data;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.UUID;

/**
 * Facts about this device that every request carries.
 */
public class DeviceInfoManager {
    private static DeviceInfoManager instance;
    private final Context mContext;

    private DeviceInfoManager(Context context) {
        // The application context is stored, so an activity passed in is not retained by the
        // singleton.
        mContext = context.getApplicationContext();
    }

    public static synchronized DeviceInfoManager getInstance(Context context) {
        // Rebuilt when none exists or when the application context has changed.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new DeviceInfoManager(context);
        }
        return instance;
    }

    /** A random id made on first use and kept, so it stays the same for this install. */
    public String getUUID() {
        // Preferences file "device", key "uuid"; clearing the app's data removes it, and the next
        // call makes a new id.
        SharedPreferences sp = mContext.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes asynchronously; the value is already in the in-memory preferences, so
            // later reads in this process see it.
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModule() {
        return Build.MODEL;
    }

    public int getScreenWidth() {
        // Raw pixels from the current configuration, so width and height swap when the device
        // rotates.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public float getDensity() {
        // The dp-to-pixel factor; for example, 3.0 means 1 dp is 3 px.
        return mContext.getResources().getDisplayMetrics().density;
    }

    /** The SIM's number, or null without the phone permission or a number. */
    public String getPhoneNumber() {
        // Checked first so the common no-permission case returns null without calling into
        // TelephonyManager.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Where downloaded APKs go (inside the FileProvider's paths). */
    public String getFilePath() {
        // Null when external storage is unavailable, in which case the folder is created under
        // internal storage instead.
        File dir = mContext.getExternalFilesDir("apk");
        if (dir == null) dir = new File(mContext.getFilesDir(), "apk");
        // Does nothing if the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
