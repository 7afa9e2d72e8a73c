/*
 * Looks up the login screen's widgets in a given view tree, stores them into fields of the
 * activity, and wires eight of them to activity methods through click listeners. Each clickable
 * view is also kept in a field of this class, so unbind can later detach its listener. Unbind then
 * clears both the activity's fields and those kept views, and it may run only once per binding.
 */
package com.dravadex.yunduoketang.view.activity.loginnew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

/**
 * Implementing Unbinder lets the owner release every binding made here with a single unbind call.
 */
public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. Unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private LoginAndRegisterActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener. The seven fields below do the
   * same for the other clickable views.
   */
  private View view2131296475;

  private View view2131296472;

  private View view2131296473;

  private View view2131297110;

  private View view2131297108;

  private View view2131297034;

  private View view2131297003;

  private View view2131297132;

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // full content. Call this only after the content view is set, or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable widget: it is found as a plain View, cast into the activity field,
    // stored for unbind, and then given its listener.
    View view;
    target.tv_statement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tv_statement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    view2131296475 = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // current one, so a double tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clearmobile, "field 'btn_clearmobile' and method 'BtnClearMobile'");
    target.btn_clearmobile = Utils.castView(view, R.id.btn_clearmobile, "field 'btn_clearmobile'", ImageButton.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnClearMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clearpwd, "field 'btn_clearpwd' and method 'BtnClearPwd'");
    target.btn_clearpwd = Utils.castView(view, R.id.btn_clearpwd, "field 'btn_clearpwd'", ImageButton.class);
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnClearPwd();
      }
    });
    // The two mode switches call showLoginCode and showLoginPwd. The rl_code and rl_pwd layouts
    // they work with are bound further down as plain views.
    view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tv_login_code' and method 'showLoginCode'");
    target.tv_login_code = Utils.castView(view, R.id.tv_login_code, "field 'tv_login_code'", TextView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLoginCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "field 'tv_login_pwd' and method 'showLoginPwd'");
    target.tv_login_pwd = Utils.castView(view, R.id.tv_login_pwd, "field 'tv_login_pwd'", TextView.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLoginPwd();
      }
    });
    // These are plain lookups with no listener, so unbind only has to null the field for them.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'sendVerifyCode'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.rl_pwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rl_pwd'", RelativeLayout.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "field 'tv_forgotPwd' and method 'forgotPwd'");
    target.tv_forgotPwd = Utils.castView(view, R.id.tv_forgotPwd, "field 'tv_forgotPwd'", TextView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_and_register, "field 'tv_login_and_register' and method 'loginAndRegister'");
    target.tv_login_and_register = Utils.castView(view, R.id.tv_login_and_register, "field 'tv_login_and_register'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAndRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAndRegisterActivity target = this.target;
    // A second call finds the target already cleared by the line below and throws instead of
    // unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_statement = null;
    target.imgBack = null;
    target.btn_clearmobile = null;
    target.btn_clearpwd = null;
    target.tv_login_code = null;
    target.tv_login_pwd = null;
    target.et_mobile = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.tv_tips = null;
    target.rl_code = null;
    target.rl_pwd = null;
    target.et_pwd = null;
    target.tv_forgotPwd = null;
    target.tv_login_and_register = null;

    // Listeners are removed before the views are dropped. Each anonymous listener holds the
    // activity as target, so a surviving listener would keep the activity reachable through its
    // view.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
