package cn.com.velveno.taskcenter.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.com.velveno.taskcenter.baseframe.app.AppConfig;

/**
 * Short toasts on the application context; call on the main thread.
 */
public class MyToastUtil {

    public static void show(@StringRes int resId) {
        show(AppConfig.getApplicationContext().getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(AppConfig.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
