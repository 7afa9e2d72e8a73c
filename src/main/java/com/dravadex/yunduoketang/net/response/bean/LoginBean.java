/*
 * Carries the login reply's fields. stuId and schoolId are boxed Integer, so they read null when
 * the reply leaves them out, while the int and long fields read 0.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * Reply data of "user/login" and "user/login-Register".
 */
public class LoginBean {

    private long userId;
    private String sign;
    private Integer stuId;
    private int vipFlag;
    private Integer schoolId;
    private int isRegister;

    public long getUserId() {
        return userId;
    }

    public String getSign() {
        return sign;
    }

    public Integer getStuId() {
        return stuId;
    }

    public int getVipFlag() {
        return vipFlag;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public int getIsRegister() {
        return isRegister;
    }
}
