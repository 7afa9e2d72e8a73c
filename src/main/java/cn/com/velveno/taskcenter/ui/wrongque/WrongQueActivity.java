/*
 * Hosts the wrong-question fragment in a framed activity and passes it the intent's integer id,
 * which defaults to -1 when absent. The id also picks the title: -1 gives the main title and any
 * other value gives the alternate one. The fragment reports title and right-button text changes
 * back through a listener. The activity forwards right-button taps and back presses to the
 * fragment.
 */
package cn.com.velveno.taskcenter.ui.wrongque;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.listener.OnWrongQueListener;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;

public class WrongQueActivity extends BaseFramelayoutActivity {

    private WrongQueFragment mWrongQueFragment;

    /**
     * Pass -1 for the main list; any other id selects the alternate title and is handed to the
     * fragment through the same extra key.
     */
    public static final void start(Context context, int id) {
        Intent intent = new Intent(context, WrongQueActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(getIntent().getIntExtra("id", -1) == -1 ?
                R.string.title_wrong_que : R.string.title_wrong_que0);
    }

    @Override
    protected String getRightText() {
        return getString(R.string.edit);
    }

    @Override
    protected int getRightImageResId() {
        return 0;
    }

    @Override
    protected BaseSupportFragment setRootFragment() {
        // The anonymous listener sends the fragment's title and right-text changes to this
        // activity's bar. It is passed to the fragment's constructor, not through arguments.
        mWrongQueFragment = WrongQueFragment.newInstance(getIntent().getIntExtra("id", -1), new OnWrongQueListener() {
            @Override
            public void onUpdateRightText(String content) {
                updateRightText(content);
            }

            @Override
            public void onUpdateTitleText(String content) {
                updateTitleText(content);
            }
        });
        return mWrongQueFragment;
    }

    @Override
    public void onBackPressedSupport() {
        // When the fragment is null, or it returns false because it only left edit mode, the press
        // is consumed and the activity stays open.
        if (mWrongQueFragment != null && mWrongQueFragment.onBackPressedActivity()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onRightView() {
        super.onRightView();
        if (mWrongQueFragment != null) {
            mWrongQueFragment.onEdit();
        }
    }
}
