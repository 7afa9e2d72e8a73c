/*
 * Builds one ApiService lazily on the first getApiService call, using Gson conversion and the base
 * URL from EnterManager's config, so that config must be set before the first call.
 */
package cn.com.velveno.taskcenter.api;

import cn.com.velveno.taskcenter.manager.EnterManager;

import retrofit2.converter.gson.GsonConverterFactory;

public class ApiCreator {
    private static class Holder {
        private static ApiService sApiService =
                RetrofitCreator.getApiService(ApiService.class,
                        EnterManager.getInstance().getConfigBean().getUrl(),
                        GsonConverterFactory.create());
    }

    public static ApiService getApiService() {
        return Holder.sApiService;
    }
}
