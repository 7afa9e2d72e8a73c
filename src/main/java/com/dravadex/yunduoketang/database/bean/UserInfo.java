/*
 * Plain data holder for one stored user record: a nullable Long key and five profile strings
 * (nickname, user name, mobile, head picture, sign), with no validation or derived values.
 * DaoSession registers it with UserInfoDao, which persists and reloads it.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "USER_INFO".
 */
public class UserInfo {

    private Long id;
    private String nickName;
    private String userName;
    private String mobile;
    private String headPicMax;
    private String userSign;

    public UserInfo() {
    }

    /**
     * Full constructor taking every field in declaration order; any argument may be null, since
     * every field is a boxed or String type and nothing is checked.
     */
    public UserInfo(Long id, String nickName, String userName, String mobile, String headPicMax, String userSign) {
        this.id = id;
        this.nickName = nickName;
        this.userName = userName;
        this.mobile = mobile;
        this.headPicMax = headPicMax;
        this.userSign = userSign;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadPicMax() {
        return headPicMax;
    }

    public void setHeadPicMax(String headPicMax) {
        this.headPicMax = headPicMax;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
