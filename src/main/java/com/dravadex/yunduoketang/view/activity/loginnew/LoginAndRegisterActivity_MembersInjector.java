/*
 * Supplies LoginAndRegisterActivity's three @Inject fields from three providers. injectMembers
 * takes one object from each provider and assigns the DAO session, presenter and network manager
 * in that order; the static inject methods set one field each and can be called on their own. The
 * fields are written directly, so they must stay non-private, and the activity must run injection
 * before using them, as its onCreate does.
 */
package com.dravadex.yunduoketang.view.activity.loginnew;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAndRegisterActivity_MembersInjector implements MembersInjector<LoginAndRegisterActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<LoginAndRegisterPresenter> mPresenterProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public LoginAndRegisterActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<LoginAndRegisterPresenter> mPresenterProvider,
      Provider<NetManager> mNetManagerProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<LoginAndRegisterActivity> create(
      Provider<DaoSession> mDaoSessionProvider, Provider<LoginAndRegisterPresenter> mPresenterProvider,
      Provider<NetManager> mNetManagerProvider) {
    return new LoginAndRegisterActivity_MembersInjector(mDaoSessionProvider, mPresenterProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(LoginAndRegisterActivity instance) {
    // get() runs on every injectMembers call; whether two activities share an object depends on
    // each provider's scope.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMDaoSession(LoginAndRegisterActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMPresenter(LoginAndRegisterActivity instance,
      LoginAndRegisterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMNetManager(LoginAndRegisterActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
