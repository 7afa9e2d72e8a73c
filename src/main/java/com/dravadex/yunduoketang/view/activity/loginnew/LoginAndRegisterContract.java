/*
 * Declares the two sides of the login/register screen. The view receives SMS-code results and
 * exposes its activity and progress dialog, while the presenter performs login and sends
 * verification codes.
 */
package com.dravadex.yunduoketang.view.activity.loginnew;

import android.app.Activity;

import com.dravadex.yunduoketang.base.BasePresenter;
import com.dravadex.yunduoketang.base.BaseView;
import com.dravadex.yunduoketang.net.response.bean.SmsCode;
import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;

public interface LoginAndRegisterContract {
    interface  View extends BaseView<Presenter>, IProgressDialog{
        /**
         * The presenter calls this with the returned code and true on success, or with null and
         * false when the request fails.
         */
        void updateSMSCode(SmsCode smsCode, boolean flag);

        Activity getActivity();
    }


    interface  Presenter extends BasePresenter<View>{

        void loginAndRegister(String mobile, String smsCode, String uuid);

        void sendVerification(String mobile, String type);
    }
}
