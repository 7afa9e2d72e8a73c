/*
 * Turns an RxJava stream of server replies into two callbacks. onNext splits each reply by
 * isSucceed. onError(Throwable) maps transport and parsing failures to a code and a message from
 * HttpResponseCode. Both paths end in onError(int, String), whose default is an optional toast.
 */
package cn.com.velveno.taskcenter.baseframe.http.observer;

import android.content.Context;

import cn.com.velveno.taskcenter.api.HttpResponse;
import cn.com.velveno.taskcenter.api.HttpResponseCode;
import cn.com.velveno.taskcenter.utils.MyToastUtil;

import com.google.gson.JsonParseException;

import java.io.IOException;

import javax.net.ssl.SSLException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Passes a succeeded reply to onSuccess and everything else to onError(code, message). It keeps no
 * subscription state, so one instance can be subscribed again.
 */
public abstract class BaseObserver<T extends HttpResponse> implements Observer<T> {
    private final boolean mShowError;

    public BaseObserver(Context context) {
        this(context, true);
    }

    /**
     * @param showError false keeps onError from showing its toast
     */
    public BaseObserver(Context context, boolean showError) {
        mShowError = showError;
    }

    public abstract void onSuccess(T t);

    /**
     * Subclasses override this to react to failures; call super to keep the toast.
     */
    protected void onError(int errorCode, String error) {
        if (mShowError) {
            MyToastUtil.show(error);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // A reply that arrives can still be a failure the server reports; its own code and message
        // are passed on.
        if (t.isSucceed()) {
            onSuccess(t);
        } else {
            onError(t.getCode(), t.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The order of the checks matters: SSLException is an IOException, so it must be tested
        // before IOException or TLS failures would be reported as network errors.
        if (e instanceof HttpException) {
            onError(HttpResponseCode.HTTP_ERROR, HttpResponseCode.CONNECTION_EXCEPTION);
        } else if (e instanceof JsonParseException) {
            onError(HttpResponseCode.PARSE_ERROR, HttpResponseCode.CONNECTION_EXCEPTION);
        } else if (e instanceof SSLException) {
            onError(HttpResponseCode.SSL_ERROR, HttpResponseCode.CONNECTION_EXCEPTION);
        } else if (e instanceof IOException) {
            // Only plain I/O failures get the network-unavailable message; every other case shares
            // the connection message.
            onError(HttpResponseCode.NETWORK_ERROR, HttpResponseCode.NET_NOT_AVAILABLE);
        } else {
            onError(HttpResponseCode.UNKNOWN_ERROR, HttpResponseCode.CONNECTION_EXCEPTION);
        }
    }

    @Override
    public void onComplete() {
    }
}
