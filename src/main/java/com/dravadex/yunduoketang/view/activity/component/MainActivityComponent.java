package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;

import dagger.Subcomponent;

/**
 * The main screen's graph, below AppComponent. Its owner adds inject(MainActivity) and
 * plus(UserModule).
 */
@Subcomponent(modules = MainActivityModule.class)
public interface MainActivityComponent {
}
