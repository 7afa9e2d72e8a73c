package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterContract;
import com.dravadex.yunduoketang.view.bean.CheckAccountBean;

/**
 * View of the account screens, called back by ControlPresenter. updateSMSCode and getActivity come
 * from the code login screen's view.
 */
public interface LoginNewView extends LoginAndRegisterContract.View {

    void initConfig(RegisterConfigBean config);

    void updateRegister(boolean isSuccess);

    void updateRegisterConfig(RegisterConfigBean config);

    void checkAccountExist(CheckAccountBean bean);

    void checkCodeResult();
}
