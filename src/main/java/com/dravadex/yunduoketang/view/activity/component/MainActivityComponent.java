package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;
import com.dravadex.yunduoketang.view.fragment.component.UserComponent;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;

import dagger.Subcomponent;

/**
 * The main screen's graph, below AppComponent; the user centre's graph hangs below it.
 */
@Subcomponent(modules = MainActivityModule.class)
public interface MainActivityComponent {
    void inject(MainActivity activity);

    UserComponent plus(UserModule module);
}
