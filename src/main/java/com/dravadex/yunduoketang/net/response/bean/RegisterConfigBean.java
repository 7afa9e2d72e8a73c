/*
 * Holds a school's register switches. Being Serializable lets it travel in an Intent or Bundle
 * between screens. Switches the reply leaves out read false, and protocolUrl reads null.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.io.Serializable;

/**
 * The school's register settings, handed between the login screens as an extra.
 */
public class RegisterConfigBean implements Serializable {

    private boolean closeRegister;
    private boolean mobileRegister;
    private boolean usernameRegister;
    private String protocolUrl;

    public boolean isCloseRegister() {
        return closeRegister;
    }

    public boolean isMobileRegister() {
        return mobileRegister;
    }

    public boolean isUsernameRegister() {
        return usernameRegister;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
