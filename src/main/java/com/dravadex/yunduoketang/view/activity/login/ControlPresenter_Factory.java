/*
 * Builds ControlPresenter objects for Dagger. get() asks both providers for a NetManager and a
 * LoginAndRegisterPresenter on each call and passes them to the constructor in that order.
 * newInstance builds one straight from values the caller already has. create is the static way to
 * wrap two providers in a factory.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlPresenter_Factory implements Factory<ControlPresenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<LoginAndRegisterPresenter> loginPresenterProvider;

  public ControlPresenter_Factory(Provider<NetManager> netManagerProvider,
      Provider<LoginAndRegisterPresenter> loginPresenterProvider) {
    this.netManagerProvider = netManagerProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public ControlPresenter get() {
    // Both providers are asked again on every call, so two presenters share a NetManager only if
    // that provider hands back the same object.
    return new ControlPresenter(netManagerProvider.get(), loginPresenterProvider.get());
  }

  public static ControlPresenter_Factory create(Provider<NetManager> netManagerProvider,
      Provider<LoginAndRegisterPresenter> loginPresenterProvider) {
    return new ControlPresenter_Factory(netManagerProvider, loginPresenterProvider);
  }

  public static ControlPresenter newInstance(NetManager netManager,
      LoginAndRegisterPresenter loginPresenter) {
    return new ControlPresenter(netManager, loginPresenter);
  }
}
