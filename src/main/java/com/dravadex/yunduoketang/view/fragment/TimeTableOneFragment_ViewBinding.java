/*
 * Connects the fragment's layout views to its fields: the title, week calendar, schedule list and
 * back button. The back button's clicks go through a debouncing listener to viewClick. unbind
 * reverses each step and can run only once per binding.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.necer.calendar.WeekCalendar;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment_ViewBinding;

public class TimeTableOneFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TimeTableOneFragment target;

    /**
     * The back button view is kept separately so unbind can remove its click listener after the
     * fragment's own field has been cleared.
     */
    private View toolbarBackView;

    @UiThread
    public TimeTableOneFragment_ViewBinding(final TimeTableOneFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", LQRRecyclerView.class);
        View view;
        // If the view is missing, the description text names both the field and the click method
        // in the error raised.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'viewClick'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", Button.class);
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TimeTableOneFragment target = this.target;
        // A second unbind fails because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.weekCalendar = null;
        target.mRecyclerView = null;
        target.toolbar_back = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;

        super.unbind();
    }
}
