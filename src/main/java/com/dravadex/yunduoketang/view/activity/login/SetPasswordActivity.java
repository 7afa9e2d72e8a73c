/*
 * Lets the user set and confirm a new password after a code check. onCreate reads the mobile, code
 * and uuid extras, disables the enter button, gives itself to the presenter and registers with
 * EventBus. Each edit in either password field turns the button on only when both fields are
 * non-empty. confirmClick checks the pair with isTruePwd and, if that passes, calls resetPwd with
 * the stored extras. The screen closes on back or when a SetPasswordEvent arrives.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets a new password for the mobile whose code was checked (extras "mobile", "code", "uuid").
 */
public class SetPasswordActivity extends ControlActivity {

    /**
     * These are null if the starting intent lacked the extra, and they reach resetPwd unchanged.
     */
    private String mMobile;
    private String mCode;
    private String mUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        mMobile = getIntent().getStringExtra("mobile");
        mCode = getIntent().getStringExtra("code");
        mUuid = getIntent().getStringExtra("uuid");
        // Stays disabled until checkEnter sees text in both fields.
        mEnterBtn.setEnabled(false);
        mPresenter.takeView(this);
        // Paired with unregister in onDestroy, so the screen gets events only while it exists.
        EventBus.getDefault().register(this);
    }

    void onCheckedChanged(CompoundButton button, boolean isVisible) {
        showPwd(mPasswordEdit, isVisible);
    }

    void onConfirmChanged(CompoundButton button, boolean isVisible) {
        showPwd(mConfirmEdit, isVisible);
    }

    private void showPwd(EditText edit, boolean isVisible) {
        // The selection is saved first because setTransformationMethod can move the cursor. With
        // "abc123" and the cursor at 6, the cursor is put back at 6 after toggling.
        int index = edit.getSelectionStart();
        int end = edit.getSelectionEnd();
        // HideReturnsTransformationMethod shows the characters in plain text;
        // PasswordTransformationMethod masks them.
        edit.setTransformationMethod(isVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        edit.setSelection(index, end);
    }

    void passWordChanged(Editable text) {
        checkEnter();
    }

    void confirmChanged(Editable text) {
        checkEnter();
    }

    private void checkEnter() {
        // Checks only that both fields are non-empty, not that they match. For example, "abc" and
        // "" leave the button disabled, while "abc" and "xyz" enable it. Matching is left to
        // isTruePwd on click.
        mEnterBtn.setEnabled(!TextUtils.isEmpty(mPasswordEdit.getText()) && !TextUtils.isEmpty(mConfirmEdit.getText()));
    }

    void confirmClick() {
        String pwd = mPasswordEdit.getText().toString();
        // If isTruePwd rejects the pair, no request is sent from here.
        if (isTruePwd(pwd, mConfirmEdit.getText().toString())) {
            mPresenter.resetPwd(mMobile, pwd, mCode, mUuid);
        }
    }

    void register() {
        // Opens the register screen; the second argument is passed as null.
        LoginNewActivity.startRegisterActivity(this, null);
    }

    void back() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        // Delivered on the main thread, so finish() runs there.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so the screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
