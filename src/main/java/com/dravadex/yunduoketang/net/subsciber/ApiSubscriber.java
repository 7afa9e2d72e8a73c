package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;
import android.util.Log;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reads a reply as {flag, msg, data} with data of the given class: flag 0 hands the data to
 * {@link #onHandleSuccess}, any other flag calls {@link #onDataFail} (which shows msg). The view's
 * progress dialog, if any, shows while the request runs.
 */
public abstract class ApiSubscriber<T> implements Observer<Response<String>> {
    private static final Gson GSON = new Gson();
    private final IProgressDialog mView;
    private final Class<T> mClass;
    protected String mMsg;

    public ApiSubscriber(IProgressDialog view, Class<T> cls) {
        mView = view;
        mClass = cls;
    }

    public ApiSubscriber(Class<T> cls) {
        this(null, cls);
    }

    @Override
    public void onSubscribe(Disposable d) {
        Dialog dialog = mView == null ? null : mView.getIProgressDialog();
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onNext(Response<String> response) {
        YunduoApiResult<T> result = GSON.fromJson(response.body(), TypeToken.getParameterized(YunduoApiResult.class, mClass).getType());
        if (result.getFlag() == 0) {
            onHandleSuccess(result.getData());
        } else {
            mMsg = result.getMsg();
            onDataFail();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        Log.e("ApiSubscriber", "request failed", e);
        ToastUtil.showToast(YunApplation.context, R.string.net_error_core);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    protected abstract void onHandleSuccess(T data);

    /** A reply with a non-zero flag: its message is shown. */
    protected void onDataFail() {
        ToastUtil.showStringToast(YunApplation.context, mMsg);
    }

    private void dismiss() {
        Dialog dialog = mView == null ? null : mView.getIProgressDialog();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
