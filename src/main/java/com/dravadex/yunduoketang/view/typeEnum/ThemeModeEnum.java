package com.dravadex.yunduoketang.view.typeEnum;

/**
 * Page templates of the home and user screens, chosen by the codes the school's TemplateStyle
 * holds. The home mode also carries the theme colour and the wrap flag.
 */
public enum ThemeModeEnum {
    MODE_DEFAULT(0), MODE_ONE(1), MODE_TWO(2), MODE_THREE(3), MODE_FOUR(4), MODE_FIVE(5);

    private final int code;
    private boolean wrap;
    private String themeColor = "themeBlue";

    ThemeModeEnum(int code) {
        this.code = code;
    }

    public static ThemeModeEnum getTypeEnumByCodeWithDeafultType(int code, ThemeModeEnum defaultType) {
        for (ThemeModeEnum mode : values()) {
            if (mode.code == code) {
                return mode;
            }
        }
        return defaultType;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
