/*
 * Holds one search history row, the text and its id, stored as given with no checks.
 */
package com.dravadex.yunduoketang.database.bean;

/**
 * Entity mapped to table "SEARCH_HISTORY".
 */
public class SearchHistory {

    private Long id;
    private String content;

    public SearchHistory() {
    }

    /**
     * A null id is allowed, since the field is boxed.
     */
    public SearchHistory(Long id, String content) {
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
