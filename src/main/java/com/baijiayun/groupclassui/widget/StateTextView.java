package com.baijiayun.groupclassui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text button of the group-class dialogs; its pressed look comes from its background selector. */
public class StateTextView extends AppCompatTextView {
    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
