package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The screen after the splash: gets the token ("company/getUserToken", the user's own when logged in)
 * and the school's app config ("company/app-config": bottom menu rows, template style, services,
 * question-bank names), stores them for the main screen, then opens MainActivity and closes. When a
 * request fails the main screen opens on what was stored before.
 */
public class ShowActivity extends BaseActivity {

    /** The reply of "company/app-config". */
    static class AppConfig {
        List<MenuBarBean> menuBar;
        TemplateStyle templateStyle;
        SysConfigService sysConfigService;
        TikuTopicConfig tikuTopicConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getUserToken();
    }

    private void getUserToken() {
        Setting setting = Setting.getInstance(this);
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("companyId", setting.getCompanyId());
        if (setting.getUserId() != -1) {
            object.addProperty("userId", setting.getUserId());
            if (CheckUtil.isNotEmpty(setting.getTokenSign())) {
                object.addProperty("sign", setting.getTokenSign());
            }
        }
        getNetManager().getApiDataFirstNet("company/getUserToken", object).subscribe(new Step<String>(String.class) {
            @Override
            protected void onHandleSuccess(String token) {
                setting.setToken(token);
                getAppConfig();
            }
        });
    }

    private void getAppConfig() {
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(this).getToken());
        getNetManager().getApiDataFirstNet("company/app-config", object).subscribe(new Step<AppConfig>(AppConfig.class) {
            @Override
            protected void onHandleSuccess(AppConfig config) {
                DaoSession daoSession = getDaoSession();
                daoSession.getMenuBarBeanDao().deleteAll();
                daoSession.getMenuBarBeanDao().insertInTx(config.menuBar);
                daoSession.getTemplateStyleDao().deleteAll();
                daoSession.getTemplateStyleDao().insert(config.templateStyle);
                daoSession.getSysConfigServiceDao().deleteAll();
                daoSession.getSysConfigServiceDao().insert(config.sysConfigService);
                daoSession.getTikuTopicConfigDao().deleteAll();
                daoSession.getTikuTopicConfigDao().insert(config.tikuTopicConfig);
                toMain();
            }
        });
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /** A step of the preparation: a failed one is told (by ApiSubscriber) and the main screen opens. */
    private abstract class Step<T> extends ApiSubscriber<T> {
        Step(Class<T> cls) {
            super(cls);
        }

        @Override
        protected void onDataFail() {
            super.onDataFail();
            toMain();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            toMain();
        }
    }
}
