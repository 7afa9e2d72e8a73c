/*
 * Sets WebViewProtocolActivity's netManager field from a provider. injectMembers takes one
 * NetManager for each call and the static injectNetManager writes it into the activity's field.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.net.NetManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewProtocolActivity_MembersInjector implements MembersInjector<WebViewProtocolActivity> {
  private final Provider<NetManager> netManagerProvider;

  public WebViewProtocolActivity_MembersInjector(Provider<NetManager> netManagerProvider) {
    this.netManagerProvider = netManagerProvider;
  }

  public static MembersInjector<WebViewProtocolActivity> create(
      Provider<NetManager> netManagerProvider) {
    return new WebViewProtocolActivity_MembersInjector(netManagerProvider);
  }

  @Override
  public void injectMembers(WebViewProtocolActivity instance) {
    // The provider is asked again on every injection.
    injectNetManager(instance, netManagerProvider.get());
  }

  public static void injectNetManager(WebViewProtocolActivity instance, NetManager netManager) {
    instance.netManager = netManager;
  }
}
