/*
 * Hosts the task list fragment under a title bar whose right side shows a text label that opens
 * the results list. The fragment's listener sends a row tap to the detail screen for that class.
 * The fragment's results button goes through onRightView, so both buttons open the same screen.
 */
package cn.com.velveno.taskcenter.ui.tasklist;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.listener.OnTaskListListener;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;
import cn.com.velveno.taskcenter.ui.resultlist.ResultListActivity;
import cn.com.velveno.taskcenter.ui.taskdetail.TaskDetailActivity;

/**
 * 作业列表页
 *
 */
public class TaskListActivity extends BaseFramelayoutActivity {

    public final static void start(Context context) {
        Intent starter = new Intent(context, TaskListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getRightImageResId() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_task_center);
    }

    @Override
    protected String getRightText() {
        return getString(R.string.result_list);
    }

    @Override
    protected BaseSupportFragment setRootFragment() {
        return TaskListFragment.newInstance(new OnTaskListListener() {
            @Override
            public void onToResultList() {
                // Going through onRightView puts the fragment's button on the same path as the
                // title-bar button, base class handling included.
                TaskListActivity.this.onRightView();
            }

            @Override
            public void onItemClick(TaskListItemBean taskListItemBean) {
                TaskDetailActivity.start(TaskListActivity.this, taskListItemBean);
            }
        });
    }

    @Override
    public void onRightView() {
        super.onRightView();
        ResultListActivity.start(this);
    }
}
