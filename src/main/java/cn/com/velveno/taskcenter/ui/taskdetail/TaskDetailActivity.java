/*
 * Hosts the task detail fragment. start() puts the task item into the intent under "bean", and
 * setRootFragment reads it back and hands it to the fragment. The listener given to the fragment
 * turns a child row click into a TaskQueActivity launch with the child's id. It turns a
 * wrong-question request into a WrongQueActivity launch with the task's product id.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailChildBean;
import cn.com.velveno.taskcenter.listener.OnTaskDetailListener;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;
import cn.com.velveno.taskcenter.ui.taskque.TaskQueActivity;
import cn.com.velveno.taskcenter.ui.wrongque.WrongQueActivity;

public class TaskDetailActivity extends BaseFramelayoutActivity {
    private TaskDetailFragment mTaskDetailFragment;
    private TaskListItemBean mTaskListItemBean;

    public static void start(Context context, TaskListItemBean taskListItemBean) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("bean", taskListItemBean);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_task_detail);
    }

    @Override
    protected BaseSupportFragment setRootFragment() {
        // mTaskListItemBean must be set here because onRightView later reads its product id.
        mTaskListItemBean = (TaskListItemBean) getIntent().getSerializableExtra("bean");
        mTaskDetailFragment = TaskDetailFragment.newInstance(mTaskListItemBean, new OnTaskDetailListener() {
            @Override
            public void onToWrongQue(int productId) {
                // The productId argument is ignored; onRightView uses the product id of the item
                // taken from the intent.
                onRightView();
            }

            @Override
            public void onItemClick(TaskDetailChildBean itemBean) {
                TaskQueActivity.start(TaskDetailActivity.this, itemBean.getId());
            }
        });
        return mTaskDetailFragment;
    }

    @Override
    protected int getRightImageResId() {
        return 0;
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    public void onRightView() {
        // The base handling runs first, then the wrong-question screen opens for this task's
        // product.
        super.onRightView();
        WrongQueActivity.start(TaskDetailActivity.this, mTaskListItemBean.getProductId());
    }
}
