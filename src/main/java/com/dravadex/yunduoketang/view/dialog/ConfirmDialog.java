package com.dravadex.yunduoketang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * A message with a confirm button, with or without a cancel button, or with no buttons at all.
 * Its texts may be changed while it shows.
 */
public class ConfirmDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mCancel;
    private final TextView mConfirm;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm_core);
        mTitle = findViewById(R.id.confirm_title_core);
        mContent = findViewById(R.id.confirm_content_core);
        mCancel = findViewById(R.id.confirm_cancel_core);
        mConfirm = findViewById(R.id.confirm_ok_core);
        mCancel.setOnClickListener(v -> dismiss());
    }

    public void setContentText(String content) {
        mContent.setText(content);
    }

    public void setText(String title, String content) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        mContent.setText(content);
    }

    /** Only a confirm button; the dialog can't be cancelled, the listener decides what follows. */
    public void setOnlyOnclick(View.OnClickListener listener) {
        setCancelable(false);
        mCancel.setVisibility(View.GONE);
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setOnClickListener(listener);
    }

    /** Confirm and cancel; confirm closes the dialog and calls the listener. */
    public void setOnclick(View.OnClickListener listener) {
        setCancelable(true);
        mCancel.setVisibility(View.VISIBLE);
        mConfirm.setVisibility(View.VISIBLE);
        mConfirm.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }

    /** No buttons: a notice that can't be closed by the user. */
    public void setNoButton() {
        setCancelable(false);
        mCancel.setVisibility(View.GONE);
        mConfirm.setVisibility(View.GONE);
    }
}
