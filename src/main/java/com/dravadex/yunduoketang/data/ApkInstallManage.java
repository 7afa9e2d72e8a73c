/*
 * Posts, updates and removes one progress notification for an APK download through the system
 * NotificationManager, using YunApplation's shared context. newInstance hands out one lazily made
 * instance. notifyProgress is called over and over with a percentage, and cancelNotify ends the
 * download's notification and clears the loading flag.
 */
package com.dravadex.yunduoketang.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;

/**
 * The notification that shows an update's download progress.
 */
public class ApkInstallManage {
    /**
     * Channel id used both to register the channel and to build notifications on Android O and
     * later; the two must match.
     */
    private static final String CHANNEL = "apk_download";
    /**
     * A fixed id, so each progress update replaces the same notification instead of stacking, and
     * cancel removes it.
     */
    private static final int NOTIFY_ID = 1001;
    /** True while an update is downloading. */
    public static boolean isApkLoading;
    private static ApkInstallManage instance;

    /**
     * Synchronized so two threads asking at once cannot each create an instance.
     */
    public static synchronized ApkInstallManage newInstance() {
        if (instance == null) instance = new ApkInstallManage();
        return instance;
    }

    private NotificationManager manager() {
        NotificationManager nm = (NotificationManager) YunApplation.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; registering an existing channel id does not create a second
            // channel.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, YunApplation.context.getString(R.string.apk_download_core), NotificationManager.IMPORTANCE_LOW));
        }
        return nm;
    }

    public void notifyProgress(int percent) {
        // The channel constructor exists only on O and later, so older versions use the
        // channel-less builder.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(YunApplation.context, CHANNEL) : new Notification.Builder(YunApplation.context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(YunApplation.context.getString(R.string.apk_download_core))
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(true);
        manager().notify(NOTIFY_ID, builder.build());
    }

    /** The download is over: the notification goes and a new update may be fetched. */
    public void cancelNotify() {
        isApkLoading = false;
        manager().cancel(NOTIFY_ID);
    }
}
