/*
 * One instance can be reused. Each showPopupWindow stores a new lesson id and text, then shows the
 * popup at the bottom of the activity window. The id survives dismissal, so getLessonId returns
 * the last lesson shown, or 0 before any show.
 */
package com.dravadex.yunduoketang.view.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * Asks before a booked one-to-one lesson ("meet hour") is cancelled. Confirm closes the popup and
 * calls the given listener, which reads the lesson with {@link #getLessonId()}.
 */
public class CancelMeetHourPopup extends PopupWindow {
    private final Activity mActivity;
    private final TextView mContent;
    private long mLessonId;

    public CancelMeetHourPopup(Activity activity, final View.OnClickListener confirmListener) {
        // Full width, with height wrapping the content. The final true makes the popup focusable,
        // so it takes touches and the back key.
        super(View.inflate(activity, R.layout.popup_cancel_meet_hour, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mActivity = activity;
        View view = getContentView();
        mContent = view.findViewById(R.id.tv_cancel_meet_content);
        view.findViewById(R.id.btn_cancel_meet_no).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_cancel_meet_ok).setOnClickListener(v -> {
            // The popup is already closed when the listener runs.
            dismiss();
            confirmListener.onClick(v);
        });
    }

    public void showPopupWindow(long lessonId, String text) {
        mLessonId = lessonId;
        mContent.setText(text);
        // Anchored to the decor view, so the position is relative to the whole window; the 0,0
        // offsets place it flush at the bottom.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public long getLessonId() {
        return mLessonId;
    }
}
