/*
 * Builds the JSON object of common parameters sent with requests. Device and app values are
 * gathered once into a lazily created static instance. School settings are read fresh from Setting
 * on each call. Each call returns a new JsonObject filled from that cache.
 */
package com.dravadex.yunduoketang.net.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.AppInfoManager;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.util.Setting;

public class BasicBean {

    protected String v;//版本号 应用版本号
    /**
     * Fixed client type, sent as the string "2".
     */
    protected String os = "2";//客户端类型
    protected String osv;//操作系统版本号
    protected String model;//设备型号
    protected String screen;//分辨率
    protected String density;//密度
    protected String uuid;//uuid
    private String phoneNumber; //手机号码

    private static BasicBean instance;

    /**
     * Gathers every device and app value once, through the manager singletons obtained from the
     * given context.
     */
    public BasicBean(Context context) {
        //基础信息
        v = AppInfoManager.getInstance(context).getVersionName();
        uuid = DeviceInfoManager.getInstance(context).getUUID();
        osv = DeviceInfoManager.getInstance(context).getOSVersion();
        model = DeviceInfoManager.getInstance(context).getDeviceModule();
        screen = DeviceInfoManager.getInstance(context).getScreenWidth() + "x" + DeviceInfoManager.getInstance(context).getScreenHeight();
        density = DeviceInfoManager.getInstance(context).getDensity() + "";
        phoneNumber = DeviceInfoManager.getInstance(context).getPhoneNumber();
    }

    //获取实例（返回对象）
    public static JsonObject newInstance() {
        // Relies on the application's static context being set before the first call.
        return newInstance(YunApplation.context);
    }

    //获取实例（返回对象）
    public static JsonObject newInstance(Context context) {
        // Only the first call's context fills the cache. Later calls with other contexts affect
        // only the Setting reads.
        if (instance == null) {
            instance = new BasicBean(context);
        }

        //设置参数
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("v", instance.v);
        jsonObject.addProperty("os", instance.os + "");
        jsonObject.addProperty("osv", instance.osv);
        jsonObject.addProperty("model", instance.model);
        jsonObject.addProperty("screen", instance.screen);
        jsonObject.addProperty("density", instance.density + "");
        jsonObject.addProperty("uuid", instance.uuid);
        jsonObject.addProperty("phoneNum", instance.phoneNumber);
        jsonObject.addProperty("domain", Setting.getInstance(context).getSchoolUrl());
        jsonObject.addProperty("optType", "android");
        jsonObject.addProperty("appType", 1);
        long tschoolId = Setting.getInstance(context).getSchoolId();
        // A value of -1 means no school id is stored, so the key is left out.
        if (tschoolId != -1) {
            jsonObject.addProperty("tSchoolId", tschoolId);
        }
        return jsonObject;
    }

    //获取实例（返回对象）-更多信息
    public static JsonObject newInstanceIncludeMore(Context context) {
        // With a stored id such as 42, the result carries both "tSchoolId":42 and "schoolId":42,
        // since both come from the same setting.
        JsonObject jsonObject = newInstance(context);
        long schoolId = Setting.getInstance(context).getSchoolId();
        if (schoolId != -1) {
            jsonObject.addProperty("schoolId", schoolId);
        }
        return jsonObject;
    }
}
