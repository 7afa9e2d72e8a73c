/*
 * Builds the app graph. The Builder takes an AppModule, and initialize wraps the module's two
 * provider methods in DoubleCheck, so each service is created on first request and then reused.
 * Every getter and inject call reads those two providers. Presenters are not cached: each inject
 * call builds new ones over the shared services. The subgraphs are inner classes, so the
 * main-screen and user-fragment components read the parent's providers and see the same NetManager
 * and DaoSession.
 */
package com.dravadex.yunduoketang.component;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.ShoppingMallActivity;
import com.dravadex.yunduoketang.view.activity.ShoppingMallActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.MainActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.SplashActivity;
import com.dravadex.yunduoketang.view.activity.SplashActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.component.MainActivityComponent;
import com.dravadex.yunduoketang.view.activity.module.MainActivityModule;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment_MembersInjector;
import com.dravadex.yunduoketang.view.fragment.component.UserComponent;
import com.dravadex.yunduoketang.view.fragment.module.UserModule;

import com.dravadex.yunduoketang.view.activity.login.ControlActivity;
import com.dravadex.yunduoketang.view.activity.login.ControlActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.ControlPresenter;
import com.dravadex.yunduoketang.view.activity.login.ControlPresenter_Factory;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity;
import com.dravadex.yunduoketang.view.activity.login.WebViewProtocolActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterActivity;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterActivity_MembersInjector;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterPresenter;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates (no annotation processor runs). NetManager and
 * DaoSession are single instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once in initialize; after the first get it returns the cached NetManager to every caller
   * below.
   */
  private Provider<NetManager> provideNetManagerProvider;

  /**
   * The first get runs provideDaoSession, which opens the database, so whichever call reaches it
   * first pays that cost.
   */
  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Reached only through Builder.build, which has already checked that the module is present.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {
    // Method references put off each module call until the first get, and DoubleCheck makes that
    // call happen at most once even when several threads race.
    this.provideNetManagerProvider = DoubleCheck.provider(appModuleParam::provideNetManager);
    this.provideDaoSessionProvider = DoubleCheck.provider(appModuleParam::provideDaoSession);
  }

  @Override
  public NetManager getNetManager() {
    return provideNetManagerProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {
    return provideDaoSessionProvider.get();
  }

  @Override
  public MainActivityComponent plus(MainActivityModule module) {
    // Holds no state beyond the module; its singletons come from this instance's providers.
    return new MainActivityComponentImpl(module);
  }

  // Screens' inject methods go below, one each: MembersInjector-style field writes from the providers.

  private LoginAndRegisterPresenter getLoginAndRegisterPresenter() {
    // Not cached: each call makes a new presenter over the shared NetManager and DaoSession.
    return LoginAndRegisterPresenter_Factory.newInstance(provideNetManagerProvider.get(), provideDaoSessionProvider.get());
  }

  private ControlPresenter getControlPresenter() {
    // Each ControlPresenter gets its own fresh LoginAndRegisterPresenter. For example, injecting
    // two LoginNewActivity instances gives two ControlPresenters and two inner presenters, but one
    // NetManager and one DaoSession.
    return ControlPresenter_Factory.newInstance(provideNetManagerProvider.get(), getLoginAndRegisterPresenter());
  }

  @Override
  public void inject(LoginAndRegisterActivity activity) {
    // If this is the first request ever made for the session, this get opens the database before
    // the presenter is built, and the presenter then receives that same session.
    LoginAndRegisterActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
    LoginAndRegisterActivity_MembersInjector.injectMPresenter(activity, getLoginAndRegisterPresenter());
    LoginAndRegisterActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
  }

  @Override
  public void inject(LoginNewActivity activity) {
    LoginNewActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
    // A new presenter chain per activity instance, so presenter state is never carried from one
    // screen instance to the next.
    LoginNewActivity_MembersInjector.injectMPresenter(activity, getControlPresenter());
  }

  @Override
  public void inject(WebViewProtocolActivity activity) {
    WebViewProtocolActivity_MembersInjector.injectNetManager(activity, provideNetManagerProvider.get());
  }

  @Override
  public void inject(ControlActivity activity) {
    // Built the same way as for LoginNewActivity, so this activity's presenter is separate from
    // any other screen's.
    ControlActivity_MembersInjector.injectMPresenter(activity, getControlPresenter());
  }

  @Override
  public void inject(ShoppingMallActivity activity) {
    ShoppingMallActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
  }

  @Override
  public void inject(SubjectHistoryActivity activity) {
    SubjectHistoryActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
  }

  @Override
  public void inject(SplashActivity activity) {
    SplashActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
    // Two gets on already-cached providers; only the first request for each service anywhere in
    // the app does real work.
    SplashActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here at once with NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set, before any provider exists.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * Non-static, so it reads the parent's provider fields directly instead of holding its own
   * copies.
   */
  private final class MainActivityComponentImpl implements MainActivityComponent {
    private final MainActivityModule mainActivityModule;

    private MainActivityComponentImpl(MainActivityModule mainActivityModule) {
      this.mainActivityModule = mainActivityModule;
    }

    @Override
    public void inject(MainActivity activity) {
      // The same cached instances the parent's getters return.
      MainActivity_MembersInjector.injectMNetManager(activity, provideNetManagerProvider.get());
      MainActivity_MembersInjector.injectMDaoSession(activity, provideDaoSessionProvider.get());
    }

    @Override
    public UserComponent plus(UserModule module) {
      // Nested one level deeper; it reaches the top-level providers through its enclosing
      // instances.
      return new UserComponentImpl(module);
    }

    private final class UserComponentImpl implements UserComponent {
      private final UserModule userModule;

      private UserComponentImpl(UserModule userModule) {
        this.userModule = userModule;
      }

      @Override
      public void inject(UserBaseFragment fragment) {
        // Asks the module on every inject, with no caching here, so each fragment gets whatever
        // provideUserPresenter returns for that call.
        UserBaseFragment_MembersInjector.injectMUserPresenter(fragment, userModule.provideUserPresenter());
        UserBaseFragment_MembersInjector.injectMDaoSession(fragment, provideDaoSessionProvider.get());
        UserBaseFragment_MembersInjector.injectMNetManager(fragment, provideNetManagerProvider.get());
      }
    }
  }
}
