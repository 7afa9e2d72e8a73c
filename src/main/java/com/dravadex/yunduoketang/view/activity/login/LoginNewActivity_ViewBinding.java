/*
 * Connects LoginNewActivity's view fields and handlers to its layout. The constructor finds each
 * view by id, casts it to the field's type and assigns it. It then attaches a click, text-change
 * or checked-change listener that forwards to an activity method. Every view that gets a listener
 * is also kept in a field of this binding, together with its TextWatcher, so unbind can detach
 * exactly those listeners. unbind nulls the activity's fields and works only once.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, and that null is how a second unbind is caught.
   */
  private LoginNewActivity target;

  /**
   * Each View field here holds a view that was given a listener. unbind needs its own reference
   * because it clears the activity's matching field before it detaches the listener.
   */
  private View viewImgBack;

  private View viewEditPhone;

  /**
   * The watcher object is kept because removeTextChangedListener removes only the exact instance
   * that was added.
   */
  private TextWatcher viewEditPhoneTextWatcher;

  private View viewBtnPhoneClear;

  private View viewBtnUsernameClear;

  private View viewEditUsername;

  private TextWatcher viewEditUsernameTextWatcher;

  private View viewEditPwd;

  private TextWatcher viewEditPwdTextWatcher;

  private View viewBtnPwdVisible;

  private View viewEditPwdConfirm;

  private TextWatcher viewEditPwdConfirmTextWatcher;

  private View viewBtnPwdVisibleConfirm;

  private View viewEditVerifyCode;

  private TextWatcher viewEditVerifyCodeTextWatcher;

  private View viewTvVerifyCodeSend;

  private View viewYdTvUserProtocol;

  private View viewYdTvHideProtocol;

  private View viewBtnNext;

  private View viewTvForgotPwd;

  private View viewTvToLogin;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Searches the activity's whole window decor view. This only works after setContentView;
    // before that, the lookups of required ids fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception text thrown when the id is missing or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageButton.class);
    viewImgBack = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables it, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'phoneChanged'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    viewEditPhone = view;
    // Only onTextChanged forwards anything; before and after changes are ignored. It fires on
    // every edit, including text set from code.
    viewEditPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into an Editable and throws, naming both methods, if it
        // is not one. An EditText's own text is an Editable.
        target.phoneChanged(Utils.castParam(p0, "onTextChanged", 0, "phoneChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditPhoneTextWatcher);
    // The phone row's clear button calls phoneOrUsernameClear, while the username row's button
    // further down calls usernameClear.
    view = Utils.findRequiredView(source, R.id.btn_phone_clear, "field 'btnPhoneClear' and method 'phoneOrUsernameClear'");
    target.btnPhoneClear = Utils.castView(view, R.id.btn_phone_clear, "field 'btnPhoneClear'", ImageButton.class);
    viewBtnPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneOrUsernameClear();
      }
    });
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_username_clear, "field 'btnUsernameClear' and method 'usernameClear'");
    target.btnUsernameClear = Utils.castView(view, R.id.btn_username_clear, "field 'btnUsernameClear'", ImageButton.class);
    viewBtnUsernameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usernameClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_username, "field 'editUsername' and method 'usernameChanged'");
    target.editUsername = Utils.castView(view, R.id.edit_username, "field 'editUsername'", EditText.class);
    viewEditUsername = view;
    viewEditUsernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.usernameChanged(Utils.castParam(p0, "onTextChanged", 0, "usernameChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditUsernameTextWatcher);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_pwd, "field 'editPwd' and method 'pwdChanged'");
    target.editPwd = Utils.castView(view, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    viewEditPwd = view;
    viewEditPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditPwdTextWatcher);
    // The visibility toggle uses a checked-change listener, not a click listener. It therefore
    // also fires when setChecked is called from code, and passes the button and its new checked
    // state.
    view = Utils.findRequiredView(source, R.id.btn_pwd_visible, "field 'btnPwdVisible' and method 'onCheckedChanged'");
    target.btnPwdVisible = Utils.castView(view, R.id.btn_pwd_visible, "field 'btnPwdVisible'", CheckBox.class);
    viewBtnPwdVisible = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.llPwdConfirm = Utils.findRequiredViewAsType(source, R.id.ll_pwd_confirm, "field 'llPwdConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm' and method 'pwdConfirmChanged'");
    target.editPwdConfirm = Utils.castView(view, R.id.edit_pwd_confirm, "field 'editPwdConfirm'", EditText.class);
    viewEditPwdConfirm = view;
    viewEditPwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdConfirmChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdConfirmChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditPwdConfirmTextWatcher);
    // Same wiring as the first password toggle, but it forwards to onCheckedChangedPwdConfirm so
    // the activity can tell the two fields apart.
    view = Utils.findRequiredView(source, R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm' and method 'onCheckedChangedPwdConfirm'");
    target.btnPwdVisibleConfirm = Utils.castView(view, R.id.btn_pwd_visible_confirm, "field 'btnPwdVisibleConfirm'", CheckBox.class);
    viewBtnPwdVisibleConfirm = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChangedPwdConfirm(p0, p1);
      }
    });
    target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'llVerifyCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_verifyCode, "field 'editVerifyCode' and method 'textChanged'");
    target.editVerifyCode = Utils.castView(view, R.id.edit_verifyCode, "field 'editVerifyCode'", EditText.class);
    viewEditVerifyCode = view;
    // Unlike the other watchers, this one passes no text on: textChanged takes no arguments.
    viewEditVerifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEditVerifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend' and method 'sendVerifyCode'");
    target.tvVerifyCodeSend = Utils.castView(view, R.id.tv_verifyCode_send, "field 'tvVerifyCodeSend'", TextView.class);
    viewTvVerifyCodeSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    // These three views get no listener, so they are only assigned to the activity. No binding
    // field or cleanup exists for them.
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.yd_ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.ydCbAgreed = Utils.findRequiredViewAsType(source, R.id.yd_cb_agreed, "field 'ydCbAgreed'", CheckBox.class);
    target.tvAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.yd_tv_agree_protocol, "field 'tvAgreeProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yd_tv_user_protocol, "field 'tvUserProtocol' and method 'toRegisterProtocol'");
    target.tvUserProtocol = Utils.castView(view, R.id.yd_tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    viewYdTvUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegisterProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.yd_tv_hide_protocol, "field 'tvHideProtocol' and method 'toHideProtocol'");
    target.tvHideProtocol = Utils.castView(view, R.id.yd_tv_hide_protocol, "field 'tvHideProtocol'", TextView.class);
    viewYdTvHideProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHideProtocol();
      }
    });
    // The next button is looked up as a TextView because that is the type of the activity's field.
    // Clicks go to confirmOrNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'confirmOrNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgotPwd, "field 'tvForgotPwd' and method 'forgotPwd'");
    target.tvForgotPwd = Utils.castView(view, R.id.tv_forgotPwd, "field 'tvForgotPwd'", TextView.class);
    viewTvForgotPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tvToLogin' and method 'toLogin'");
    target.tvToLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tvToLogin'", TextView.class);
    viewTvToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of unbind can still
    // clear its fields.
    LoginNewActivity target = this.target;
    // A second unbind throws here instead of failing on the View fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field drops the activity's references to the view hierarchy.
    target.imgBack = null;
    target.mTitle = null;
    target.llPhone = null;
    target.editPhone = null;
    target.btnPhoneClear = null;
    target.llUsername = null;
    target.btnUsernameClear = null;
    target.editUsername = null;
    target.llPwd = null;
    target.editPwd = null;
    target.btnPwdVisible = null;
    target.llPwdConfirm = null;
    target.editPwdConfirm = null;
    target.btnPwdVisibleConfirm = null;
    target.llVerifyCode = null;
    target.editVerifyCode = null;
    target.tvVerifyCodeSend = null;
    target.llProtocol = null;
    target.ydCbAgreed = null;
    target.tvAgreeProtocol = null;
    target.tvUserProtocol = null;
    target.tvHideProtocol = null;
    target.btnNext = null;
    target.tvForgotPwd = null;
    target.tvToLogin = null;

    // Listeners are detached through the binding's own references, because the activity's fields
    // are already null by this point.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    ((TextView) viewEditPhone).removeTextChangedListener(viewEditPhoneTextWatcher);
    viewEditPhoneTextWatcher = null;
    viewEditPhone = null;
    viewBtnPhoneClear.setOnClickListener(null);
    viewBtnPhoneClear = null;
    viewBtnUsernameClear.setOnClickListener(null);
    viewBtnUsernameClear = null;
    ((TextView) viewEditUsername).removeTextChangedListener(viewEditUsernameTextWatcher);
    viewEditUsernameTextWatcher = null;
    viewEditUsername = null;
    ((TextView) viewEditPwd).removeTextChangedListener(viewEditPwdTextWatcher);
    viewEditPwdTextWatcher = null;
    viewEditPwd = null;
    ((CompoundButton) viewBtnPwdVisible).setOnCheckedChangeListener(null);
    viewBtnPwdVisible = null;
    ((TextView) viewEditPwdConfirm).removeTextChangedListener(viewEditPwdConfirmTextWatcher);
    viewEditPwdConfirmTextWatcher = null;
    viewEditPwdConfirm = null;
    ((CompoundButton) viewBtnPwdVisibleConfirm).setOnCheckedChangeListener(null);
    viewBtnPwdVisibleConfirm = null;
    ((TextView) viewEditVerifyCode).removeTextChangedListener(viewEditVerifyCodeTextWatcher);
    viewEditVerifyCodeTextWatcher = null;
    viewEditVerifyCode = null;
    viewTvVerifyCodeSend.setOnClickListener(null);
    viewTvVerifyCodeSend = null;
    viewYdTvUserProtocol.setOnClickListener(null);
    viewYdTvUserProtocol = null;
    viewYdTvHideProtocol.setOnClickListener(null);
    viewYdTvHideProtocol = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvForgotPwd.setOnClickListener(null);
    viewTvForgotPwd = null;
    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;
  }
}
