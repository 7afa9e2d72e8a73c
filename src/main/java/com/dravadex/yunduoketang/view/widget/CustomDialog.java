/*
 * Builds a title-less dialog from a layout, resizes its window each time it is shown, and turns
 * clicks on the listed child views into one callback. The constructor makes the dialog itself the
 * click listener of every listed view it finds. onClick first dismisses the dialog and then passes
 * the dialog and the tapped view to the listener, so a listener set after construction still gets
 * the clicks.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog over a given layout and size whose listed views report their clicks.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    private final int mWidth;
    private final int mHeight;
    private OnCustomDialogItemClickListener mListener;

    public interface OnCustomDialogItemClickListener {
        void OnCustomDialogItemClick(CustomDialog dialog, View view);
    }

    public CustomDialog(Context context, int layoutResId, int[] clickIds, int width, int height, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        mWidth = width;
        mHeight = height;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        // Ids that findViewById cannot find in the layout are skipped, so a wrong id fails
        // silently instead of throwing.
        for (int id : clickIds) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(this);
        }
    }

    public void setOnDialogItemClickListener(OnCustomDialogItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The size is set after super.show(), so the given width and height override the size the
        // window was shown with; Window.setLayout takes pixels or LayoutParams constants.
        if (getWindow() != null) getWindow().setLayout(mWidth, mHeight);
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the callback runs; with no listener set, a click only closes
        // it.
        dismiss();
        if (mListener != null) mListener.OnCustomDialogItemClick(this, view);
    }
}
