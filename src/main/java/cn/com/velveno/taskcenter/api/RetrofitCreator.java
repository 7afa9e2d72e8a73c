/*
 * Creates Retrofit service proxies that share HttpClientCreator's client and use an RxJava2 call
 * adapter, so methods can return Observable. Each getRetrofit call builds a new Retrofit. Since
 * UrlList paths are relative, the url must end with "/", or Retrofit's builder throws.
 */
package cn.com.velveno.taskcenter.api;

import androidx.annotation.NonNull;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitCreator {
    public static Retrofit getRetrofit(String url, @NonNull Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .client(HttpClientCreator.getHttpClient())
                .baseUrl(url)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T getApiService(Class<T> clz, String url, @NonNull Converter.Factory converterFactory) {
        return getRetrofit(url, converterFactory).create(clz);
    }
}
