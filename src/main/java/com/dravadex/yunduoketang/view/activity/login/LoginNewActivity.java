/*
 * Runs one screen whose behavior depends on an int mode read from the launching Intent: login
 * (1000, also the default), registration step one (1001), the phone check for a forgotten password
 * (1002), new-password entry after that check (1003), or password entry that finishes registration
 * (1004). The static start methods build the Intent, and onCreate reads the mode and extras, takes
 * a RegisterConfigBean from the Intent or asks the presenter for one, and initConfig picks which
 * input rows show. Text watchers keep the main button enabled only while every shown field has
 * text, and the button validates input before handing the request to ControlPresenter. Presenter
 * callbacks and EventBus events then open the next mode or close the screen, while a UiHandler
 * drives the SMS resend countdown.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.PhoneUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.util.UiHandler;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.bean.CheckAccountBean;
import com.dravadex.yunduoketang.view.bean.NewLoginStatus;
import com.dravadex.yunduoketang.view.event.LoginRefreshEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;
import com.dravadex.yunduoketang.view.event.ToLoginEvent;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:
 * 登录注册Activity
 */
public class LoginNewActivity extends BaseActivity implements LoginNewView {
    /**
     * Intent extra keys: TYPE holds the mode number and CONFIG the serializable
     * RegisterConfigBean.
     */
    protected final static String TYPE = "login_type";
    protected final static String CONFIG = "config";
    /**
     * Extra keys that carry the SMS code, its uuid, the phone number and the chosen user name into
     * modes 1003 and 1004.
     */
    private final static String CODE = "code";
    private final static String UUID = "uuid";
    private final static String MOBILE = "mobile";
    private final static String USER_NAME = "userName";

