/*
 * Adapts an RxJava Observer to three hooks: each item goes to onHandleSuccess, an error to
 * onHandleError, and completion to onHandleComplete. Subclasses override only what they need,
 * keeping the shared error handling.
 */
package com.dravadex.yunduoketang.net.subsciber;

import android.util.Log;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each reply to {@link #onHandleSuccess}; a failed request is logged and told to the user.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        onHandleComplete();
    }

    protected abstract void onHandleSuccess(T t);

    /**
     * Logs the throwable and shows the shared network-error toast; an override that calls super
     * keeps both.
     */
    protected void onHandleError(Throwable e) {
        Log.e("BaseSubscriber", "request failed", e);
        ToastUtil.showToast(YunApplation.context, R.string.net_error_core);
    }

    /**
     * Empty here; YunduoProgressSubscriber uses it to close its dialog when the request ends
     * normally.
     */
    protected void onHandleComplete() {
    }
}
