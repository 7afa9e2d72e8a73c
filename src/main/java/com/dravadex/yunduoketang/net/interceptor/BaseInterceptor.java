/*
 * Serves as a base for OkHttp interceptors, giving subclasses two helpers. One reads a response
 * body as text in its declared charset. The other tests whether a URL contains any entry of a
 * fixed list of host fragments.
 */
package com.dravadex.yunduoketang.net.interceptor;

import com.dravadex.yunduoketang.util.CheckUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public abstract class BaseInterceptor implements Interceptor {
    /**
     * Entries are matched as substrings anywhere in the URL, so a path or query containing one
     * also matches.
     */
    private String[] GREENS_URLS = {"fir.im",
            "image.school-media.example"};

    protected String getResponseData(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes makes the source buffer the entire body in memory before
        // it is read.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // The charset comes from the Content-Type header; the platform default is used when
            // the header or its charset parameter is absent.
            charset = contentType.charset(charset);
        }
        // Reads a clone so the body's buffered bytes stay unconsumed for later readers; the whole
        // body was buffered above.
        return buffer.clone().readString(charset);
    }

    public boolean isGreenUrl(String url) {
        boolean isGreenUrl = false;
        if (CheckUtil.isNotEmpty(GREENS_URLS)) {
            for (String greens_url : GREENS_URLS) {
                // A null url throws NullPointerException here whenever the list is non-empty.
                if (url.contains(greens_url)) {
                    isGreenUrl = true;
                    break;
                }
            }
        }
        return isGreenUrl;
    }

}
