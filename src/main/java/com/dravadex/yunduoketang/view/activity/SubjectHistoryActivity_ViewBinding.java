/*
 * Binds SubjectHistoryActivity's pager, tab strip, both toolbar buttons and title to views under a
 * root, and wires the left toolbar button to the activity's back method. unbind undoes both. The
 * root is the window's decor view unless one is passed in, so the content view must already be
 * set.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.ViewPager;
import com.dravadex.yunduoketang.view.widget.YunduoSlidingTabLayout;

/**
 * ButterKnife binding of SubjectHistoryActivity (written by hand like the generated ones).
 */
public class SubjectHistoryActivity_ViewBinding implements Unbinder {
  private SubjectHistoryActivity target;

  /**
   * This is kept apart from target so unbind can still reach the clicked view and remove its
   * listener.
   */
  private View mBackView;

  @UiThread
  public SubjectHistoryActivity_ViewBinding(SubjectHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectHistoryActivity_ViewBinding(final SubjectHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mPaperViewPager = Utils.findRequiredViewAsType(source, R.id.subject_history_vp, "field 'mPaperViewPager'", ViewPager.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", YunduoSlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    mBackView = view;
    // The debouncing listener ignores a second tap that comes before it re-enables, so a double
    // tap runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mMenu'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaperViewPager = null;
    target.slidingtablayout = null;
    target.mBack = null;
    target.mMenu = null;
    target.mTitle = null;

    // The listener holds the activity, so clearing it stops the view from keeping the activity
    // reachable.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
