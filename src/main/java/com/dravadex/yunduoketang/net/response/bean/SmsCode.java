package com.dravadex.yunduoketang.net.response.bean;

/**
 * Reply data of "user/sendSms": the id the sent code is checked under.
 */
public class SmsCode {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
