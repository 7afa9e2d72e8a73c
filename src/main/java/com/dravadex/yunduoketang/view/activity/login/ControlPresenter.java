/*
 * Sends the account requests of the password and registration screens and passes each reply to the
 * attached LoginNewView. Every request starts from newParams, which adds the current token and
 * school id. Every success handler checks mView, because the screen may be dropped before the
 * reply comes. Registration ends with a login through the injected LoginAndRegisterPresenter, and
 * takeView and dropView are passed on to it so both presenters talk to the same screen.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.base.BasePresenter;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterPresenter;
import com.dravadex.yunduoketang.view.bean.CheckAccountBean;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the account screens: register config, SMS code, account and code checks, password
 * reset and registration. Logins go through LoginAndRegisterPresenter and its post-login chain.
 */
public class ControlPresenter implements BasePresenter<LoginNewView> {

    /**
     * This is null until takeView and again after dropView.
     */
    private LoginNewView mView;
    private NetManager netManager;
    private LoginAndRegisterPresenter loginPresenter;

    /**
     * Built by injection with mView still null, so takeView must be called before any reply can
     * reach a screen.
     */
    @Inject
    ControlPresenter(NetManager netManager, LoginAndRegisterPresenter loginPresenter) {
        this.netManager = netManager;
        this.loginPresenter = loginPresenter;
    }

    /**
     * The token and school id are read from Setting on each call, so a token refreshed after
     * construction is still used.
     */
    private JsonObject newParams() {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        return jsonObject;
    }

    public void getRegisterConfig() {
        // This uses getApiData's default cache mode, unlike the other requests here, which pass
        // NO_CACHE so the reply is not served from a cache.
        netManager.getApiData("user/registerConfig", newParams()).subscribe(new ApiSubscriber<RegisterConfigBean>(mView, RegisterConfigBean.class) {
            @Override
            protected void onHandleSuccess(RegisterConfigBean config) {
                if (mView != null) {
                    mView.updateRegisterConfig(config);
                    mView.initConfig(config);
                }
            }
        });
    }

    /**
     * The view's flag tells a forgot-password send; a failed send passes a null code and false.
     */
    public void sendVerification(String mobile, final String type) {
        JsonObject jsonObject = newParams();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("type", type);
        netManager.getApiData("user/sendSms", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<SmsCode>(mView, SmsCode.class) {
            @Override
            protected void onHandleSuccess(SmsCode smsCode) {
                if (mView != null) {
                    // Putting the constant first keeps a null type from throwing. For example,
                    // type "findPwd" gives true and "register" gives false.
                    mView.updateSMSCode(smsCode, "findPwd".equals(type));
                }
            }

            // Only failures reported through onDataFail reach the view here; errors that go to
            // onError are left to ApiSubscriber.
            @Override
            protected void onDataFail() {
                super.onDataFail();
                if (mView != null) {
                    mView.updateSMSCode(null, false);
                }
            }
        });
    }

    public void detectionAccountNew(String userName, String mobile, String code, String uuid) {
        JsonObject jsonObject = newParams();
        jsonObject.addProperty("userName", userName);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("smsCode", code);
        jsonObject.addProperty("uuid", uuid);
        // The check result is passed on whole, and the view decides what an existing account
        // means.
        netManager.getApiData("user/checkAccount", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<CheckAccountBean>(mView, CheckAccountBean.class) {
            @Override
            protected void onHandleSuccess(CheckAccountBean bean) {
                if (mView != null) {
                    mView.checkAccountExist(bean);
                }
            }
        });
    }

    public void checkSmsCode(String code, String uuid) {
        JsonObject jsonObject = newParams();
        jsonObject.addProperty("smsCode", code);
        jsonObject.addProperty("uuid", uuid);
        netManager.getApiData("user/checkSmsCode", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<String>(mView, String.class) {
            @Override
            protected void onHandleSuccess(String data) {
                if (mView != null) {
                    mView.checkCodeResult();
                }
            }
        });
    }

    public void resetPwd(String mobile, String pwd, String code, String uuid) {
        JsonObject jsonObject = newParams();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("password", pwd);
        jsonObject.addProperty("smsCode", code);
        jsonObject.addProperty("uuid", uuid);
        netManager.getApiData("user/resetPwd", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<String>(mView, String.class) {
            @Override
            protected void onHandleSuccess(String data) {
                if (mView != null) {
                    mView.noticeError("密码设置成功");
                }
                // This is posted even when the screen is already gone, so other listeners still
                // learn that the password was set.
                EventBus.getDefault().post(new SetPasswordEvent());
            }
        });
    }

    /**
     * Registers, then logs the new account in (by mobile, else by user name).
     */
    public void register(String mobile, String userName, final String pwd, String code, String uuid) {
        JsonObject jsonObject = newParams();
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("userName", userName);
        jsonObject.addProperty("password", pwd);
        jsonObject.addProperty("smsCode", code);
        jsonObject.addProperty("uuid", uuid);
        // The account is chosen before sending so the login after success uses it. For example,
        // mobile "13800000000" logs in by mobile, while an empty mobile with user name "tom" logs
        // in as "tom".
        final String account = CheckUtil.isNotEmpty(mobile) ? mobile : userName;
        netManager.getApiData("user/register", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<String>(mView, String.class) {
            @Override
            protected void onHandleSuccess(String data) {
                if (mView != null) {
                    mView.updateRegister(true);
                    mView.noticeError("注册成功");
                }
                // This runs whether or not a view is attached, and its replies go to the view that
                // LoginAndRegisterPresenter holds.
                loginPresenter.loginIn(account, pwd);
            }
        });
    }

    /**
     * Screens on this presenter reuse LoginAndRegisterPresenter's login instead of sending their
     * own.
     */
    public void loginIn(String mobile, String pwd) {
        loginPresenter.loginIn(mobile, pwd);
    }

    @Override
    public void takeView(LoginNewView view) {
        mView = view;
        // Passed on so that login replies from LoginAndRegisterPresenter reach this same screen.
        loginPresenter.takeView(view);
    }

    @Override
    public void dropView() {
        mView = null;
        // The view is cleared in both presenters so neither calls into a destroyed screen.
        loginPresenter.dropView();
    }
}
