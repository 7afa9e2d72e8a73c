/*
 * Logs an OkHttp call on both sides of chain.proceed: the request line, headers and body go out as
 * one log record before the call, and the status, URL, elapsed time, headers and body as a second
 * record after it. The print level set through setPrintLevel decides how much of each record is
 * built. The log level set through setColorLevel is the java.util.logging level both records use.
 * Both fields can change between calls.
 */
package cn.com.velveno.taskcenter.api.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its response through java.util.logging under the given tag: the first
 * line at BASIC, the headers too at HEADERS, the bodies too at BODY.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger mLogger;
    private Level mPrintLevel = Level.NONE;
    private java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE nothing is built or logged, and the call goes straight through.
        if (mPrintLevel == Level.NONE) {
            return chain.proceed(request);
        }
        // BODY also implies headers, so the levels nest: BASIC ⊂ HEADERS ⊂ BODY.
        boolean logHeaders = mPrintLevel == Level.HEADERS || mPrintLevel == Level.BODY;
        boolean logBody = mPrintLevel == Level.BODY;

        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (logHeaders) {
            out.append('\n').append(request.headers());
        }
        if (logBody && request.body() != null) {
            // The body is written into its own Buffer, which is read as UTF-8 only for the log.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            out.append('\n').append(buffer.readUtf8());
        }
        mLogger.log(mColorLevel, out.toString());

        // The timer covers only proceed(), which means the later interceptors and the network, not
        // the logging above.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // This is the URL of the request that produced the response, so it can differ from the
        // first record if the call was redirected.
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.request().url())
                .append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            out.append('\n').append(response.headers());
        }
        if (logBody && response.body() != null) {
            // peekBody copies at most 1024 * 1024 = 1,048,576 bytes without consuming the body, so
            // the caller can still read it in full; longer bodies are cut short in the log.
            out.append('\n').append(response.peekBody(1024 * 1024L).string());
        }
        mLogger.log(mColorLevel, out.toString());
        return response;
    }
}
