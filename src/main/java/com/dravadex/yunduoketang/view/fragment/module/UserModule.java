/*
 * Dagger module. Its provider has no scope annotation, so every injection of UserPresenter gets a
 * new instance. The fragment given to the constructor is only stored.
 */
package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Module of the user centre: provides its UserPresenter.
 */
@Module
public class UserModule {
    private final BaseFragment mFragment;

    public UserModule(BaseFragment fragment) {
        mFragment = fragment;
    }

    @Provides
    public UserPresenter provideUserPresenter() {
        return new UserPresenter();
    }
}
