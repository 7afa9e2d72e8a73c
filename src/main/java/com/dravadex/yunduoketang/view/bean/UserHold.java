/*
 * Every value is set once in the constructor and only read afterwards through getters.
 */
package com.dravadex.yunduoketang.view.bean;

import android.os.Bundle;

/**
 * One row of the user centre: title, icon and the screen it opens.
 */
public class UserHold {

    private String title;
    private int icon;
    private Class<?> clazz;
    /**
     * Extras for the opened screen. Every row built by UserPresenter passes null here.
     */
    private Bundle bd;
    /**
     * UserPresenter sets this true for its first four rows and false for settings.
     */
    private boolean requireLogin;

    public UserHold(String title, int icon, Class<?> clazz, Bundle bd, boolean requireLogin) {
        this.title = title;
        this.icon = icon;
        this.clazz = clazz;
        this.bd = bd;
        this.requireLogin = requireLogin;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Bundle getBd() {
        return bd;
    }

    public boolean isRequireLogin() {
        return requireLogin;
    }
}
