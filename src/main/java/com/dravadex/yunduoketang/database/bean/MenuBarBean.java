/*
 * Holds one menu bar entry: its name, a sequence number and a pageType string, all set and read
 * without checks.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "MENU_BAR_BEAN".
 */
public class MenuBarBean {

    private Long id;
    private String name;
    /**
     * A primitive, so it reads 0 when unset; nothing in this class sorts entries by it.
     */
    private int sequence;
    /**
     * Stored as a free string; this class does not limit it to any set of values.
     */
    private String pageType;

    public MenuBarBean() {
    }

    public MenuBarBean(Long id, String name, int sequence, String pageType) {
        this.id = id;
        this.name = name;
        this.sequence = sequence;
        this.pageType = pageType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