    /**
     * Filled by the application component in onCreate and passed to SqlUtil when a
     * RegisterLoginEvent arrives.
     */
    @Inject
    DaoSession mDaoSession;
    @BindView(R.id.img_back)
    ImageButton imgBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_phone_clear)
    ImageButton btnPhoneClear;
    @BindView(R.id.ll_username)
    LinearLayout llUsername;
    @BindView(R.id.btn_username_clear)
    ImageButton btnUsernameClear;
    @BindView(R.id.edit_username)
    EditText editUsername;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.btn_pwd_visible)
    CheckBox btnPwdVisible;
    @BindView(R.id.ll_pwd_confirm)
    LinearLayout llPwdConfirm;
    @BindView(R.id.edit_pwd_confirm)
    EditText editPwdConfirm;
    @BindView(R.id.btn_pwd_visible_confirm)
    CheckBox btnPwdVisibleConfirm;
    @BindView(R.id.ll_verifyCode)
    LinearLayout llVerifyCode;
    @BindView(R.id.edit_verifyCode)
    EditText editVerifyCode;
    @BindView(R.id.tv_verifyCode_send)
    TextView tvVerifyCodeSend;

    @BindView(R.id.yd_ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.yd_cb_agreed)
    CheckBox ydCbAgreed;
    @BindView(R.id.yd_tv_agree_protocol)
    TextView tvAgreeProtocol;
    @BindView(R.id.yd_tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.yd_tv_hide_protocol)
    TextView tvHideProtocol;

    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_forgotPwd)
    TextView tvForgotPwd;
    @BindView(R.id.tv_toLogin)
    TextView tvToLogin;
    /**
     * Receives every server request from this screen; attached with takeView in onCreate after
     * injection and detached with dropView in onDestroy.
     */
    @Inject
    ControlPresenter mPresenter;
    /**
     * Screen mode, 1000 to 1004; any other value falls into the login branches of the switches.
     */
    protected int mType;
    /**
     * Null until it comes from the Intent or from updateRegisterConfig; a register-mode submit
     * does nothing while it is null.
     */
    protected RegisterConfigBean mConfigBean;
    /**
     * Set only from Intent extras; modes 1003 and 1004 send these to resetPwd or register.
     */
    private String mMobile;
    private String mUserName;
    private String mCode;
    private String mUuid;
    /**
     * Last SMS response given to updateSMSCode; its uuid pairs the typed code with the message
     * that was sent.
     */
    protected SmsCode mSmsCode;
    /**
     * Captured when the main button is pressed, so that checkAccountExist and checkCodeResult,
     * which run later, forward the same code, name, uuid and phone that were submitted.
     */
    String inputCode;
    String inputUserName;
    String uuid;
    String mobile;
    /**
     * True only when the mode asks for the agreement row and the config has a protocol URL; submit
     * checks agreement only then.
     */
    private boolean isShowProtocol;

    /**
     * Opens login mode with no config, so the new screen has to fetch one.
     */
    public static void startLoginActivity(Context context) {
        startActivity(context, 1000, null);
    }

    public static void startRegisterActivity(Context context, RegisterConfigBean config) {
        startActivity(context, 1001, config);
    }

    public static void startForgotPWDActivity(Context context, RegisterConfigBean config) {
        startActivity(context, 1002, config);
    }

    /**
     * Mode 1003, opened by checkCodeResult; the config extra is added only when it is non-null.
     */
    public static void startSetNewPwdActivity(Context context, String code, String uuid, String mobile, RegisterConfigBean config) {
        //设置新密码
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra(TYPE, 1003);
        intent.putExtra(CODE, code);
        intent.putExtra(UUID, uuid);
        intent.putExtra(MOBILE, mobile);
        if (config != null) {
            intent.putExtra(CONFIG, config);
        }
        context.startActivity(intent);
    }

    /**
     * Mode 1004, opened by checkAccountExist to carry the registration inputs forward to
     * register().
     */
    public static void startSetPwdActivity(Context context, String code, String uuid, String mobile, String userName, RegisterConfigBean config) {
        //设置密码
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra(TYPE, 1004);
        intent.putExtra(CODE, code);
        intent.putExtra(UUID, uuid);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(USER_NAME, userName);
        if (config != null) {
            intent.putExtra(CONFIG, config);
        }
        context.startActivity(intent);
    }

    /**
     * Puts CONFIG even when it is null; onCreate then finds no RegisterConfigBean and asks the
     * presenter for one.
     */
    public static void startActivity(Context context, int type, RegisterConfigBean config) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_new);

        Intent intent = getIntent();
        // Same key as TYPE; a missing extra gives 1000, the login mode.
        mType = intent.getIntExtra("login_type", 1000);
        mCode = intent.getStringExtra(CODE);
        mUuid = intent.getStringExtra(UUID);
        mMobile = intent.getStringExtra(MOBILE);
        mUserName = intent.getStringExtra(USER_NAME);

        // Views are bound before initConfig runs, because it sets text and visibility on them.
        ButterKnife.bind(this);
        YunApplation application = (YunApplation) getApplication();
        application.getAppComponent().inject(this);
        // Starts disabled and gray; checkNext enables it once all shown fields have text.
        btnNext.setEnabled(false);
        CommonUtil.setGradientDrawable(btnNext, R.color.gray_login_btn);
        // Any other type or a missing extra leaves mConfigBean null.
        Serializable config = intent.getSerializableExtra(CONFIG);
        if (config instanceof RegisterConfigBean) {
            mConfigBean = (RegisterConfigBean) config;
        }
        mPresenter.takeView(this);
        // Without a config, initConfig is not called from here and the rows keep their layout
        // defaults.
        if (mConfigBean == null) {
            mPresenter.getRegisterConfig();
        } else {
            initConfig(mConfigBean);
        }


        // On the Intent path this listener is attached after initConfig has run, so
        // setChecked(true) in mode 1004 does not reach it; that is why initConfig sets agreedFlag
        // itself.
        ydCbAgreed.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                agreedFlag = 1;
            } else {
                agreedFlag = 0;
            }
        });



        // Each live instance registers, so every instance on the back stack receives the events
        // handled below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initStatusBarMode(ThemeModeEnum style) {
        // Resets the bar and colors the navigation bar first, then switches the status bar to dark
        // icons.
        mImmersionBar.reset().navigationBarColorInt(CommonUtil.getColor(R.color.navigation_bottom_color)).init();
        // 初始化ImmersionBar
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void initConfig(RegisterConfigBean config) {
        // Only these three config flags are read; closed registration hides the register link on
        // the login screen.
        boolean registerClosed = config.isCloseRegister();
        boolean mobileRegister = config.isMobileRegister();
        boolean usernameRegister = config.isUsernameRegister();

        // Collects which rows to show; each case sets its flags and initViewVisibility applies
        // them at the end.
        NewLoginStatus model = new NewLoginStatus();
        model.setProtocol(false);
        model.setProtocol(false);
        imgBack.setImageResource(R.mipmap.icon_login_back);
        switch (mType) {
            // In registration the phone and code rows follow mobileRegister and the user-name row
            // follows usernameRegister, so both, either or neither may show.
            case 1001:  //注册
                mTitle.setText("注册账号");
                // Limits the phone field to 11 characters and the phone keypad.
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                editPhone.setHint(getString(R.string.please_enter_phoneNumber));
                btnNext.setText(getString(R.string.next));
                model.setPoneLogin(mobileRegister);
                model.setPassWord(false);
                model.setPassWordConfirm(false);
                model.setUsername(usernameRegister);
                model.setVerifyCode(mobileRegister);
                model.setForgotPWD(false);
                // Here the bottom link leads back to login; toLogin() closes this screen for mode
                // 1001.
                model.setToLogin(true);
                tvToLogin.setText("登录账号");
                model.setProtocol(true);
                break;
            // Phone and code only; the code is requested by sendVerifyCode with type findPwd.
            case 1002:   //忘记密码
                mTitle.setText("设置新密码");
                btnNext.setText(getString(R.string.next));
                editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                editPhone.setHint(getString(R.string.please_enter_phoneNumber));
                model.setPoneLogin(true);
                model.setPassWord(false);
                model.setPassWordConfirm(false);
                model.setUsername(false);
                model.setVerifyCode(true);
                model.setForgotPWD(false);
                model.setToLogin(false);
                break;
            // Only the two password rows show; phone, code and uuid already arrived as extras.
            case 1003:    //设置新密码
                mTitle.setText("设置新密码");
                btnNext.setText(getString(R.string.confirm));
                model.setPoneLogin(false);
                model.setPassWord(true);
                model.setPassWordConfirm(true);
                model.setUsername(false);
                model.setVerifyCode(false);
                model.setForgotPWD(false);
                model.setToLogin(false);
                break;
            case 1004:  //设置密码
                mTitle.setText("设置密码");
                btnNext.setText(getString(R.string.register));
                model.setPoneLogin(false);
                model.setPassWord(true);
                model.setPassWordConfirm(true);
                model.setUsername(false);
                model.setVerifyCode(false);
                model.setForgotPWD(false);
                model.setToLogin(false);
                model.setProtocol(true);

                // Agreement shown and pre-checked, with agreedFlag set directly because the
                // checkbox listener may not be attached yet.
                ydCbAgreed.setChecked(true);
                agreedFlag = 1;
                break;
            // Phone and password; the register link shows unless registration is closed, and the
            // back button becomes a close icon.
            default:  //登录
                mTitle.setText("欢迎登录");
                btnNext.setText(getString(R.string.login));
                model.setPoneLogin(true);
                model.setPassWord(true);
                model.setPassWordConfirm(false);
                model.setUsername(false);
                model.setVerifyCode(false);
                model.setForgotPWD(true);
                model.setToLogin(!registerClosed);
                tvToLogin.setText("注册账号");
                imgBack.setImageResource(R.mipmap.icon_delete);

                // Prefills the last saved account and puts the cursor after it.
                String account = Setting.getInstance().getLoginAccount();
                editPhone.setText(account);
                editPhone.setSelection(account.length());
                break;
        }

        initViewVisibility(model);
    }

    /**
     * GONE rows take no space, and isNotEmptyContent treats them as filled; the two links use
     * INVISIBLE so they keep their space.
     */
    private void initViewVisibility(NewLoginStatus status) {
        llPhone.setVisibility(status.isPoneLogin() ? View.VISIBLE : View.GONE);
        llPwd.setVisibility(status.isPassWord() ? View.VISIBLE : View.GONE);
        llPwdConfirm.setVisibility(status.isPassWordConfirm() ? View.VISIBLE : View.GONE);
        llUsername.setVisibility(status.isUsername() ? View.VISIBLE : View.GONE);
        llVerifyCode.setVisibility(status.isVerifyCode() ? View.VISIBLE : View.GONE);
        tvForgotPwd.setVisibility(status.isForgotPWD() ? View.VISIBLE : View.INVISIBLE);
        tvToLogin.setVisibility(status.isToLogin() ? View.VISIBLE : View.INVISIBLE);
        // Needs all three: the mode asks for the agreement, a config exists and its protocol URL
        // is non-empty.
        isShowProtocol = status.isProtocol() && CheckUtil.isNotEmpty(mConfigBean) && CheckUtil.isNotEmpty(mConfigBean.getProtocolUrl());
        llProtocol.setVisibility(isShowProtocol ? View.VISIBLE : View.INVISIBLE);
        if (isShowProtocol){
            tvAgreeProtocol.setTextColor(CommonUtil.getColor(R.color.gray_four));
            tvUserProtocol.setTextColor(CommonUtil.getColor(R.color.blue));
            tvHideProtocol.setTextColor(CommonUtil.getColor(R.color.blue));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_toLogin)
    void toLogin() {
        // From login it opens registration; from registration it closes this screen; other modes
        // do nothing.
        if (mType == 1000) {    //登录
            startRegisterActivity(this, mConfigBean);
        } else if (mType == 1001) {   //注册
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_forgotPwd)
    void forgotPwd() {
        startForgotPWDActivity(this, mConfigBean);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_next)
    void confirmOrNext() {
        // Kept in fields rather than locals because later presenter callbacks read them.
        inputCode = editVerifyCode.getText().toString();
        mobile = editPhone.getText().toString();
        switch (mType) {
            case 1001:
                // Blocks submit only when the agreement row is visible and unchecked.
                if (agreedFlag == 0 && isShowProtocol) {
                    ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                    return;
                }
                // With no config the click does nothing.
                if (CheckUtil.isNotEmpty(mConfigBean)) {
                    inputUserName = editUsername.getText().toString();
                    uuid = "";
                    // uuid stays empty unless a code was requested; an invalid phone stops here
                    // before the server is asked.
                    if (mConfigBean.isMobileRegister()) {
                        if (CheckUtil.isNotEmpty(mSmsCode)) {
                            uuid = mSmsCode.getUuid();
                        }
                        if (!PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))) {
                            noticeError(StringUtils.getStringByKey(this, R.string.please_enter_valid_phoneNumber));
                            return;
                        }
                    }
                    if (mConfigBean.isUsernameRegister()) {
                        if (!isUserNameValid(editUsername.getText().toString())) {
                            return;
                        }
                    }

                    // Asks the server whether name, phone and code are usable; checkAccountExist
                    // handles the reply.
                    mPresenter.detectionAccountNew(StringUtils.getEditTextText(editUsername), StringUtils.getEditTextText(editPhone), inputCode, uuid);
                }
                break;
            case 1002:
                // All must hold: a valid phone, a code was requested, a code was typed, and the
                // phone field still equals mobileNum, the number the code went to. Example: a code
                // is sent to one number and the field is then edited to another, which gives
                // code_error. The accepted case continues in checkCodeResult.
                if (checkPhoneInput() && mSmsCode != null && !"".equals(inputCode) && mobileNum.equals(mobile)) {
                    mPresenter.checkSmsCode(inputCode, mSmsCode.getUuid());
                } else {
                    noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                }
                break;
            case 1003:
                // Uses mMobile, mCode and mUuid from the Intent, since the phone and code rows are
                // hidden in this mode.
                if (isTruePwd(editPwd.getText().toString(), editPwdConfirm.getText().toString())) {
                    mPresenter.resetPwd(mMobile, editPwd.getText().toString(), mCode, mUuid);
                } else {
                    noticeError(StringUtils.getStringByKey(this, R.string.pwd_error));
                }
                break;
            case 1004:
                if (agreedFlag == 0 && isShowProtocol) {
                    ToastUtils.showShort("请阅读并同意用户协议和隐私政策");
                    return;
                }
                if (isTruePwd(editPwd.getText().toString(), editPwdConfirm.getText().toString())) {
                    // Completes registration with the values carried over from mode 1001 plus the
                    // new password.
                    mPresenter.register(mMobile, mUserName, editPwd.getText().toString(), mCode, mUuid);
                } else {
                    noticeError(StringUtils.getStringByKey(this, R.string.pwd_error));
                }
                break;
            default:
                // Sends the phone field text as the account, with the password, and no further
                // checks here.
                mPresenter.loginIn(editPhone.getText().toString(), editPwd.getText().toString());
                break;
        }
    }

    /**
     * Rules in order: both non-empty, the first 6 to 18 characters, then both equal; the first
     * failure shows its message and returns false. Example: "abc12" twice fails on length 5, and
     * "abc123" with "abc124" fails on mismatch. Only the first password's length is tested;
     * equality covers the second.
     */
    private boolean isTruePwd(String pwd, String secondPwd) {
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

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.img_back)
    void back() {
        // Hides the keyboard before closing so it does not stay up over the previous screen.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_phone_clear)
    void phoneOrUsernameClear() {
        editPhone.setText("");
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_username_clear)
    void usernameClear() {
        editUsername.setText("");
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.yd_tv_user_protocol)
    void toRegisterProtocol() {
        WebViewProtocolActivity.startActivity(this, 1);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.yd_tv_hide_protocol)
    void toHideProtocol() {
        WebViewProtocolActivity.startActivity(this, 2);
    }

    @SuppressLint("NonConstantResourceId")
    @OnTextChanged(value = {R.id.edit_verifyCode})
    void textChanged() {
        // Each watched field re-runs checkNext so the button follows every edit.
        checkNext();
    }

    @SuppressLint("NonConstantResourceId")
    @OnTextChanged(value = {R.id.edit_phone})
    void phoneChanged(Editable text) {
        // The clear button shows only while the field has text.
        btnPhoneClear.setVisibility(text.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @SuppressLint("NonConstantResourceId")
    @OnTextChanged(value = {R.id.edit_username})
    void usernameChanged(Editable text) {
        btnUsernameClear.setVisibility(text.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @SuppressLint("NonConstantResourceId")
    @OnTextChanged(value = {R.id.edit_pwd})
    void pwdChanged(Editable text) {
        // The visibility toggle is hidden while its password field is empty.
        btnPwdVisible.setVisibility(text.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @SuppressLint("NonConstantResourceId")
    @OnTextChanged(value = {R.id.edit_pwd_confirm})
    void pwdConfirmChanged(Editable text) {
        btnPwdVisibleConfirm.setVisibility(text.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        checkNext();
    }

    @SuppressLint("NonConstantResourceId")
    @OnCheckedChanged(value = {R.id.btn_pwd_visible})
    void onCheckedChanged(CompoundButton button, boolean isVisible) {
        showPwd(isVisible, editPwd);
    }

    @SuppressLint("NonConstantResourceId")
    @OnCheckedChanged(value = {R.id.btn_pwd_visible_confirm})
    void onCheckedChangedPwdConfirm(CompoundButton button, boolean isVisible) {
        showPwd(isVisible, editPwdConfirm);
    }

    /**
     * Swapping the transformation method can move the cursor, so the selection is saved first and
     * restored after; HideReturnsTransformationMethod shows the text and
     * PasswordTransformationMethod masks it.
     */
    private void showPwd(boolean isVisible, EditText editPwd) {
        int index = editPwd.getSelectionStart();
        int end = editPwd.getSelectionEnd();
        if (isVisible) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editPwd.setSelection(index, end);
    }

    /**
     * Enabled state and color change together: blue when all shown fields have text, gray
     * otherwise.
     */
    private void checkNext() {
        boolean noEmpty = isNotEmptyContent();
        btnNext.setEnabled(noEmpty);
        CommonUtil.setGradientDrawable(btnNext, noEmpty ? R.color.blue : R.color.gray_login_btn);
    }

    /**
     * Length is tested first so the user gets a length message; the regex then needs a letter
     * followed by 3 to 15 letters or digits. Example: "ab1" fails on length, "1abc" fails on
     * format, "a123" passes.
     */
    private boolean isUserNameValid(String username) {
        if (username.length() < 4 || username.length() > 16) {
            noticeError("用户名长度为4～16个字符");
            return false;
        } else if (!Pattern.matches("^[A-Za-z][A-Za-z0-9]{3,15}$", username)) {
            noticeError("用户名格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 判断是否有未输入的EditText
     */
    private boolean isNotEmptyContent() {
        // isShown is false when the view or any ancestor is not visible, so a field inside a GONE
        // row counts as filled. Example: in login mode the name, confirm and code rows are GONE,
        // so only phone and password decide.
        boolean isNotEmpty_phone;
        boolean isNotEmpty_pwd;
        boolean isNotEmpty_pwdConfirm;
        boolean isNotEmpty_username;
        boolean isNotEmpty_verifyCode;

        isNotEmpty_phone = !editPhone.isShown() || CheckUtil.isNotEmpty(editPhone.getText().toString());
        isNotEmpty_pwd = !editPwd.isShown() || CheckUtil.isNotEmpty(editPwd.getText().toString());
        isNotEmpty_pwdConfirm = !editPwdConfirm.isShown() || CheckUtil.isNotEmpty(editPwdConfirm.getText().toString());
        isNotEmpty_username = !editUsername.isShown() || CheckUtil.isNotEmpty(editUsername.getText().toString());
        isNotEmpty_verifyCode = !editVerifyCode.isShown() || CheckUtil.isNotEmpty(editVerifyCode.getText().toString());

        return isNotEmpty_phone && isNotEmpty_pwd && isNotEmpty_pwdConfirm && isNotEmpty_username && isNotEmpty_verifyCode;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        // Every registered instance handles this: it calls SqlUtil with the DAO session, posts one
        // LoginRefreshEvent and finishes, so each open screen of this kind closes.
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(mDaoSession, mCtx);
        EventBus.getDefault().post(new LoginRefreshEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        // Closes only the forgot-password and new-password screens, so a login screen beneath them
        // stays open; the single | evaluates both tests but gives the same result as ||.
        if (mType == 1003 | mType == 1002){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToLoginEventEvent(ToLoginEvent event) {
        // Closes every open instance, whatever its mode.
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown and detaches the presenter so late results do not reach a
        // destroyed view.
        handler.removeMessages(0);
        mPresenter.dropView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void updateRegister(boolean isSuccess) {
    }

    @Override
    public void updateRegisterConfig(RegisterConfigBean config) {
        // Only stores the config; initConfig is not re-run here, so the rows do not change on this
        // call.
        mConfigBean = config;
    }

    @Override
    public void updateSMSCode(SmsCode code, boolean isForgotPwd) {
        // For registration the countdown is cancelled and the send button is usable again at once;
        // in the forgot-password flow the countdown started by sendVerifyCode keeps running.
        mSmsCode = code;
        if (!isForgotPwd) {
            initValidate();
        }
    }

    @Override
    public void checkAccountExist(CheckAccountBean bean) {
        // A null or empty reply is ignored. If the user-name or mobile flag is 1, the server
        // message is shown and nothing else happens; otherwise a codeExist other than 1 opens mode
        // 1004 with the inputs captured in confirmOrNext, and 1 shows the message.
        if (CheckUtil.isEmpty(bean)) return;
        int mobileExist = bean.getMobileExist();
        int userNameExist = bean.getUserNameExist();
        int codeExist = bean.getCodeExist();

        if (userNameExist == 1 || mobileExist == 1) {
            noticeError(bean.getMsg());
            return;
        }
        if (codeExist != 1) {
            startSetPwdActivity(this, inputCode, uuid, mobile, inputUserName, mConfigBean);
        } else {
            noticeError(bean.getMsg());
        }
    }


    @Override
    public void checkCodeResult() {
        // Opens mode 1003 with the code typed at submit and the uuid from the last SMS response,
        // so the reset request can pair them.
        startSetNewPwdActivity(this, inputCode, mSmsCode.getUuid(), mobile, mConfigBean);
    }


    /**
     * Shows its own notice when PhoneUtils rejects the number, then returns false.
     */
    private boolean checkPhoneInput() {
        if (PhoneUtils.isPhone(StringUtils.getEditTextText(editPhone))) {
            return true;
        }
        noticeError("请输入正确手机号");
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_verifyCode_send)
    void sendVerifyCode() {
        if (checkPhoneInput()) {
            // Disabled at once so repeat taps send nothing until the countdown ends or
            // initValidate enables it again.
            tvVerifyCodeSend.setEnabled(false);
            // Mode 1002 asks for a findPwd code, every other mode for a regist code.
            String smsType = mType == 1002 ? "findPwd" : "regist";
            mPresenter.sendVerification(editPhone.getText().toString(), smsType);
            // Recorded so mode 1002 can reject the code if the phone field is edited after
            // sending.
            mobileNum = editPhone.getText().toString();
            // The countdown starts right away, not when the reply arrives.
            refreshVerification();
        }
    }

    /**
     * 当前倒计时秒数
     */
    private int second = 60;
    /**
     * 需要输入的电话
     */
    private String mobileNum;
    private int agreedFlag = 0; // 阅读同意用户协议 标记  0未同意 1同意
    private final Pattern usernamePattern = Pattern.compile("^[a-zA-Z]\\w{3,15}$");
    /**
     * Each message with what 0 runs one countdown tick; onDestroy and initValidate remove pending
     * ticks by that value.
     */
    private UiHandler<LoginNewActivity> handler = new UiHandler<LoginNewActivity>(this) {
        @Override
        public void handleMessage(Message msg, LoginNewActivity base) {
            base.refreshVerification();
        }
    };



    /**
     * One tick per second: it shows the current value, decrements it and reposts itself after 1000
     * ms. Starting from 60 the label shows 60, 59 … 1, and the tick after 1 finds 0, restores
     * label and color, enables the button and resets the counter to 60.
     */
    public void refreshVerification() {
        if (second == 0) {
            tvVerifyCodeSend.setText(R.string.get_verifyCode);
            tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.blue));
            tvVerifyCodeSend.setEnabled(true);
            second = 60;
        } else {
            tvVerifyCodeSend.setText(String.format(getString(R.string.resend_verifyCode_new), second--));
            tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.gray_four));
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Reaches the same end state as a finished countdown, but at once; pending ticks are removed
     * first so none rewrites the label afterwards.
     */
    private void initValidate() {
        handler.removeMessages(0);
        tvVerifyCodeSend.setText(R.string.get_verifyCode);
        tvVerifyCodeSend.setTextColor(CommonUtil.getColor(R.color.blue));
        tvVerifyCodeSend.setEnabled(true);
        second = 60;
    }

    /**
     * Returns this activity to callers of the LoginNewView interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


}
