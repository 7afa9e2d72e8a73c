package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;

/**
 * The app's and the signed-in user's settings, kept in SharedPreferences so they survive restarts.
 * Ids read -1 while unset; a user id of -1 means nobody is logged in.
 */
public class Setting {
    private static final String FILE = "yunduo_setting";
    private static final String FIRST = "first";
    private static final String COMPANY_ID = "companyId";
    private static final String USER_ID = "userId";
    private static final String SCHOOL_ID = "schoolId";
    private static final String STU_ID = "stuId";
    private static final String TOKEN = "token";
    private static final String TOKEN_SIGN = "tokenSign";
    private static final String VIP = "vip";
    private static final String VIP_EXPIRED = "vipExpiredDate";
    private static final String PHONE = "phoneNum";
    private static final String LOGIN_ACCOUNT = "loginAccount";
    private static final String SCHOOL_URL = "schoolUrl";

    private static Setting instance;
    private final Context mContext;
    private final SharedPreferences sp;

    private Setting(Context context) {
        mContext = context;
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static Setting getInstance() {
        return getInstance(YunApplation.context);
    }

    public static synchronized Setting getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.mContext != app) {
            instance = new Setting(app);
        }
        return instance;
    }

    /** True until the first-run consent is given with {@link #setFirst()}. */
    public boolean isFirst() {
        return sp.getBoolean(FIRST, true);
    }

    /** Records that the first run is over. */
    public void setFirst() {
        sp.edit().putBoolean(FIRST, false).apply();
    }

    /** The chosen school, else the one this build ships for. */
    public long getCompanyId() {
        return sp.getLong(COMPANY_ID, mContext.getResources().getInteger(R.integer.company_id));
    }

    public void setCompanyId(long companyId) {
        sp.edit().putLong(COMPANY_ID, companyId).apply();
    }

    public long getUserId() {
        return sp.getLong(USER_ID, -1);
    }

    public void setUserId(long userId) {
        sp.edit().putLong(USER_ID, userId).apply();
    }

    public long getSchoolId() {
        return sp.getLong(SCHOOL_ID, -1);
    }

    public void setSchoolId(long schoolId) {
        sp.edit().putLong(SCHOOL_ID, schoolId).apply();
    }

    public int getStuId() {
        return sp.getInt(STU_ID, -1);
    }

    public void setStuId(int stuId) {
        sp.edit().putInt(STU_ID, stuId).apply();
    }

    public String getToken() {
        return sp.getString(TOKEN, "");
    }

    public void setToken(String token) {
        sp.edit().putString(TOKEN, token).apply();
    }

    public String getTokenSign() {
        return sp.getString(TOKEN_SIGN, "");
    }

    public void setTokenSign(String sign) {
        sp.edit().putString(TOKEN_SIGN, sign).apply();
    }

    /** The login's VIP flag and the user centre's VIP status are one value (1 = member). */
    public void setVipFlag(int vipFlag) {
        setVip(vipFlag);
    }

    public void setVip(int vipStatus) {
        sp.edit().putInt(VIP, vipStatus).apply();
    }

    public boolean isVip() {
        return sp.getInt(VIP, 0) == 1;
    }

    public void saveVipExpiredDate(String date) {
        sp.edit().putString(VIP_EXPIRED, date).apply();
    }

    public void setPhoneNum(String phone) {
        sp.edit().putString(PHONE, phone).apply();
    }

    public void saveLoginAccount(String account) {
        sp.edit().putString(LOGIN_ACCOUNT, account).apply();
    }

    /** The last account that logged in, "" when none. */
    public String getLoginAccount() {
        return sp.getString(LOGIN_ACCOUNT, "");
    }

    public String getSchoolUrl() {
        return sp.getString(SCHOOL_URL, "");
    }

    /** Logs out: drops the user's ids, sign and VIP state; the school choice and last account stay. */
    public void clearUserInfo() {
        sp.edit().remove(USER_ID).remove(TOKEN_SIGN).remove(STU_ID).remove(VIP).remove(VIP_EXPIRED)
                .remove(PHONE).apply();
    }
}
