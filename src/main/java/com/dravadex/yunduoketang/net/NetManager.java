package com.dravadex.yunduoketang.net;

import com.dravadex.yunduoketang.net.request.BasicBean;
import com.google.gson.JsonObject;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's one HTTP client: POSTs the request JSON to ROOT_URL + path and delivers the reply body
 * on the main thread. "First net" requests fall back to the last good reply of the same request when
 * the network fails.
 */
public class NetManager {
    /** Path of the app-update check (the code names none; chosen for the server stand-in). */
    public static final String APP_UPDATE_PATH = "app/version";
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static NetManager instance;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Map<String, String> mCache = new ConcurrentHashMap<>();

    public static synchronized NetManager getInstance() {
        if (instance == null) instance = new NetManager();
        return instance;
    }

    public Observable<Response<String>> getApiData(String path, JsonObject params) {
        return getApiData(path, params, CacheMode.NO_CACHE);
    }

    public Observable<Response<String>> getApiData(String path, JsonObject params, CacheMode cacheMode) {
        return request(path, params, cacheMode != CacheMode.NO_CACHE);
    }

    /** Network first; the cached reply of the same request only when the network fails. */
    public Observable<Response<String>> getApiDataFirstNet(String path, JsonObject params) {
        return request(path, params, true);
    }

    /** Reply: {flag, data:[{num, url, desc, forceUpgrade}]}. */
    public Observable<Response<String>> getAppUpdateData() {
        return getApiData(APP_UPDATE_PATH, BasicBean.newInstance());
    }

    private Observable<Response<String>> request(String path, JsonObject params, boolean readCacheOnFail) {
        final String json = params.toString();
        final String key = path + json;
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(UrlList.ROOT_URL + path).post(RequestBody.create(JSON, json)).build();
            Call call = mClient.newCall(request);
            try (okhttp3.Response raw = call.execute()) {
                if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + path);
                String body = raw.body().string();
                mCache.put(key, body);
                return Response.success(false, body, call, raw);
            } catch (IOException e) {
                String cached = readCacheOnFail ? mCache.get(key) : null;
                if (cached == null) throw e;
                return Response.success(true, cached, call, null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Downloads url into the callback's file; progress and the result reach it on the main thread. */
    public void downLoadFile(String url, FileCallback callback) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
