/*
 * Wraps PopupWindow so that showing and dismissing also set the host activity's window alpha. The
 * Builder collects size, content, animation, outside-touch and dim settings, and the private
 * constructor copies them once. The window is dimmed by the two overridden show methods and
 * restored by dismiss. Other show overloads leave the alpha alone.
 */
package cn.com.velveno.taskcenter.baseframe.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built by its Builder. With background dim on, the activity's window is dimmed to
 * dimAlpha/255 while the popup shows and restored when it is dismissed.
 */
public class BasePopupWindow extends PopupWindow {
    /**
     * Used only for dimming; dimming needs an Activity, and any other Context turns it off.
     */
    private final Context mContext;
    private final boolean mBackgroundDim;
    private final int mDimAlpha;

    private BasePopupWindow(Builder builder) {
        super(builder.mContentView, builder.mWidth, builder.mHeight);
        mContext = builder.mContext;
        mBackgroundDim = builder.mBackgroundDim;
        mDimAlpha = builder.mDimAlpha;
        // 0 keeps the platform's default animation.
        if (builder.mAnimationStyle != 0) {
            setAnimationStyle(builder.mAnimationStyle);
        }
        // A background is needed for outside touches to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches also end in dismiss(), so the window is undimmed on that path as well.
        setOutsideTouchable(builder.mOutsideTouchable);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The dim is applied after the popup is shown; if super throws, the window keeps its
        // alpha.
        dim(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        dim(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This always resets the alpha to 1f. It does not restore a value the window had before
        // the popup.
        dim(false);
    }

    private void dim(boolean on) {
        if (!mBackgroundDim || !(mContext instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        // Float division keeps fractions: a dimAlpha of 128 gives 128 / 255f ≈ 0.50, while int
        // division would give 0.
        params.alpha = on ? mDimAlpha / 255f : 1f;
        ((Activity) mContext).getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Context mContext;
        private View mContentView;
        private int mAnimationStyle;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mOutsideTouchable;
        private boolean mBackgroundDim;
        /**
         * The default of 255 means turning dim on alone changes nothing until setDimAlpha is given
         * a smaller value.
         */
        private int mDimAlpha = 255;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setOutSideTouchable(boolean outsideTouchable) {
            mOutsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackgroundDim(boolean backgroundDim) {
            mBackgroundDim = backgroundDim;
            return this;
        }

        /**
         * 0..255; 255 leaves the window undimmed.
         */
        public Builder setDimAlpha(int dimAlpha) {
            mDimAlpha = dimAlpha;
            return this;
        }

        public BasePopupWindow build() {
            return new BasePopupWindow(this);
        }
    }
}
