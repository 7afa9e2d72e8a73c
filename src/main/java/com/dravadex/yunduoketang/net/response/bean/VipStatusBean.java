package com.dravadex.yunduoketang.net.response.bean;

/**
 * Reply data of "user/vip-status"; vipStatus 1 means member.
 */
public class VipStatusBean {

    private int vipStatus;
    private String vipExpiredDateStr;

    public int getVipStatus() {
        return vipStatus;
    }

    public String getVipExpiredDateStr() {
        return vipExpiredDateStr;
    }
}
