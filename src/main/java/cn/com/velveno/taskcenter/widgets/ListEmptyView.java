/*
 * Shows an empty-list placeholder made of an image and a text, inflated into this LinearLayout,
 * and forwards taps on either one to a single registered callback. Both constructors run init,
 * which wires both children to this view's onClick. Each tap must pass a CanClickHelper check
 * before any listener is called. The setters ignore a zero resource id, so a caller can leave the
 * inflated image or text in place.
 */
package cn.com.velveno.taskcenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.utils.CanClickHelper;

public class ListEmptyView extends LinearLayout implements View.OnClickListener {

    private ImageView mImageView;
    private TextView mTextView;
    private OnMyClickListener mOnMyClickListener;
    private CanClickHelper mCanClickHelper;

    public ListEmptyView(Context context) {
        super(context);
        init(context);
    }

    public ListEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mCanClickHelper = new CanClickHelper();
        LayoutInflater.from(context).inflate(R.layout.listview_empty, this);
        mImageView = findViewById(R.id.iv_empty);
        mTextView = findViewById(R.id.tv_empty);

        mImageView.setOnClickListener(this);
        mTextView.setOnClickListener(this);
    }

    /**
     * A resId of 0 is skipped, keeping the image currently shown.
     */
    public void setImageResId(@DrawableRes int resId) {
        if (mImageView == null || resId == 0) {
            return;
        }
        mImageView.setImageResource(resId);
    }

    public void setTextResId(@StringRes int resId) {
        if (mTextView == null || resId == 0) {
            return;
        }
        mTextView.setText(resId);
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        mOnMyClickListener = listener;
    }

    /**
     * The image and the text share this handler, so the callback cannot tell which one was tapped.
     * It fires only when the helper allows the click and a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (mCanClickHelper.canClick()) {
            if (mOnMyClickListener != null) {
                mOnMyClickListener.onClick();
            }
        }
    }

    /**
     * Callback without arguments, invoked for a permitted tap on either child view.
     */
    public interface OnMyClickListener {
        void onClick();
    }

}
