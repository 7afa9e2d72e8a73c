/*
 * Fills LoginNewActivity's two injected fields, the DaoSession and the ControlPresenter, from
 * providers. injectMembers takes one value from each provider and passes it to a static setter,
 * which writes it straight into the activity's field. Those fields must therefore be visible to
 * this package.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.database.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginNewActivity_MembersInjector implements MembersInjector<LoginNewActivity> {
  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ControlPresenter> mPresenterProvider;

  public LoginNewActivity_MembersInjector(Provider<DaoSession> mDaoSessionProvider,
      Provider<ControlPresenter> mPresenterProvider) {
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginNewActivity> create(Provider<DaoSession> mDaoSessionProvider,
      Provider<ControlPresenter> mPresenterProvider) {
    return new LoginNewActivity_MembersInjector(mDaoSessionProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginNewActivity instance) {
    // DaoSession is set before the presenter. The activity has neither until injectMembers
    // returns, so it must not touch them before injection runs.
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMDaoSession(LoginNewActivity instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMPresenter(LoginNewActivity instance, ControlPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
