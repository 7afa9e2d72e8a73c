package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pager (the tab layouts take this type).
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
