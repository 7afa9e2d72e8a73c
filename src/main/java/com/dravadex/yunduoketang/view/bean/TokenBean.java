/*
 * Has no setters or constructor, so only reflection, such as a JSON parser, fills its two fields.
 */
package com.dravadex.yunduoketang.view.bean;

/**
 * Reply data of "user/mall-token".
 */
public class TokenBean {

    private String mallDomain;
    private String accessToken;

    public String getMallDomain() {
        return mallDomain;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
