package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the login screens: the code login / register screen and the account login screen.
 */
public class ModeController {
    private static final String LOGIN = "com.dravadex.yunduoketang.view.activity.";

    public static void startLogin(Context context) {
        context.startActivity(new Intent().setClassName(context, LOGIN + "loginnew.LoginAndRegisterActivity"));
    }

    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent().setClassName(context, LOGIN + "login.LoginNewActivity"));
    }
}
