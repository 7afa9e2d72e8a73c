package com.dravadex.yunduoketang.view.bean;

import java.io.Serializable;

/**
 * Title and address of a page opened in WebViewActivity.
 */
public class WebviewBean implements Serializable {

    private String title;
    private String url;

    public WebviewBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
