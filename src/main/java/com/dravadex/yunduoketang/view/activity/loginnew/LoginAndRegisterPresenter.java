/*
 * Runs the login flow against the server and stores the result. A login call saves the account
 * details into Setting, then fetches a user token, then the marquee data, then the current user,
 * with each step started from the previous step's success callback. The final step replaces the
 * stored UserInfo, posts the login events and opens the socket. The view is attached with takeView
 * and cleared with dropView, and callbacks that touch it check for null because a response may
 * arrive after dropView.
 */
package com.dravadex.yunduoketang.view.activity.loginnew;

import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.MarqueeBean;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.LoginBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSocketService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LoginAndRegisterPresenter implements LoginAndRegisterContract.Presenter {

    /**
     * Set by takeView and cleared by dropView, so it can be null whenever a network callback runs.
     */
    private LoginAndRegisterContract.View mView;
    private NetManager netManager;
    private DaoSession daoSession;

    @Inject
    LoginAndRegisterPresenter(
            NetManager netManager,
            DaoSession daoSession

    ) {
        this.netManager = netManager;
        this.daoSession = daoSession;
    }

    /**
     * Exchanges the stored company id, user id and sign for a token. isRegister only decides
     * whether a registration message is shown afterwards.
     */
    private void toGetUseToken(final boolean isRegister) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("companyId", Setting.getInstance().getCompanyId());
        // A user id of -1 means no user is stored, so neither userId nor sign is sent. Sign is
        // also left out when it is empty.
        if (Setting.getInstance().getUserId() != -1) {
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
            if (CheckUtil.isNotEmpty(Setting.getInstance().getTokenSign())) {
                jsonObject.addProperty("sign", Setting.getInstance().getTokenSign());
            }
        }
        netManager.getApiDataFirstNet("company/getUserToken", jsonObject).subscribe(new ApiSubscriber<String>(mView, String.class) {
            @Override
            protected void onHandleSuccess(String token) {
                // The token has to be saved first, because the marquee and user requests that
                // follow read it back from Setting.
                Setting.getInstance().setToken(token);
                YunduoSubimtStudyProgresdService.startSubimtStudyService(YunApplation.context);
                YunduoDownloadService.reset();
                getMarqueeHttpData();
                // For a new registration, the success text is shown through the view's noticeError
                // method.
                if (isRegister) {
                    if (mView != null) {
                        mView.noticeError("注册成功");
                    }
                }
            }
        });
    }

    private void getUserInfo() {
        // There is nothing to fetch without a stored user. This checks for -1, while the marquee
        // request checks for a positive id. For example, a user id of 0 leaves userId out of the
        // marquee request but still reaches this request.
        if (Setting.getInstance(YunApplation.context).getUserId() == -1) {
            return;
        }
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        netManager.getApiData("user/getCurrentUser", jsonObject).subscribe(new ApiSubscriber<UserInfo>(mView, UserInfo.class) {
            @Override
            protected void onHandleSuccess(UserInfo userInfo) {
                // Deleting all rows before inserting leaves exactly one UserInfo row, which is the
                // latest user.
                daoSession.getUserInfoDao().deleteAll();
                daoSession.getUserInfoDao().insert(userInfo);
                // Events are posted only after the row is stored, so a subscriber that reads
                // UserInfo when it receives them finds the new user.
                EventBus.getDefault().post(new CourseStateChangeEvent());
                // 通知 登录成功
                EventBus.getDefault().post(new RegisterLoginEvent());
                // 开启websocket
                YunduoSocketService.getInstance().startSocket();

            }
        });
    }


    /**
     * Fetches the company marquee and, whether it succeeds or fails, moves on to getUserInfo, so a
     * marquee error never stops the login chain.
     */
    private void getMarqueeHttpData() {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        // userId is sent only when the stored id is positive.
        if(Setting.getInstance().getUserId()>0){
            jsonObject.addProperty("userId", Setting.getInstance().getUserId());
        }
        // Unlike the other requests, no view is passed to this subscriber.
        netManager.getApiData("company/marquee", jsonObject).subscribe(new ApiSubscriber<MarqueeBean>(MarqueeBean.class) {
            @Override
            protected void onHandleSuccess(MarqueeBean marqueeBean) {

                // getUserInfo is started before the marquee is stored, so the database write does
                // not wait for the user request.
                getUserInfo();

                daoSession.getMarqueeBeanDao().deleteAll();
                daoSession.getMarqueeBeanDao().insert(marqueeBean);


            }

            @Override
            public void onError(Throwable t) {
                getUserInfo();
            }
        });
    }

    @Override
    public void loginAndRegister(final String mobile, String smsCode, String uuid) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("smsCode", smsCode);
        jsonObject.addProperty("uuid", uuid);
        // NO_CACHE makes every login result come from the server rather than from a cached
        // response.
        netManager.getApiData("user/login-Register", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<LoginBean>(mView, LoginBean.class) {
            @Override
            protected void onHandleSuccess(LoginBean loginBean) {

                //重启DRm数据服务
                // The DRM server is stopped before it is started, so each login restarts it.
                YunApplation application = YunApplation.getYunApplation();
                application.stopDRMServer();//停止DRm数据服务
                application.startDRMServer();


                // Account fields are written to Setting before toGetUseToken runs, because it
                // reads userId and sign from there. stuId and schoolId are unboxed with intValue,
                // so the response must include both.
                Setting.getInstance(YunApplation.context).setPhoneNum(mobile);
                Setting.getInstance(YunApplation.context).setUserId(loginBean.getUserId());
                Setting.getInstance(YunApplation.context).setTokenSign(loginBean.getSign());
                Setting.getInstance(YunApplation.context).setStuId(loginBean.getStuId().intValue());
                Setting.getInstance(YunApplation.context).setVipFlag(loginBean.getVipFlag());
                Setting.getInstance(YunApplation.context).setSchoolId(loginBean.getSchoolId().intValue());
                Setting.getInstance(YunApplation.context).saveLoginAccount(mobile);
                // For example, getIsRegister() of 1 gives true and shows the registration notice,
                // while 0 gives false and shows nothing.
                toGetUseToken(loginBean.getIsRegister() == 1);
            }
        });
    }

    @Override
    public void sendVerification(String mobile,String type) {
        JsonObject jsonObject = BasicBean.newInstance();
        jsonObject.addProperty("token", Setting.getInstance().getToken());
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("schoolId", Setting.getInstance().getSchoolId());
        netManager.getApiData("user/sendSms", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<SmsCode>(SmsCode.class) {
            @Override
            protected void onHandleSuccess(SmsCode smsCode) {
                if (mView != null) {
                    mView.updateSMSCode(smsCode, true);
                }
            }

            @Override
            protected void onDataFail() {
                if (mView != null) {
                    mView.updateSMSCode(null, false);
                }
            }
        });
    }

    /**
     * Password login follows the same storage and token chain as loginAndRegister. It always
     * passes false to toGetUseToken, so no registration notice is shown.
     */
    public void loginIn(final String mobile, String password) {
        JsonObject jsonObject = BasicBean.newInstance(YunApplation.context);
        jsonObject.addProperty("token", Setting.getInstance(YunApplation.context).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(YunApplation.context).getSchoolId());
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("password", password);
        netManager.getApiData("user/login", jsonObject, CacheMode.NO_CACHE).subscribe(new ApiSubscriber<LoginBean>(mView, LoginBean.class) {
            @Override
            protected void onHandleSuccess(LoginBean loginBean) {
                //重启DRm数据服务
                YunApplation application = YunApplation.getYunApplation();
                application.stopDRMServer();//停止DRm数据服务
                application.startDRMServer();

                Setting.getInstance(YunApplation.context).setPhoneNum(mobile);
                Setting.getInstance(YunApplation.context).setUserId(loginBean.getUserId());
                Setting.getInstance(YunApplation.context).setTokenSign(loginBean.getSign());
                Setting.getInstance(YunApplation.context).setStuId(loginBean.getStuId().intValue());
                Setting.getInstance(YunApplation.context).setVipFlag(loginBean.getVipFlag());
                Setting.getInstance(YunApplation.context).setSchoolId(loginBean.getSchoolId().intValue());
                Setting.getInstance(YunApplation.context).saveLoginAccount(mobile);

                toGetUseToken(false);
            }
        });

    }


    @Override
    public void takeView(LoginAndRegisterContract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        this.mView = null;
    }
}
