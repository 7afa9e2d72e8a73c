/*
 * A Dagger module built with the BaseActivity it keeps in mActivity.
 */
package com.dravadex.yunduoketang.view.activity.module;

import com.dravadex.yunduoketang.view.activity.BaseActivity;

import dagger.Module;

@Module
public class MainActivityModule {
    private final BaseActivity mActivity;

    public MainActivityModule(BaseActivity activity) {
        mActivity = activity;
    }
}
