package cn.com.velveno.taskcenter.baseframe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.velveno.taskcenter.utils.CanClickHelper;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inflates setLayout(), binds it, then applies the background. The fragment is registered on
 * EventBus once its views are bound, and onLazyInitData runs once, after the first layout.
 */
public abstract class BaseSupportFragment extends SupportFragment {

    private final CanClickHelper mCanClickHelper = new CanClickHelper();

    /**
     * A layout id, or a ready View.
     */
    public abstract Object setLayout();

    public abstract void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView);

    /**
     * 0 means no background.
     */
    protected abstract int setBackgroundRes();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = setLayout();
        View rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        onBindView(savedInstanceState, rootView);
        int backgroundRes = setBackgroundRes();
        if (backgroundRes != 0) {
            rootView.setBackgroundResource(backgroundRes);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Fragmentation's first-show hook; the data load waits for the first layout pass.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        final View view = getView();
        view.post(() -> {
            if (getView() == view) {
                onLazyInitData();
            }
        });
    }

    /**
     * Runs once, after the views have been laid out.
     */
    public void onLazyInitData() {
    }

    protected boolean canClick() {
        return mCanClickHelper.canClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object obj) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
