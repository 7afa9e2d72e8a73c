/*
 * Hosts the list of finished tasks in a frame-layout screen; choosing an entry opens
 * TaskResultActivity with that entry's after-work id and finish id.
 */
package cn.com.velveno.taskcenter.ui.resultlist;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.beans.ResultListItemBean;
import cn.com.velveno.taskcenter.listener.OnResultListListener;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;
import cn.com.velveno.taskcenter.ui.taskresult.TaskResultActivity;

public class ResultListActivity extends BaseFramelayoutActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ResultListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_result_list);
    }

    @Override
    protected BaseSupportFragment setRootFragment() {
        // The listener is handed to the fragment, which calls it from either the row click or the
        // row button, depending on device type.
        return ResultListFragment.newInstance(new OnResultListListener() {
            @Override
            public void onItemClick(ResultListItemBean resultListItemBean) {
                TaskResultActivity.start(ResultListActivity.this,resultListItemBean.getAfterWorkId(),resultListItemBean.getAfterWorkFinishId());
            }
        });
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
