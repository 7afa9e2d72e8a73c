package com.dravadex.yunduoketang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dravadex.yunduoketang.component.AppComponent;
import com.dravadex.yunduoketang.component.AppModule;
import com.dravadex.yunduoketang.component.DaggerAppComponent;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.UrlList;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: settings, the API root, the shared DaoSession and NetManager (through the
 * AppComponent) and the stack of open activities.
 */
public class YunApplation extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String MAIN_ACTIVITY = "com.dravadex.yunduoketang.view.activity.MainActivity";
    public static Context context;
    /** The WeChat app id (a setting) and the handler the WeChat entry screens hand their intents to. */
    public static String appId;
    public static IWXAPIEventHandler eventHandler;

    private static YunApplation instance;
    private static final List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity;
    private AppComponent mAppComponent;
    private boolean mDrmServerRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appId = getString(R.string.wx_app_id_core);
        UrlList.ROOT_URL = System.getProperty("yunduo.rootUrl", getString(R.string.root_url_core));
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        activities.clear();
        currentActivity = null;
        registerActivityLifecycleCallbacks(this);
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static YunApplation getYunApplation() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /** The one DaoSession, the same the components hand out. */
    public DaoSession getMDaoSession() {
        return mAppComponent.getDaoSession();
    }

    /** Finishes every open screen but the main one. */
    public static void popAllActivityExceptMain() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    /** The open screens, oldest first. */
    public static List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /** The screen the user sees now (last resumed and not destroyed), or null. */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Stand-in for the local DRM data service of protected videos (not rebuilt here): it only keeps
     * whether it runs.
     */
    public void startDRMServer() {
        mDrmServerRunning = true;
        Log.i("YunApplation", "DRM server stand-in started");
    }

    public void stopDRMServer() {
        mDrmServerRunning = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
