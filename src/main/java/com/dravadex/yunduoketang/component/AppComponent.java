/*
 * Declares the app's Dagger graph over AppModule, under the @Singleton scope, so its scoped
 * bindings live as long as the component does. Callers read the two shared services through the
 * getters, open the main screen's subgraph with plus, and pass screens to the inject overloads,
 * which fill those screens' injected fields.
 */
package com.dravadex.yunduoketang.component;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.ShoppingMallActivity;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SplashActivity;
import com.dravadex.yunduoketang.view.activity.component.MainActivityComponent;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;

import com.dravadex.yunduoketang.view.activity.login.ControlActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide graph: the shared NetManager and DaoSession, the main screen's subgraph and the
 * screens injected straight from it (DaggerAppComponent, written by hand).
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    NetManager getNetManager();

    DaoSession getDaoSession();

    /**
     * Each call yields a new subcomponent; the implementation reads this component's providers, so
     * the subgraph sees the same NetManager and DaoSession.
     */
    MainActivityComponent plus(MainActivityModule module);

    /**
     * The overload is chosen by the argument's static type, so a screen must be passed under
     * exactly one of these declared types for its fields to be filled.
     */
    void inject(LoginAndRegisterActivity activity);

    void inject(LoginNewActivity activity);

    void inject(WebViewProtocolActivity activity);

    void inject(ControlActivity activity);

    void inject(ShoppingMallActivity activity);

    void inject(SubjectHistoryActivity activity);

    void inject(SplashActivity activity);
}
