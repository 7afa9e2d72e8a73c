/*
 * Dagger subcomponent built from UserModule; its single method fills the injectable fields of a
 * UserBaseFragment.
 */
package com.dravadex.yunduoketang.view.fragment.component;

import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;

import dagger.Subcomponent;

/**
 * The user centre's graph, below MainActivityComponent.
 */
@Subcomponent(modules = UserModule.class)
public interface UserComponent {
    void inject(UserBaseFragment fragment);
}
