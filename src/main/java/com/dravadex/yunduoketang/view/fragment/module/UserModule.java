package com.dravadex.yunduoketang.view.fragment.module;

import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;

import dagger.Module;

/**
 * Module of the user centre; its owner adds the UserPresenter provider.
 */
@Module
public class UserModule {
    private final BaseFragment mFragment;

    public UserModule(BaseFragment fragment) {
        mFragment = fragment;
    }
}
