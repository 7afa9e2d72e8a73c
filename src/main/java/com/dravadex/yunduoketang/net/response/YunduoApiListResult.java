package com.dravadex.yunduoketang.net.response;

import java.util.List;

/**
 * The server's reply envelope with a list as data: flag 0 means success, msg tells why otherwise.
 */
public class YunduoApiListResult<T> {

    private int flag;
    private String msg;
    private List<T> data;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
