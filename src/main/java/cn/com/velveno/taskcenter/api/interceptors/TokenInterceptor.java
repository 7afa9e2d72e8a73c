/*
 * Adds a "token" header holding EnterManager's current access token, plus "getToken: 1", to every
 * request. header() replaces existing values, and buildRequest is static so
 * RefreshInvalidTokenInterceptor can reuse it for retries.
 */
package cn.com.velveno.taskcenter.api.interceptors;

import cn.com.velveno.taskcenter.manager.EnterManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static final String TOKEN_PREFIX = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(buildRequest(chain.request().newBuilder()));
    }

    public static Request buildRequest(Request.Builder builder) {
        return builder
                .header("token", "" + EnterManager.getInstance().getConfigBean().getAccessToken())
                .header("getToken", "1")
                .build();
    }
}
