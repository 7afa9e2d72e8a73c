/*
 * Stores the question-selection choice as Gson JSON under the key selectQueInfo in the baseinfo_sp
 * preferences, and reads it back as a SelectQueInfoObj. One lazily created instance is shared. Its
 * context comes from AppConfig.getApplicationContext(), and AppConfig.init(context) is called in
 * EnterManager's constructor.
 */
package cn.com.velveno.taskcenter.sp;

import android.content.Context;
import android.text.TextUtils;

import cn.com.velveno.taskcenter.baseframe.app.AppConfig;
import cn.com.velveno.taskcenter.baseframe.preference.SharedPreferencesHelper;

import com.google.gson.Gson;

public class BaseInfoSPHelper {

    private static final String SP_NAME = "baseinfo_sp";
    private static BaseInfoSPHelper sHelper;

    private SharedPreferencesHelper mHelper;
    private Gson mGson;

    private BaseInfoSPHelper(Context context) {
        mHelper = new SharedPreferencesHelper(context, SP_NAME);
        mGson = new Gson();
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static BaseInfoSPHelper getInstance() {
        if (sHelper == null) {
            synchronized (BaseInfoSPHelper.class) {
                if (sHelper == null) {
                    sHelper = new BaseInfoSPHelper(AppConfig.getApplicationContext());
                }
            }
        }
        return sHelper;
    }

    public void saveSelectQueInfo(SelectQueInfoObj baseInfoBean) {
        String json = mGson.toJson(baseInfoBean);
        mHelper.putString("selectQueInfo", json);
    }

    public SelectQueInfoObj getSelectQueInfo(){
        String json = mHelper.getString("selectQueInfo");
        // A null or empty stored string returns null instead of being parsed.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return mGson.fromJson(json, SelectQueInfoObj.class);
    }
}
