/*
 * Ties a presenter's lifetime to the fragment's view by wrapping BaseSupportFragment's
 * onCreateView and onDestroyView.
 */
package cn.com.velveno.taskcenter.baseframe.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;

/**
 * Creates the presenter and attaches this fragment as its view before onBindView runs; detaches
 * it when the view is destroyed.
 */
@SuppressWarnings("unchecked")
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseSupportFragment {
    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made on each onCreateView, so a view rebuilt from the back stack gets
        // a fresh one. It is made before super, because onBindView runs inside super.onCreateView.
        mPresenter = createPresenter();
        // A subclass that is not a BaseView fails here with a ClassCastException.
        mPresenter.attachView((BaseView) this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // super unregisters from EventBus first; the presenter loses its view after that.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
