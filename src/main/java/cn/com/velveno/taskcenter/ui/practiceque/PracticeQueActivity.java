/*
 * Hosts the practice question fragment and relays its events to the title bar and to navigation.
 * start packs the type and the selected tree node into the intent, and setRootFragment passes them
 * on together with a listener. That listener makes the right title text a submit action once
 * submitting is possible. It opens the result page after a successful submit and posts a sticky
 * refresh event before closing. Back presses go to the fragment instead of closing the screen
 * directly.
 */
package cn.com.velveno.taskcenter.ui.practiceque;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.beans.RefreshPageEvent;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.listener.OnPracticeQueListener;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;
import cn.com.velveno.taskcenter.ui.taskresult.TaskResultActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>练习题</p>
 */

public class PracticeQueActivity extends BaseFramelayoutActivity {
    /**
     * 页面进入入口
     *
     * @param context
     * @param type    0 与其他值请求不同的题目列表接口
     * @param bean    题型那一行的对象
     */
    public static final void start(Context context, int type, TreeItemBean bean) {
        Intent intent = new Intent(context, PracticeQueActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    private PracticeQueFragment mPracticeQueFragment;

    @Override
    protected BaseSupportFragment setRootFragment() {
        // The type defaults to 0 when the extra is missing.
        mPracticeQueFragment = PracticeQueFragment.newInstance(getIntent().getIntExtra("type", 0),
                (TreeItemBean) getIntent().getSerializableExtra("bean"), new OnPracticeQueListener() {
                    @Override
                    public void onCanSubmit() {
                        updateRightText(getString(R.string.look_result));
                    }

                    @Override
                    public void onSubmitOk(TaskResultBaseInfo info, SubmitJson submitJson) {
                        startResult(info, submitJson);
                    }

                    @Override
                    public void onFinish() {
                        // Posted sticky, so a subscriber that registers later still receives the
                        // refresh.
                        EventBus.getDefault().postSticky(new RefreshPageEvent("refreshRed"));
                        finish();
                    }
                });
        return mPracticeQueFragment;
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
        // There is no right text at first; it appears only after onCanSubmit sets it.
        return null;
    }

    @Override
    public void onRightView() {
        super.onRightView();
        // Once shown, the right text acts as the submit button.
        if (mPracticeQueFragment != null) {
            mPracticeQueFragment.onSubmit();
        }
    }

    /**
     * 跳转至结果
     *
     * @param info
     * @param submitJson
     */
    private void startResult(TaskResultBaseInfo info, SubmitJson submitJson) {
        TaskResultActivity.start(this, info, submitJson);
        // Closes this page so that leaving the result screen does not return to the answered
        // questions.
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // super is not called, so pressing back does not close the activity by itself; closing is
        // left to the fragment's exit flow.
        if (mPracticeQueFragment != null) {
            mPracticeQueFragment.onExitThis();
        }
    }
}
