/*
 * Adds a progress dialog to BaseSubscriber. onSubscribe shows the owner's dialog, and both error
 * and completion close it before the base handling runs, so the dialog closes on either ending.
 * With showProgress false or a null owner, it behaves as a plain BaseSubscriber.
 */
package com.dravadex.yunduoketang.net.subsciber;

import android.app.Dialog;

import io.reactivex.disposables.Disposable;

/**
 * A subscriber that shows the owner's progress dialog while the request runs.
 */
public abstract class YunduoProgressSubscriber<T> extends BaseSubscriber<T> {
    private final IProgressDialog mOwner;
    private final boolean mShowProgress;

    public YunduoProgressSubscriber(IProgressDialog owner, boolean showProgress) {
        mOwner = owner;
        mShowProgress = showProgress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is fetched from the owner on each call instead of being kept. The isShowing
        // check skips a second show when another request already has the dialog up.
        Dialog dialog = mShowProgress && mOwner != null ? mOwner.getIProgressDialog() : null;
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    protected void onHandleError(Throwable e) {
        dismiss();
        super.onHandleError(e);
    }

    @Override
    protected void onHandleComplete() {
        dismiss();
        super.onHandleComplete();
    }

    private void dismiss() {
        Dialog dialog = mShowProgress && mOwner != null ? mOwner.getIProgressDialog() : null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
