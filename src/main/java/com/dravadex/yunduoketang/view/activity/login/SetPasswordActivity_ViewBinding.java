/*
 * Connects SetPasswordActivity's views to its handler methods. Two compound buttons forward
 * checked changes, three views forward debounced clicks, and two text fields forward each text
 * change as an Editable. The constructor looks up every view in the given root, installs the
 * listeners and keeps each view and text watcher in a field. unbind later detaches exactly those
 * listeners from those views and then lets the ControlActivity binding release its own part.
 * Construction is marked for the UI thread, and unbind may run only once.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SetPasswordActivity_ViewBinding extends ControlActivity_ViewBinding {
  /**
   * Doubles as the bound flag: unbind clears it, and a null here makes a second unbind fail.
   */
  private SetPasswordActivity target;

  private View view7f0903de;

  private View view7f0903dd;

  private View view7f0902ec;

  private View view7f0906ce;

  private View view7f0906c2;

  /**
   * Kept in a field rather than a local so unbind can pass the same instance to
   * removeTextChangedListener; a new watcher would not match.
   */
  private TextWatcher view7f0903d7TextWatcher;

  private View view7f0903d7;

  private TextWatcher view7f0903d8TextWatcher;

  private View view7f0903d8;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as root, so every lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    // The base binding runs first, so its views are bound before this class adds its own
    // listeners.
    super(target, source);

    this.target = target;

    View view;
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    // findRequiredView fails with this description when the id is absent from source, instead of
    // returning null.
    view = Utils.findRequiredView(source, R.id.login_password_visible, "method 'onCheckedChanged'");
    view7f0903de = view;
    onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    };
    ((CompoundButton)view).setOnCheckedChangeListener(onCheckedChangeListener);
    view = Utils.findRequiredView(source, R.id.login_confirm_visible, "method 'onConfirmChanged'");
    view7f0903dd = view;
    onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onConfirmChanged(p0, p1);
      }
    };
    ((CompoundButton)view).setOnCheckedChangeListener(onCheckedChangeListener);
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'confirmClick'");
    view7f0902ec = view;
    // The debouncing listener turns a burst of rapid clicks into a single confirmClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_register, "method 'register'");
    view7f0906ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view7f0906c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_edit, "method 'passWordChanged'");
    view7f0903d7 = view;
    view7f0903d7TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards; castParam casts the CharSequence to Editable and uses these
        // names in its error if the cast fails.
        target.passWordChanged(Utils.castParam(p0, "onTextChanged", 0, "passWordChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903d7TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_confirm_edit, "method 'confirmChanged'");
    view7f0903d8 = view;
    view7f0903d8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.confirmChanged(Utils.castParam(p0, "onTextChanged", 0, "confirmChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903d8TextWatcher);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first; then each listener is removed before its view field is nulled,
    // since after nulling the view could no longer be reached to detach it.
    this.target = null;

    ((CompoundButton) view7f0903de).setOnCheckedChangeListener(null);
    view7f0903de = null;
    ((CompoundButton) view7f0903dd).setOnCheckedChangeListener(null);
    view7f0903dd = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0906ce.setOnClickListener(null);
    view7f0906ce = null;
    view7f0906c2.setOnClickListener(null);
    view7f0906c2 = null;
    ((TextView) view7f0903d7).removeTextChangedListener(view7f0903d7TextWatcher);
    view7f0903d7TextWatcher = null;
    view7f0903d7 = null;
    ((TextView) view7f0903d8).removeTextChangedListener(view7f0903d8TextWatcher);
    view7f0903d8TextWatcher = null;
    view7f0903d8 = null;

    // The base bindings are released last, after this class has removed everything it added.
    super.unbind();
  }
}
