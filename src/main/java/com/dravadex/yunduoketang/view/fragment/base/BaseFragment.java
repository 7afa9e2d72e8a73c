/*
 * Visibility comes from two places: onResume/onPause for the lifecycle and setUserVisibleHint for
 * pager switches. Both go through dispatchVisible, so the first-show callback fires once per
 * instance. The class also gives request subscribers a progress dialog built on first use, shows
 * errors as toasts and filters quick repeat taps.
 */
package com.dravadex.yunduoketang.view.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravadex.yunduoketang.net.subsciber.IProgressDialog;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

/**
 * Base of the app's fragments. onCreateComponent runs once in onCreate; onCreateView calls
 * initView (which calls setContentView) and setListener. Visibility: onFirstUserVisible the first
 * time the fragment is shown (true when shown as it is created or resumed, false when a pager
 * swipes to it), then onUserVisible / onUserInvisible.
 */
public abstract class BaseFragment extends Fragment implements IProgressDialog {
    protected Activity context;
    protected Activity activity;
    protected View mContentView;
    protected ProgressDialog mDialog;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private boolean mFirstVisibleDone;
    private long mLastClick;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // context and activity hold the same host Activity; both are set on attach and are not
        // cleared here.
        context = getActivity();
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so only non-view state can be prepared there.
        onCreateComponent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        // initView runs before setListener, so listeners can reach the views it inflated. If
        // initView never calls setContentView, mContentView stays null and no view is returned.
        initView(savedInstanceState);
        setListener();
        return mContentView;
    }

    protected void setContentView(int layoutResId) {
        // Uses the inflater and container saved in onCreateView, so it works only from initView
        // onward. attachToRoot false leaves attaching the view to the framework.
        mContentView = mInflater.inflate(layoutResId, mContainer, false);
    }

    protected void onCreateComponent() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    public abstract void onFirstUserVisible(boolean isCreateViewInit);

    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    @Override
    public void onResume() {
        super.onResume();
        // On resume, only a fragment whose hint is visible gets a callback; true marks this as the
        // created-or-resumed path.
        if (getUserVisibleHint()) dispatchVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends onUserInvisible only if a visible callback has already fired, so a page never
        // hidden-notified without first being shown.
        if (getUserVisibleHint() && mFirstVisibleDone) onUserInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored; onResume dispatches it later.
        if (!isResumed()) return;
        if (isVisibleToUser) {
            dispatchVisible(false);
        } else if (mFirstVisibleDone) {
            onUserInvisible();
        }
    }

    /**
     * Example: page A resumes visible and gets onFirstUserVisible(true). A swipe to B gives A
     * onUserInvisible and B, already resumed, onFirstUserVisible(false). Swiping back gives A
     * onUserVisible.
     */
    private void dispatchVisible(boolean isCreateViewInit) {
        if (mFirstVisibleDone) {
            onUserVisible();
        } else {
            mFirstVisibleDone = true;
            onFirstUserVisible(isCreateViewInit);
        }
    }

    /** False for a second tap within 500 ms. */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // Example: taps at 1000 and 1300 ms; the second is refused because 300 < 500. A rejected
        // tap doesn't move mLastClick, so a tap at 1600 passes. mLastClick starts at 0, so the
        // first tap always passes.
        if (now - mLastClick < 500) return false;
        mLastClick = now;
        return true;
    }

    public void noticeError(String msg) {
        ToastUtil.showStringToast(getContext(), msg);
    }

    @Override
    public Dialog getIProgressDialog() {
        // Built once on first request. It is null while the fragment has no context.
        if (mDialog == null && getContext() != null) mDialog = new ProgressDialog(getContext());
        return mDialog;
    }
}
