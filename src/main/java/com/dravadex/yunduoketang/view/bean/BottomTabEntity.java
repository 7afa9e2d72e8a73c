package com.dravadex.yunduoketang.view.bean;

import com.dravadex.yunduoketang.R;
import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the main screen's bottom bar. The icon name is a drawable's name; its selected form is
 * the drawable of the same name with "_select" added.
 */
public class BottomTabEntity implements CustomTabEntity {
    private final String title;
    private final String iconName;

    /**
     * @param statusBarDarkFont whether the host's status bar uses dark text (home mode five); the
     *                          tab looks the same either way
     */
    public BottomTabEntity(String title, String iconName, boolean statusBarDarkFont) {
        this.title = title;
        this.iconName = iconName;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return getDrawableId(iconName + "_select");
    }

    @Override
    public int getTabUnselectedIcon() {
        return getDrawableId(iconName);
    }

    private static int getDrawableId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
