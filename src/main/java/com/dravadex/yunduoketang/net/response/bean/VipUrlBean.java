package com.dravadex.yunduoketang.net.response.bean;

/**
 * Reply data of "user/vip-url".
 */
public class VipUrlBean {

    private String vipUrl;

    public String getVipUrl() {
        return vipUrl;
    }
}
