/*
 * Hosts the question-answering screen. It reads the task id from its launch intent, builds a
 * TaskQueFragment around it, and turns the fragment's callbacks into navigation. The title bar's
 * right-hand text button submits through the fragment. Back presses go to the fragment's exit flow
 * instead of closing the screen directly.
 */
package cn.com.velveno.taskcenter.ui.taskque;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.beans.SubmitOkBean;
import cn.com.velveno.taskcenter.listener.OnTaskQueListener;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;
import cn.com.velveno.taskcenter.ui.taskresult.TaskResultActivity;

/**
 * 任务题目
 */
public class TaskQueActivity extends BaseFramelayoutActivity {
    private TaskQueFragment mTaskQueFragment;

    /**
     * 启动
     *
     * @param context
     * @param id
     */
    public static final void start(Context context, int id) {
        Intent intent = new Intent(context, TaskQueActivity.class);
        // The fragment reads this same "id" key back with a default of 0, and an id of 0 means no
        // question list is requested.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getRightImageResId() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_task_que);
    }

    @Override
    protected String getRightText() {
        return getString(R.string.submit);
    }

    @Override
    protected BaseSupportFragment setRootFragment() {
        mTaskQueFragment = TaskQueFragment.newInstance(getIntent().getIntExtra("id", 0), new OnTaskQueListener() {
            @Override
            public void onSubmitOk(SubmitOkBean data) {
                // Opens the result screen with the ids from the submit response. The fragment
                // calls onFinish just before this, so this activity is already finishing.
                TaskResultActivity.start(TaskQueActivity.this,data.getAfterWorkId(),data.getAfterWorkFinishId());
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
        return mTaskQueFragment;
    }

    @Override
    public void onRightView() {
        super.onRightView();
        if (mTaskQueFragment != null) {
            mTaskQueFragment.onSubmit();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // There is no super call, so back never closes the screen by itself. The presenter either
        // shows a confirm dialog or, when there are no questions, finishes straight away.
        if (mTaskQueFragment != null) {
            mTaskQueFragment.onExitThis();
        }
    }
}
