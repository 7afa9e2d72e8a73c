/*
 * Builds LoginAndRegisterPresenter for Dagger from providers of its two dependencies. get creates
 * a new presenter on each call and reads both providers each time, while newInstance builds a
 * presenter from values that are already available.
 */
package com.dravadex.yunduoketang.view.activity.loginnew;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginAndRegisterPresenter_Factory implements Factory<LoginAndRegisterPresenter> {
  private final Provider<NetManager> netManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * The providers are read only in get, not here, so creating the factory creates neither a
   * NetManager nor a DaoSession.
   */
  public LoginAndRegisterPresenter_Factory(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    this.netManagerProvider = netManagerProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public LoginAndRegisterPresenter get() {
    return new LoginAndRegisterPresenter(netManagerProvider.get(), daoSessionProvider.get());
  }

  public static LoginAndRegisterPresenter_Factory create(
      Provider<NetManager> netManagerProvider, Provider<DaoSession> daoSessionProvider) {
    return new LoginAndRegisterPresenter_Factory(netManagerProvider, daoSessionProvider);
  }

  public static LoginAndRegisterPresenter newInstance(NetManager netManager, DaoSession daoSession) {
    return new LoginAndRegisterPresenter(netManager, daoSession);
  }
}
