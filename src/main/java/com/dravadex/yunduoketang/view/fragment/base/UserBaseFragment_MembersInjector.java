/*
 * Fills three package-visible fields of a UserBaseFragment. injectMembers takes one value from
 * each provider in the order presenter, DAO session, net manager, and hands each to a static
 * inject method. Those methods can also be called alone to set a single field.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.fragment.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger generates (no annotation processor runs).
 */
public final class UserBaseFragment_MembersInjector implements MembersInjector<UserBaseFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again and may
   * receive new instances.
   */
  private final Provider<UserPresenter> mUserPresenterProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NetManager> mNetManagerProvider;

  public UserBaseFragment_MembersInjector(Provider<UserPresenter> mUserPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    this.mUserPresenterProvider = mUserPresenterProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNetManagerProvider = mNetManagerProvider;
  }

  /**
   * Same as the constructor, with the same argument order.
   */
  public static MembersInjector<UserBaseFragment> create(Provider<UserPresenter> mUserPresenterProvider,
      Provider<DaoSession> mDaoSessionProvider, Provider<NetManager> mNetManagerProvider) {
    return new UserBaseFragment_MembersInjector(mUserPresenterProvider, mDaoSessionProvider, mNetManagerProvider);
  }

  @Override
  public void injectMembers(UserBaseFragment instance) {
    // Each get() runs at injection time. If a provider throws, the fields assigned before it stay
    // set.
    injectMUserPresenter(instance, mUserPresenterProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMUserPresenter(UserBaseFragment instance, UserPresenter mUserPresenter) {
    // A direct field write, so the target field must not be private and must stay visible to this
    // package.
    instance.mUserPresenter = mUserPresenter;
  }

  public static void injectMDaoSession(UserBaseFragment instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMNetManager(UserBaseFragment instance, NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
