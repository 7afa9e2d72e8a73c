/*
 * Restyles the tab titles after every change that can move the selection or rebuild the tabs. Each
 * setter stores its value and runs the restyling pass again. The overrides of
 * notifyDataSetChanged, setCurrentTab and onPageSelected run the same pass after the base class
 * has finished. The pass does nothing until setCustommSelectTextView(true) is called. After that,
 * the current tab gets the selected weight, size and first background, and every other tab gets
 * the unselected ones.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The bottom bar of home mode four: a SlidingTabLayout whose selected title can also get its own
 * size, weight and background (setCustommSelectTextView(true)).
 */
public class Home4SlidingTabLayout extends SlidingTabLayout {
    /**
     * While this is false, updateSelectStyle returns at once and the flyco layout's own title
     * styling stays as it is.
     */
    private boolean mCustomSelect;
    private int[] mBackRes;
    private boolean mSelectBold;
    private boolean mUnSelectBold;
    /**
     * A value of zero or less leaves the selected title at the layout's normal text size.
     */
    private float mSelectTextsize;

    public Home4SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustommSelectTextView(boolean custom) {
        mCustomSelect = custom;
        updateSelectStyle();
    }

    /** Backgrounds of the selected ([0]) and the other ([1]) titles. */
    public void setBackRes(int[] backRes) {
        mBackRes = backRes;
        updateSelectStyle();
    }

    public void setSelectTextBold(boolean bold) {
        mSelectBold = bold;
        updateSelectStyle();
    }

    public void setCustommUnSelectTextViewBold(boolean bold) {
        mUnSelectBold = bold;
        updateSelectStyle();
    }

    /** Text size of the selected title, in sp. */
    public void setmSelectTextsize(float textsize) {
        mSelectTextsize = textsize;
        updateSelectStyle();
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs after the base call has rebuilt the tabs, so the custom style lands on the title
        // views that exist now.
        super.notifyDataSetChanged();
        updateSelectStyle();
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateSelectStyle();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelectStyle();
    }

    private void updateSelectStyle() {
        if (!mCustomSelect) return;
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == getCurrentTab();
            // Each tab uses the bold flag for its own state: with mSelectBold true and
            // mUnSelectBold false, only the current title is bold.
            title.setTypeface(null, (selected ? mSelectBold : mUnSelectBold) ? Typeface.BOLD : Typeface.NORMAL);
            if (selected && mSelectTextsize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTextsize);
            } else {
                // getTextsize() is in pixels, hence COMPLEX_UNIT_PX here but sp above; this reset
                // also removes the larger size from a tab that has just lost the selection.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextsize());
            }
            // When set, the array needs at least two entries: [0] for the current tab and [1] for
            // all the others.
            if (mBackRes != null) title.setBackgroundResource(mBackRes[selected ? 0 : 1]);
        }
    }
}
