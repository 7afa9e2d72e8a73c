/*
 * Builds the single OkHttpClient that every Retrofit instance shares. Interceptors registered in
 * AppConfig under ConfigKeys.INTERCEPTOR are added in list order, then a 60 s read timeout and a
 * 20 s connect timeout are applied. Holder builds the client on the first getHttpClient call, and
 * class initialization makes that thread-safe.
 */
package cn.com.velveno.taskcenter.api;

import cn.com.velveno.taskcenter.baseframe.app.AppConfig;
import cn.com.velveno.taskcenter.baseframe.app.ConfigKeys;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

final class HttpClientCreator {

    private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();
    private static final int READ_TIME_OUT = 60;
    private static final int CONNECT_TIME_OUT = 20;
    private static final ArrayList<Interceptor> INTERCEPTORS = AppConfig.getConfiguration(ConfigKeys.INTERCEPTOR);

    /**
     * Changes the shared static BUILDER. Only Holder's initializer calls it, and that runs once,
     * so each interceptor is added once.
     */
    private static OkHttpClient.Builder addInterceptor() {
        if (INTERCEPTORS != null && !INTERCEPTORS.isEmpty()) {
            for (Interceptor interceptor : INTERCEPTORS) {
                BUILDER.addInterceptor(interceptor);
            }
        }
        return BUILDER;
    }

    private static final class Holder {
        private static final OkHttpClient INSTANCE = addInterceptor().readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient getHttpClient() {
        return Holder.INSTANCE;
    }
}
