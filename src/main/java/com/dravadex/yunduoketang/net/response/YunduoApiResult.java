package com.dravadex.yunduoketang.net.response;

/**
 * The server's reply envelope: flag 0 means success, msg tells why otherwise.
 */
public class YunduoApiResult<T> {

    private int flag;
    private String msg;
    private T data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
