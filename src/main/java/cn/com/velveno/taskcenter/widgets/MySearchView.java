/*
 * Search bar that inflates a tablet or phone layout, chosen by EnterManager.isPad(), and reports
 * the trimmed text of its edit field to a registered listener. A search starts in one of two ways:
 * a tap on the search icon, which must pass a CanClickHelper check, or the keyboard's search
 * action, which skips that check. Both paths go through search(), which hides the soft keyboard
 * before reading the text.
 */
package cn.com.velveno.taskcenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.CanClickHelper;
import cn.com.velveno.taskcenter.utils.MySystemUtil;

public class MySearchView extends RelativeLayout implements View.OnClickListener, TextView.OnEditorActionListener {
    private EditText mEditText;
    private ImageView mImageView;
    private OnMyListener mOnMyListener;
    private CanClickHelper mCanClickHelper;

    public MySearchView(Context context) {
        super(context);
        init(context);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mCanClickHelper = new CanClickHelper();
        LayoutInflater.from(context).inflate(
                EnterManager.getInstance().isPad()
                        ? R.layout.view_search_pad /* PAD */
                        : R.layout.view_search /* 手机 */, this);

        mEditText = findViewById(R.id.et_search);
        // Makes the keyboard's action key a search key, so onEditorAction receives
        // IME_ACTION_SEARCH.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setOnEditorActionListener(this);
        mImageView = findViewById(R.id.iv_search);
        mImageView.setOnClickListener(this);
    }

    public void setHintText(String text) {
        mEditText.setHint(text);
    }

    @Override
    public void onClick(View v) {
        if (!mCanClickHelper.canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_search) {
            search();
        }
    }

    private void search() {
        MySystemUtil.hideSoftInput(mEditText);
        // Trimming turns input of only spaces into an empty string. The listener still receives
        // it, since no emptiness check follows.
        String searchText = mEditText.getText().toString().trim();
        if (mOnMyListener != null) {
            mOnMyListener.onSearch(searchText);
        }
    }

    public void setOnMyListener(OnMyListener listener) {
        mOnMyListener = listener;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the search.
        return false;
    }

    public interface OnMyListener {
        /**
         * search() ignores the returned boolean.
         */
        boolean onSearch(String keyword);
    }
}
