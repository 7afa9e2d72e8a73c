/*
 * Shows a two-button prompt dialog that can only be built through createDialog. The constructor
 * only stores the title, message, button texts and listener. onCreate inflates the layout, sizes
 * the panel to the screen width, hides empty parts and wires both buttons. Each button calls the
 * matching listener method if one is set, then dismisses the dialog.
 */
package cn.com.velveno.taskcenter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.MyScreenUtil;

/**
 * 通用提示窗口
 * {@link NormalDialog#createDialog(Context, String, String, String, String, OnNormalDialogListener)}
 */
public class NormalDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_message;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private String mTitle;
    private String mMessage;
    private String mLeft;
    private String mRight;
    private OnNormalDialogListener mOnNormalDialogListener;
    private boolean mCancelable;

    /**
     * 创建普通提示框
     * @param context  显示提示框的上下文
     * @param title    提示框上面标题 null时不显示
     * @param message  提示框的正文内容
     * @param mLeft    提示框的取消按钮的文字
     * @param mRight   提示框的确定按钮的文字
     * @param listener 提示框按钮的回调
     */
    public static NormalDialog createDialog(Context context, String title, String message, String mLeft, String mRight, OnNormalDialogListener listener) {
        // Always passes cancelable as true, so the back key and outside touches close the dialog
        // without calling either listener method.
        return new NormalDialog(context, title, message, mLeft, mRight, true, listener);
    }

    /**
     * Private, so createDialog is the only way to build one. Views are not touched here; they are
     * looked up in onCreate.
     */
    private NormalDialog(final Context context, String title, String message, String mLeft, String mRight, boolean cancelable, OnNormalDialogListener listener) {
        // 创建dialog并传递樣式Id
        super(context, R.style.CustomDialogStyle);

        this.mTitle = title;
        this.mMessage = message;
        this.mLeft = mLeft;
        this.mRight = mRight;
        this.mOnNormalDialogListener = listener;
        this.mCancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 使用布局创建对话框
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        setCanceledOnTouchOutside(mCancelable);
        setCancelable(mCancelable);
        // Pads use 30% of the screen width and other devices 80%; for example, a 1000 px wide
        // phone gives an 800 px panel.
        float windowWidth = EnterManager.getInstance().isPad() ? 0.3f : 0.8f;
        int width = (int) (MyScreenUtil.getScreenWidth() * windowWidth);
        View parent = findViewById(R.id.ll_parent);
        // The width is written into the parent view's existing layout params. If ll_parent is
        // missing, the layout's own width stays.
        if (null != parent) parent.getLayoutParams().width = width;

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // A null or empty title hides the title view; the text is still set.
        if (TextUtils.isEmpty(mTitle)) tv_title.setVisibility(View.GONE);
        tv_title.setText(mTitle);
        tv_message.setText(mMessage);
        // A null or empty left text hides the cancel button, leaving only the confirm button.
        if (TextUtils.isEmpty(mLeft)) tv_cancel.setVisibility(View.GONE);
        tv_cancel.setText(mLeft);
        tv_confirm.setText(mRight);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (null != mOnNormalDialogListener) mOnNormalDialogListener.onConfirm();
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnConfirmListener subclasses are skipped, so onCancel is called only on other
                // OnNormalDialogListener implementations.
                if (null != mOnNormalDialogListener && !(mOnNormalDialogListener instanceof OnConfirmListener)) {
                    mOnNormalDialogListener.onCancel();
                }
                dismiss();
            }
        });
    }
}
