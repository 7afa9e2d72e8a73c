package com.dravadex.yunduoketang.view.bean;

/**
 * Reply data of the account check before registering; 1 means taken.
 */
public class CheckAccountBean {

    private int mobileExist;
    private int userNameExist;
    private int codeExist;
    private String msg;

    public int getMobileExist() {
        return mobileExist;
    }

    public int getUserNameExist() {
        return userNameExist;
    }

    public int getCodeExist() {
        return codeExist;
    }

    public String getMsg() {
        return msg;
    }
}
