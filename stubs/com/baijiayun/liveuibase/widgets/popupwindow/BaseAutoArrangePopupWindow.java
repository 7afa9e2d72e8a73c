package com.baijiayun.liveuibase.widgets.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baijiayun.liveuibase.utils.DisplayUtils;

/**
 * Plain stand-in for the live-class UI SDK's auto-arranging popup base (the SDK is not rebuilt): a
 * PopupWindow that shows its content beside (direction mode 1) or below its anchor, moved by the
 * custom offset in dp. It draws no description line and no colour picker.
 */
public abstract class BaseAutoArrangePopupWindow extends PopupWindow {
    protected Context context;
    private View content;
    private int customOffsetX;
    private int customOffsetY;
    private int directionMode;

    public BaseAutoArrangePopupWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    protected abstract void initColor();

    protected abstract void initViewDataHashMap();

    /** Returns true: the popup takes colour changes through handleColorAllChangeRst. */
    protected boolean initColorsSelect() {
        return true;
    }

    /** The flag is for the SDK's description line, which the stand-in does not draw. */
    protected void createView(View content, boolean withDescription) {
        this.content = content;
        setContentView(content);
        initViewDataHashMap();
        initColor();
        initColorsSelect();
    }

    protected void setContentViewBgColor(int color) {
        content.setBackgroundColor(color);
    }

    protected void setDescriptionTextColor(int color) {
        // no description line in the stand-in
    }

    protected void handleColorAllChangeRst(String color) {
        // no colour picker in the stand-in
    }

    protected void initCustomOffset(int x, int y) {
        customOffsetX = x;
        customOffsetY = y;
    }

    protected void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    public void show(View anchor) {
        showWithViewOfDirection(anchor, 0);
    }

    protected void showWithViewOfDirection(View anchor, int offset) {
        if (directionMode == 1) {
            showAsDropDown(anchor, anchor.getWidth() + DisplayUtils.dip2px(context, customOffsetX + offset),
                    DisplayUtils.dip2px(context, customOffsetY) - anchor.getHeight());
        } else {
            showAsDropDown(anchor, DisplayUtils.dip2px(context, customOffsetX), DisplayUtils.dip2px(context, customOffsetY + offset));
        }
    }

    public void onDestroy() {
        dismiss();
    }
}
