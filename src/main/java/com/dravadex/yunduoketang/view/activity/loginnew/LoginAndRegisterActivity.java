/*
 * Runs a phone login screen with two modes, verification code and password, that share one mobile
 * field and one submit button. Text watchers on the fields decide whether the number is valid,
 * show clear buttons and enable the code, forgot-password and submit buttons; the mode switches
 * recompute the submit state from the visible row. Requesting a code goes through the presenter
 * and starts a 60-step countdown driven by the handler; the presenter answers through
 * updateSMSCode, whose uuid is later sent with a code login. A RegisterLoginEvent received on the
 * main thread ends the screen, and onDestroy undoes the countdown, presenter and bus registration.
 */
package com.dravadex.yunduoketang.view.activity.loginnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.util.ButCommonUtils;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.UiHandler;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.WebViewActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.bean.WebviewBean;
import com.dravadex.yunduoketang.view.event.LoginRefreshEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAndRegisterActivity extends BaseActivity implements LoginAndRegisterContract.View {

    @BindView(R.id.img_back) ImageButton imgBack;
    @BindView(R.id.tv_tips) TextView tv_tips;
    @BindView(R.id.et_mobile) EditText et_mobile;
    @BindView(R.id.et_pwd) EditText et_pwd;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.rl_code) RelativeLayout rl_code;
    @BindView(R.id.rl_pwd) RelativeLayout rl_pwd;
    @BindView(R.id.tv_forgotPwd) TextView tv_forgotPwd;
    @BindView(R.id.tv_get_code) TextView tv_get_code;
    @BindView(R.id.tv_login_and_register) TextView tv_login_and_register;
    @BindView(R.id.btn_clearmobile) ImageButton btn_clearmobile;
    @BindView(R.id.btn_clearpwd)  ImageButton btn_clearpwd;
    @BindView(R.id.tv_login_code)  TextView tv_login_code;
    @BindView(R.id.tv_login_pwd)  TextView tv_login_pwd;
    @BindView(R.id.tv_statement)  TextView tv_statement;
    @Inject
    DaoSession mDaoSession;

    @Inject
    LoginAndRegisterPresenter mPresenter;

    @Inject
    NetManager mNetManager;

    /**
     * Set only by updateSMSCode; stays null until a send succeeds, and a code login sends whatever
     * value is current, including null.
     */
    private String uuid;
    /**
     * Set by the mobile watcher and true only while the field holds a 1 followed by ten digits;
     * the submit checks read it.
     */
    private boolean phoneValid = false;
    /**
     * Seconds left in the resend countdown; refreshVerification shows and decrements it, and both
     * reset paths put it back to 60.
     */
    private int second = 60;

    /**
     * Every message this handler receives advances the countdown by one step; only what 0 is
     * posted and removed in this class.
     */
    private UiHandler<LoginAndRegisterActivity> handler = new UiHandler<LoginAndRegisterActivity>(this) {
        @Override
        public void handleMessage(Message msg, LoginAndRegisterActivity loginAndRegisterActivity) {
            loginAndRegisterActivity.refreshVerification();
        }
    };

    public static void startActivity(Context context) {
        // Starts the screen with a plain intent carrying no extras.
        context.startActivity(new Intent(context, LoginAndRegisterActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_and_register);
        // Views are bound before initText and the watchers below touch them, and injection happens
        // before takeView uses mPresenter.
        ButterKnife.bind(this);
        ((YunApplation) getApplication()).getAppComponent().inject(this);
        // Registers for RegisterLoginEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPresenter.takeView(this);
        initText();
        tv_login_code.getPaint().setFakeBoldText(true);
        // Submit starts disabled; only the watchers and refreshLoginButton enable it.
        tv_login_and_register.setEnabled(false);

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows for any nonempty text, even when it is not a valid
                // number.
                if (!"".equals(editable.toString())){
                    btn_clearmobile.setVisibility(View.VISIBLE);
                }else {
                    btn_clearmobile.setVisibility(View.INVISIBLE);
                }
                // Example: "12345678901" (11 digits, starting with 1) enables forgot-password and
                // get-code; "1234567890" (10 digits) disables both and clears phoneValid.
                if (isPhone(et_mobile.getText().toString())){
                    tv_forgotPwd.setBackground(getResources().getDrawable(R.drawable.rect_5_fbbe32));
                    tv_get_code.setBackground(getResources().getDrawable(R.drawable.rect_5_fbbe32));
                    tv_forgotPwd.setEnabled(true);
                    tv_get_code.setEnabled(true);
                    phoneValid = true;
                }else {
                    tv_forgotPwd.setBackground(getResources().getDrawable(R.drawable.rect_5_aaaaaa));
                    tv_get_code.setBackground(getResources().getDrawable(R.drawable.rect_5_aaaaaa));
                    tv_forgotPwd.setEnabled(false);
                    tv_get_code.setEnabled(false);
                    phoneValid = false;
                }
                // A change of number can flip the submit button even when the code or password is
                // unchanged.
                refreshLoginButton();
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: a six-character code with a valid number enables submit; five
                // characters do not.
                if (editable.toString().length()>5&&phoneValid){
                    tv_login_and_register.setBackground(getResources().getDrawable(R.drawable.rect_16_04a3));
                    tv_login_and_register.setEnabled(true);
                }else {
                    tv_login_and_register.setBackground(getResources().getDrawable(R.drawable.rect_16_aaaaaa));
                    tv_login_and_register.setEnabled(false);
                }
            }
        });

        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable.toString())){
                    btn_clearpwd.setVisibility(View.VISIBLE);
                }else {
                    btn_clearpwd.setVisibility(View.INVISIBLE);
                }
                // This watcher and the code watcher drive the same button; a change of number or
                // mode recomputes it from the row that shows.
                if (editable.toString().length()>5&&phoneValid){
                    tv_login_and_register.setBackground(getResources().getDrawable(R.drawable.rect_16_04a3));
                    tv_login_and_register.setEnabled(true);
                }else {
                    tv_login_and_register.setBackground(getResources().getDrawable(R.drawable.rect_16_aaaaaa));
                    tv_login_and_register.setEnabled(false);
                }
            }
        });
    }

    private void initText() {
        //提示文本两种颜色和文本点击事件
        String mSourceString = "登录即代表你已阅读并同意《星河学苑用户服务协议》《星河学苑隐私保护政策》";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mSourceString);

        //设置协议内容的点击事件
        int startIndex = mSourceString.indexOf("《");
        // The first span runs from the first opening bracket to just past the first closing one,
        // so both brackets are clickable and coloured.
        int endIndex = mSourceString.indexOf("》") + 1;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Returns early when ButCommonUtils.isFastDoubleClick() reports true, so a quick
                // double tap does not open the page twice.
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                WebviewBean bean = new WebviewBean("星河学苑用户服务协议", "http://app.example/operation-h5/protocol/index.html?id=797163181737906176");
                WebViewActivity.startActivity(LoginAndRegisterActivity.this, bean);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Only the colour is overridden; the underline set by the base drawing state
                // stays.
                ds.setColor(getResources().getColor(R.color.text_login));//设置协议文字颜色
            }
        }, startIndex, endIndex, 0);

        //设置隐私协议的点击事件
        int startIndex2 = mSourceString.lastIndexOf("《");
        int endIndex2 = mSourceString.lastIndexOf("》") + 1;
        // lastIndexOf picks the second bracketed title for this span.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                WebviewBean bean = new WebviewBean("星河学苑隐私保护政策", "http://app.example/operation-h5/protocol/index.html?id=797166114479149056");
                WebViewActivity.startActivity(LoginAndRegisterActivity.this, bean);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_login));
            }
        }, startIndex2, endIndex2, 0);
        //使ClickableSpan响应点击
        tv_statement.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method set just before lets taps reach the spans; without it they would
        // draw but not respond.
        tv_statement.setText(builder, TextView.BufferType.SPANNABLE);
        // A transparent highlight keeps a tapped link from showing a coloured selection box.
        tv_statement.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @OnClick(R.id.btn_clearmobile)
    void BtnClearMobile(){
        KeyboardUtils.hideSoftInput(this);
        // Clearing triggers the mobile watcher, which hides this button, clears phoneValid and
        // disables get-code, forgot-password and submit.
        et_mobile.setText("");
    }

    @OnClick(R.id.btn_clearpwd)
    void BtnClearPwd(){
        KeyboardUtils.hideSoftInput(this);
        // Clearing triggers the password watcher, which hides this button and disables submit.
        et_pwd.setText("");
    }

    @OnClick(R.id.img_back)
    void back() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @OnClick(R.id.tv_forgotPwd)
    void forgotPwd(){
        if(ButCommonUtils.isFastDoubleClick()) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        // Passes null as the second argument, so the typed number is not handed on.
        LoginNewActivity.startForgotPWDActivity(this, null);
    }

    @OnClick(R.id.tv_login_code)
    void showLoginCode(){
        KeyboardUtils.hideSoftInput(this);
        tv_tips.setVisibility(View.VISIBLE);
        rl_code.setVisibility(View.VISIBLE);
        rl_pwd.setVisibility(View.GONE);
        tv_login_code.setTextColor(getResources().getColor(R.color.text_login_select));
        tv_login_pwd.setTextColor(getResources().getColor(R.color.text_login_unselect));
        tv_login_code.getPaint().setFakeBoldText(true);
        tv_login_pwd.getPaint().setFakeBoldText(false);
        // Needed because each watcher sets submit from its own field only; switching modes must
        // re-evaluate against the newly visible row.
        refreshLoginButton();
    }

    @OnClick(R.id.tv_login_pwd)
    void showLoginPwd(){
        KeyboardUtils.hideSoftInput(this);
        // Tips use INVISIBLE here so their space stays, while the rows use GONE so only one
        // occupies the layout.
        tv_tips.setVisibility(View.INVISIBLE);
        rl_code.setVisibility(View.GONE);
        rl_pwd.setVisibility(View.VISIBLE);
        tv_login_pwd.setTextColor(getResources().getColor(R.color.text_login_select));
        tv_login_code.setTextColor(getResources().getColor(R.color.text_login_unselect));
        tv_login_code.getPaint().setFakeBoldText(false);
        tv_login_pwd.getPaint().setFakeBoldText(true);
        refreshLoginButton();
    }

    /**
     * Enabled for a valid number with a code or password (whichever row shows) longer than 5
     * characters.
     */
    private void refreshLoginButton() {
        // Example: with the password row showing, a six-character code and an empty password give
        // false, because only the visible row's field is measured.
        boolean enabled = phoneValid && (rl_code.getVisibility() == View.VISIBLE ? et_code : et_pwd).length() > 5;
        tv_login_and_register.setBackground(getResources().getDrawable(enabled ? R.drawable.rect_16_04a3 : R.drawable.rect_16_aaaaaa));
        tv_login_and_register.setEnabled(enabled);
    }

    @OnClick(R.id.tv_get_code)
    void sendVerifyCode() {
        if(ButCommonUtils.isFastDoubleClick()) {
            return;
        }

        // Disabled before the request so a second tap cannot send again during the call;
        // refreshVerification or initValidate re-enables it.
        tv_get_code.setEnabled(false);
        // "regist" is the type passed to the presenter; the result comes back through
        // updateSMSCode.
        mPresenter.sendVerification(et_mobile.getText().toString(), "regist");
        tv_get_code.setBackground(getResources().getDrawable(R.drawable.rect_5_aaaaaa));
        // Starts the countdown at once, before the presenter answers.
        refreshVerification();
    }


    @OnClick(R.id.tv_login_and_register)
    void loginAndRegister(){
        if(ButCommonUtils.isFastDoubleClick()) {
            return;
        }
        // The visible row decides the path; code login also sends the uuid from the last
        // updateSMSCode.
        if (rl_code.getVisibility() == View.VISIBLE){//代表是验证码登录
            mPresenter.loginAndRegister(et_mobile.getText().toString(),et_code.getText().toString(),uuid);
        }else {//输入密码登录
            mPresenter.loginIn(et_mobile.getText().toString(),et_pwd.getText().toString());
        }
    }

    /**
     * Called once by sendVerifyCode and then by the handler every second: starting at 60, the
     * label shows 60, 59 … 1 over sixty calls, and the next call finds 0, restores the get-code
     * button, resets to 60 and posts nothing more, ending the loop.
     */
    public void refreshVerification() {
        if (second == 0) {
            tv_get_code.setText(R.string.get_verifyCode);
            tv_get_code.setTextColor(CommonUtil.getColor(R.color.white));
            tv_get_code.setBackground(getResources().getDrawable(R.drawable.rect_5_fbbe32));
            tv_get_code.setEnabled(true);
            second = 60;
        } else {
            tv_get_code.setText(String.format(getString(R.string.resend_verifyCode_new), second--));
            tv_get_code.setTextColor(CommonUtil.getColor(R.color.gray_four));
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void initValidate() {
        // Removing the pending message stops the countdown at once; the label then resets the same
        // way as the finished branch of refreshVerification.
        handler.removeMessages(0);
        tv_get_code.setText(R.string.get_verifyCode);
        tv_get_code.setTextColor(CommonUtil.getColor(R.color.white));
        tv_get_code.setBackground(getResources().getDrawable(R.drawable.rect_5_fbbe32));
        tv_get_code.setEnabled(true);
        second = 60;
    }

    //判断手机号码是否正确
    private boolean isPhone(String inputText) {
        // Whole-string match: a 1 followed by exactly ten digits, eleven in total, so spaces or a
        // leading + fail.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(inputText);
        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void updateSMSCode(SmsCode smsCode, boolean success) {
        // A failed send passes a null smsCode and leaves no uuid.
        uuid = smsCode != null ? smsCode.getUuid() : null;
        Log.e("ly","uuid==="+uuid);
        // On failure the countdown is cancelled so a new code can be requested immediately.
        if (!success) {
            initValidate();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event){
        // SqlUtil is called with the DAO session before LoginRefreshEvent is posted and the screen
        // finishes.
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(mDaoSession,mCtx);
        EventBus.getDefault().post(new LoginRefreshEvent());
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown and detaches this view from the presenter.
        handler.removeMessages(0);
        mPresenter.dropView();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Satisfies the contract's getActivity by returning this screen itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
