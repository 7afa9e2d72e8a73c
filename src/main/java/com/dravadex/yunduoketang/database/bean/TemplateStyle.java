/*
 * Holds one row of template styling: two int style numbers, a wrapFlag int and a themeColor
 * string.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "TEMPLATE_STYLE".
 */
public class TemplateStyle {

    /**
     * The fields are public, so code may read or write them directly; the setters only assign, so
     * both routes have the same effect.
     */
    public Long id;
    public int indexTemplateStyle;
    public int personalCenterTemplateStyle;
    public int wrapFlag;
    /**
     * Kept as a raw string; no colour format is parsed or checked here.
     */
    public String themeColor;

    public TemplateStyle() {
    }

    /**
     * Three int parameters in a row, so their order must match the fields; a swap still compiles.
     */
    public TemplateStyle(Long id, int indexTemplateStyle, int personalCenterTemplateStyle, int wrapFlag, String themeColor) {
        this.id = id;
        this.indexTemplateStyle = indexTemplateStyle;
        this.personalCenterTemplateStyle = personalCenterTemplateStyle;
        this.wrapFlag = wrapFlag;
        this.themeColor = themeColor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIndexTemplateStyle() {
        return indexTemplateStyle;
    }

    public void setIndexTemplateStyle(int indexTemplateStyle) {
        this.indexTemplateStyle = indexTemplateStyle;
    }

    public int getPersonalCenterTemplateStyle() {
        return personalCenterTemplateStyle;
    }

    public void setPersonalCenterTemplateStyle(int personalCenterTemplateStyle) {
        this.personalCenterTemplateStyle = personalCenterTemplateStyle;
    }

    public int getWrapFlag() {
        return wrapFlag;
    }

    public void setWrapFlag(int wrapFlag) {
        this.wrapFlag = wrapFlag;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
