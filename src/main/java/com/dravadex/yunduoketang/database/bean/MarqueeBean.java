/*
 * Holds one row of marquee text with its id; nothing here checks or trims the content.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "MARQUEE_BEAN".
 */
public class MarqueeBean {

    private Long id;
    private String content;

    public MarqueeBean() {
    }

    /**
     * Either argument may be null; both are stored as given.
     */
    public MarqueeBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
