/*
 * A mutable holder of eight independent on/off flags, each with its own getter and setter. No
 * constructor sets them, so every flag starts false and a caller must switch on each element it
 * wants shown.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * Which rows and links of the login screen show.
 */
public class NewLoginStatus {

    private boolean poneLogin;
    private boolean passWord;
    private boolean passWordConfirm;
    private boolean username;
    private boolean verifyCode;
    private boolean forgotPWD;
    private boolean toLogin;
    private boolean protocol;

    /**
     * No setter touches another flag, so any combination can be set. Keeping the combination
     * meaningful, such as a confirm row only when a password row shows, is left to the caller.
     */
    public boolean isPoneLogin() {
        return poneLogin;
    }

    public void setPoneLogin(boolean poneLogin) {
        this.poneLogin = poneLogin;
    }

    public boolean isPassWord() {
        return passWord;
    }

    public void setPassWord(boolean passWord) {
        this.passWord = passWord;
    }

    public boolean isPassWordConfirm() {
        return passWordConfirm;
    }

    public void setPassWordConfirm(boolean passWordConfirm) {
        this.passWordConfirm = passWordConfirm;
    }

    public boolean isUsername() {
        return username;
    }

    public void setUsername(boolean username) {
        this.username = username;
    }

    public boolean isVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(boolean verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean isForgotPWD() {
        return forgotPWD;
    }

    public void setForgotPWD(boolean forgotPWD) {
        this.forgotPWD = forgotPWD;
    }

    public boolean isToLogin() {
        return toLogin;
    }

    public void setToLogin(boolean toLogin) {
        this.toLogin = toLogin;
    }

    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }
}
