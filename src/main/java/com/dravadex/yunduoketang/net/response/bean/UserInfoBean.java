/*
 * Holds the level and membership fields of the current-user reply. vipIsOverdue and
 * userVipConfigIco stay as the server's text; numbers the reply leaves out read 0.
 */
package com.dravadex.yunduoketang.net.response.bean;

/**
 * Level and membership part of the "user/getCurrentUser" reply.
 */
public class UserInfoBean {

    private int vipFlag;
    private long memberId;
    private int memberStatus;
    private String vipIsOverdue;
    private String userVipConfigIco;

    public int getVipFlag() {
        return vipFlag;
    }

    public long getMemberId() {
        return memberId;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getVipIsOverdue() {
        return vipIsOverdue;
    }

    public String getUserVipConfigIco() {
        return userVipConfigIco;
    }
}
