/*
 * Shared base of the password screens that work through ControlPresenter. The presenter is
 * injected during BaseActivity.onCreate, the password, confirm and enter views are held here, a
 * password pair is checked before a subclass sends it, and the presenter's view is dropped on
 * destroy. The LoginNewView callbacks have empty bodies, so a subclass overrides only the ones its
 * flow uses.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.CheckAccountBean;

import javax.inject.Inject;

/**
 * Base of the password screens that run on ControlPresenter: the two password fields, the enter
 * button and the password rules. The view callbacks such a screen does not use do nothing.
 */
public abstract class ControlActivity extends BaseActivity implements LoginNewView {

    @Inject
    ControlPresenter mPresenter;
    @BindView(R.id.login_password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.login_confirm_edit)
    EditText mConfirmEdit;
    @BindView(R.id.login_enter_btn)
    TextView mEnterBtn;

    @Override
    protected void createComponent() {
        // This runs inside BaseActivity.onCreate before the theme is applied, so mPresenter is
        // ready before the subclass's onCreate body.
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Not empty, 6 to 18 characters, both entries equal.
     */
    protected boolean isTruePwd(String pwd, String secondPwd) {
        // The checks run in order and stop at the first failure with a toast. Only pwd's length is
        // tested, and the equality test covers secondPwd. For example, "abc12" fails as too short,
        // while "abcdef" with "abcdeg" passes the length checks and fails as unequal.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(secondPwd)) {
            noticeError("密码不能为空");
            return false;
        } else if (pwd.length() < 6) {
            noticeError("密码不能小于6位");
            return false;
        } else if (pwd.length() > 18) {
            noticeError("密码不能大于18位");
            return false;
        } else if (!pwd.equals(secondPwd)) {
            noticeError("两次密码输入不同");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, replies that arrive later find the presenter's view null and are ignored.
        mPresenter.dropView();
    }

    @Override
    public void initConfig(RegisterConfigBean config) {
    }

    @Override
    public void updateRegister(boolean isSuccess) {
    }

    @Override
    public void updateRegisterConfig(RegisterConfigBean config) {
    }

    @Override
    public void updateSMSCode(SmsCode smsCode, boolean flag) {
    }

    @Override
    public void checkAccountExist(CheckAccountBean bean) {
    }

    @Override
    public void checkCodeResult() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
