/*
 * Hosts PracticeListFragment as the root fragment, with the exercises_center string as title and
 * no right image (0) or right text (null). An item click in the list opens PracticeQueActivity
 * with the selection id and the clicked tree item.
 */
package cn.com.velveno.taskcenter.ui.practicelist;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.listener.OnPracticeListListener;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;
import cn.com.velveno.taskcenter.ui.practiceque.PracticeQueActivity;

public class PracticeListActivity extends BaseFramelayoutActivity {

    /**
     * Opens this activity with a plain Intent that carries no extras.
     */
    public static final void start(Context context) {
        Intent intent = new Intent(context, PracticeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseSupportFragment setRootFragment() {
        PracticeListFragment fragment = PracticeListFragment.newInstance(new OnPracticeListListener() {
            @Override
            public void onItemClick(int selectId, TreeItemBean itemBean) {
                // selectId is the type id that the fragment stored as a tag on its type label.
                PracticeQueActivity.start(PracticeListActivity.this, selectId, itemBean);
            }
        });
        return fragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.exercises_center);
    }

    @Override
    protected int getRightImageResId() {
        return 0;
    }

    @Override
    protected String getRightText() {
        return null;
    }

}
