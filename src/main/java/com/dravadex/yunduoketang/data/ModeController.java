package com.dravadex.yunduoketang.data;

import android.content.Context;

import com.dravadex.yunduoketang.view.activity.login.LoginNewActivity;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterActivity;

/**
 * Opens the login screens: the code login / register screen and the account login screen.
 */
public class ModeController {

    public static void startLogin(Context context) {
        LoginAndRegisterActivity.startActivity(context);
    }

    public static void startLoginActivity(Context context) {
        LoginNewActivity.startLoginActivity(context);
    }
}
