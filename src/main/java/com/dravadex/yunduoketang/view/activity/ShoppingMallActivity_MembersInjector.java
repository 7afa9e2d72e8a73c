/*
 * Fills ShoppingMallActivity's NetManager field from a Provider. injectMembers takes one instance
 * from the provider on each call and passes it to the static injectMNetManager, which writes the
 * field directly, so that field has to stay non-private.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingMallActivity_MembersInjector implements MembersInjector<ShoppingMallActivity> {
  private final Provider<NetManager> mNetManagerProvider;

  public ShoppingMallActivity_MembersInjector(Provider<NetManager> mNetManagerProvider) {
    this.mNetManagerProvider = mNetManagerProvider;
  }

  public static MembersInjector<ShoppingMallActivity> create(Provider<NetManager> mNetManagerProvider) {
    return new ShoppingMallActivity_MembersInjector(mNetManagerProvider);
  }

  @Override
  public void injectMembers(ShoppingMallActivity instance) {
    injectMNetManager(instance, mNetManagerProvider.get());
  }

  public static void injectMNetManager(ShoppingMallActivity instance,
      NetManager mNetManager) {
    instance.mNetManager = mNetManager;
  }
}
