/*
 * Library entry point. init(context, bean) builds the instance that getInstance() returns, and
 * getInstance() returns null until init has run. The constructor sets up AppConfig with a token
 * interceptor added before a body-level logging interceptor. The pad flag drives both the
 * text-size offset from getAddSize and the asset folder chosen by getHtmlPath. The start methods
 * open the task list, the practice list and the wrong-question screen.
 */
package cn.com.velveno.taskcenter.manager;

import android.content.Context;

import cn.com.velveno.taskcenter.api.interceptors.HttpLoggingInterceptor;
import cn.com.velveno.taskcenter.api.interceptors.TokenInterceptor;
import cn.com.velveno.taskcenter.baseframe.app.AppConfig;
import cn.com.velveno.taskcenter.ui.practicelist.PracticeListActivity;
import cn.com.velveno.taskcenter.ui.tasklist.TaskListActivity;
import cn.com.velveno.taskcenter.ui.wrongque.WrongQueActivity;
import cn.com.velveno.taskcenter.utils.MyScreenUtil;

import java.util.logging.Level;

public class EnterManager {

    private static EnterManager sManager;

    /**
     * Each call replaces the previous instance and runs the AppConfig setup again.
     */
    public static void init(Context context, ConfigBean bean) {
        sManager = new EnterManager(context, bean);
    }

    public static EnterManager getInstance() {
        return sManager;
    }

    private ConfigBean mConfigBean;

    public EnterManager(Context context, ConfigBean configBean) {
        mConfigBean = configBean;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("libTaskCenter");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        AppConfig.init(context)
                .withInterceptor(new TokenInterceptor())
                .withInterceptor(loggingInterceptor)
                .configure();
    }

    private boolean mIsPad;

    public boolean isPad() {
        return mIsPad;
    }

    public void setPad(boolean pad) {
        mIsPad = pad;
    }

    public ConfigBean getConfigBean() {
        return mConfigBean;
    }

    public void start(Context context) {
        TaskListActivity.start(context);
    }

    public void startExercisesCenter(Context context) {
        PracticeListActivity.start(context);
    }

    public void startWrongQue(Context context){
        WrongQueActivity.start(context, -1);
    }

    /**
     * On a pad this returns the negative of sp2px for 1.0f, so if that gives 3px the result is
     * -3f; otherwise it returns 0f.
     */
    public float getAddSize() {
        float addMul = MyScreenUtil.sp2px(AppConfig.getApplicationContext(), 1.0f) * -1.0f;
        return mIsPad ? addMul : 0f;
    }

    public String getHtmlPath(String path){
        String prefix = getInstance().isPad() ? "hd/" : "phone/";
        return "file:////android_asset/" + prefix + path;
    }
}
