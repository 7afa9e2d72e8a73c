package cn.com.velveno.taskcenter.baseframe.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.velveno.taskcenter.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * A title bar (back, title, right text or image) above the subclass's layout. Back goes through
 * onBackPressed, so onBackPressedSupport overrides still run; the right view calls onRightView.
 */
public abstract class BaseSupportActivity extends SupportActivity {

    private TextView mTitleTv;
    private TextView mRightTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_support);
        LayoutInflater.from(this).inflate(getLayout(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        mTitleTv = findViewById(R.id.tv_bar_title);
        mRightTv = findViewById(R.id.tv_bar_right);
        ImageView rightIv = findViewById(R.id.iv_bar_right);
        findViewById(R.id.tv_bar_back).setOnClickListener(v -> onBackPressed());
        mRightTv.setOnClickListener(v -> onRightView());
        rightIv.setOnClickListener(v -> onRightView());
        int rightImageResId = getRightImageResId();
        if (rightImageResId != 0) {
            rightIv.setImageResource(rightImageResId);
            rightIv.setVisibility(View.VISIBLE);
        }
        updateTitleText(getTitleText());
        updateRightText(getRightText());
        onBindView();
    }

    public abstract int getLayout();

    public abstract void onBindView();

    protected abstract String getTitleText();

    /**
     * null or "" shows no right text.
     */
    protected abstract String getRightText();

    /**
     * 0 shows no right image.
     */
    protected abstract int getRightImageResId();

    /**
     * Called when the title bar's right text or image is tapped.
     */
    public void onRightView() {
    }

    public void updateTitleText(String title) {
        mTitleTv.setText(title);
    }

    public void updateRightText(String text) {
        mRightTv.setText(text);
        mRightTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
