/*
 * Common base of the app's screens. onCreate first sets up the status-bar helper, then calls the
 * createComponent hook, then applies the theme mode, so a subclass has its injected fields and a
 * ready status bar before its own onCreate body runs. It also gives out the NetManager and
 * DaoSession held by YunApplation's component, shows errors as toasts, and owns one progress
 * dialog that onDestroy dismisses.
 */
package com.dravadex.yunduoketang.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's screens: status bar, injection hook, theme, toasts and a progress dialog.
 */
public class BaseActivity extends AppCompatActivity implements IProgressDialog {
    protected Context mCtx;
    protected ImmersionBar mImmersionBar;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        // This must be set before initThemeMode, because the default initStatusBarMode calls init
        // on it.
        mImmersionBar = ImmersionBar.with(this);
        createComponent();
        initThemeMode();
    }

    /** Screens inject their fields here. */
    protected void createComponent() {
    }

    protected void initThemeMode() {
        initStatusBarMode(ThemeModeEnum.MODE_DEFAULT);
    }

    protected void initStatusBarMode(ThemeModeEnum style) {
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    /** Applies the theme style of that name (e.g. "themeBlue") when the app has one. */
    protected void initTheme(String colorStr) {
        // getIdentifier answers 0 when no style of that name exists, so an unknown name leaves the
        // theme unchanged; setTheme only affects views inflated after it, so call this before
        // setContentView.
        int style = getResources().getIdentifier(colorStr, "style", getPackageName());
        if (style != 0) setTheme(style);
    }

    public void noticeError(String msg) {
        ToastUtil.showStringToast(this, msg);
    }

    public NetManager getNetManager() {
        return ((YunApplation) getApplication()).getAppComponent().getNetManager();
    }

    public DaoSession getDaoSession() {
        return ((YunApplation) getApplication()).getAppComponent().getDaoSession();
    }

    @Override
    public Dialog getIProgressDialog() {
        // The dialog is made on first request and reused, so every caller shares the same one.
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(this);
        return mProgressDialog;
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before the activity goes.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        super.onDestroy();
    }
}
