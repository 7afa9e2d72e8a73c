/*
 * Stand-in for OkGo's Response<T> (com.lzy.net:okgo, not served): a converted reply body, none for an
 * error. The call, raw response and error are taken as OkGo takes them, but nothing reads them.
 */
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {
    private T body;

    public static <T> Response<T> success(boolean isFromCache, T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, Call rawCall, okhttp3.Response rawResponse, Throwable throwable) {
        return new Response<>();
    }

    public T body() {
        return body;
    }
}
