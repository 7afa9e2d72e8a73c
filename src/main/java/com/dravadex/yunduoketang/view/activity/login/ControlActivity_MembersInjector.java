/*
 * Injects ControlActivity's mPresenter with a ControlPresenter taken from the provider on each
 * injectMembers call and assigned directly to the package-visible field.
 */
package com.dravadex.yunduoketang.view.activity.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlActivity_MembersInjector implements MembersInjector<ControlActivity> {
  private final Provider<ControlPresenter> mPresenterProvider;

  public ControlActivity_MembersInjector(Provider<ControlPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<ControlActivity> create(Provider<ControlPresenter> mPresenterProvider) {
    return new ControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ControlActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ControlActivity instance, ControlPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
