/*
 * Stand-in for BadgeView's QBadgeView (q.rorbin:badgeview, not served): bindTarget puts the target
 * and this view in one frame in the target's place, and the badge (the number, "99+" above 99, a
 * dot for a negative number, nothing for 0) is drawn over the target at the chosen gravity. Touches
 * pass through to the target.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the target in a new FrameLayout at the target's old index and with its old layout params,
 * with this view on top at the same size. onDraw then sizes a pill from the text height plus
 * padding and places it with Gravity.apply inside this view's bounds.
 */
public class QBadgeView extends View implements Badge {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBadgeRect = new Rect();
    private final Rect mFrame = new Rect();
    private View mTarget;
    private int mNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;
    private int mBackgroundColor = Color.RED;

    public QBadgeView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(11));
        mPadding = dp(5);
        mOffsetX = mOffsetY = dp(1);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public Badge bindTarget(View target) {
        if (target == mTarget) return this;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, lp);
        mTarget = target;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the frame's size, never makes the frame bigger than the target.
        setMeasuredDimension(exact(widthMeasureSpec), exact(heightMeasureSpec));
    }

    private static int exact(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(spec) : 0;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return mNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        mPaint.setTextSize(isDpValue ? dp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        return this;
    }

    private String text() {
        // Any number above 99 gives "99+" here, while QBadgeView can show the exact number through
        // setExactMode, which this stub does not offer.
        return mNumber < 0 ? "" : mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber == 0) return;
        String text = text();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int h = (int) (text.isEmpty() ? mPadding * 2 : textHeight + mPadding);
        int w = (int) Math.max(h, mPaint.measureText(text) + mPadding * 2);
        mFrame.set(0, 0, getWidth(), getHeight());
        Gravity.apply(mGravity, w, h, mFrame, (int) mOffsetX, (int) mOffsetY, mBadgeRect, getLayoutDirection());
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(new RectF(mBadgeRect), h / 2f, h / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(text, mBadgeRect.exactCenterX(), mBadgeRect.exactCenterY() - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
