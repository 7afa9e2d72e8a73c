/*
 * Overrides the widths of the first three tabs each time the base layout rebuilds its tabs. The
 * setters only store widths; notifyDataSetChanged applies them to each title's parent view. A
 * width set after the last rebuild therefore takes effect only at the next notifyDataSetChanged.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * A flyco SlidingTabLayout whose first three tabs take the widths set with setmTabWidthItem0/1/2
 * (in px; 0 leaves a tab as the layout sizes it).
 */
public class YunduoSlidingTabLayout extends SlidingTabLayout {
    /**
     * One slot for each tab index from 0 to 2; tabs from index 3 onward are never resized.
     */
    private final int[] mTabWidths = new int[3];

    public YunduoSlidingTabLayout(Context context) {
        super(context);
    }

    public YunduoSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmTabWidthItem0(int width) {
        mTabWidths[0] = width;
    }

    public void setmTabWidthItem1(int width) {
        mTabWidths[1] = width;
    }

    public void setmTabWidthItem2(int width) {
        mTabWidths[2] = width;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The loop stops at whichever count is smaller, so a layout with two tabs only touches
        // indices 0 and 1.
        for (int i = 0; i < Math.min(getTabCount(), mTabWidths.length); i++) {
            if (mTabWidths[i] <= 0) continue;
            // The title's parent is the tab view, whose layout params set its width in the tab
            // strip.
            View tab = (View) getTitleView(i).getParent();
            ViewGroup.LayoutParams lp = tab.getLayoutParams();
            lp.width = mTabWidths[i];
            tab.setLayoutParams(lp);
        }
    }
}
