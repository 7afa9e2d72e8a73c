/*
 * Binds the toolbar and web view of WebViewProtocolActivity by id, with no listeners. unbind nulls
 * both fields and can run only once.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

public class WebViewProtocolActivity_ViewBinding implements Unbinder {
  private WebViewProtocolActivity target;

  @UiThread
  public WebViewProtocolActivity_ViewBinding(WebViewProtocolActivity target) {
    // Looks in the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewProtocolActivity_ViewBinding(WebViewProtocolActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomToolbar.class);
    // Throws if the view with this id is missing or is not an X5WebView.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewProtocolActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebview = null;
  }
}
