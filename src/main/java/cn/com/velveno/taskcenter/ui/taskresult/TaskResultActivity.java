/*
 * Hosts the task-result screen and passes its launch data on to TaskResultFragment. The two start
 * methods stand for two modes: one carries the afterWorkId and afterWorkFinishId pair, and the
 * other carries a TaskResultBaseInfo plus a SubmitJson with isTopic set to 1. setRootFragment
 * reads only the extras of the detected mode and fills the other mode's values with zeros or
 * nulls.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import android.content.Context;
import android.content.Intent;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.base.BaseSupportFragment;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;
import cn.com.velveno.taskcenter.ui.BaseFramelayoutActivity;

/**
 * 作业完成结果 Activity
 */
public class TaskResultActivity extends BaseFramelayoutActivity {

    /**
     * isTopic=0，afterWorkId必传
     */
    public static final void start(Context context, int afterWorkId, int afterWorkFinishId) {
        // This overload never sets isTopic, so setRootFragment reads it as the default 0 and takes
        // the id path.
        Intent intent = new Intent(context, TaskResultActivity.class);
        intent.putExtra("afterWorkId", afterWorkId);
        intent.putExtra("afterWorkFinishId", afterWorkFinishId);
        context.startActivity(intent);
    }

    /**
     * isTopic=1，json必传
     */
    public static final void start(Context context, TaskResultBaseInfo baseInfo, SubmitJson json) {
        Intent intent = new Intent(context, TaskResultActivity.class);
        intent.putExtra("isTopic", 1);
        intent.putExtra("json", json);
        intent.putExtra("baseInfo", baseInfo);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_task_result);
    }

    @Override
    protected String getRightText() {
        return null;
    }

    @Override
    protected int getRightImageResId() {
        return 0;
    }


    @Override
    protected BaseSupportFragment setRootFragment() {
        // Any non-zero isTopic value selects the json mode.
        boolean isTopic = getIntent().getIntExtra("isTopic", 0) != 0;
        int afterWorkId = 0;
        int afterWorkFinishId = 0;
        SubmitJson submitJson = null;
        TaskResultBaseInfo baseInfo = null;
        if (!isTopic) {
            afterWorkId = getIntent().getIntExtra("afterWorkId", 0);
            afterWorkFinishId = getIntent().getIntExtra("afterWorkFinishId", 0);
        } else {
            submitJson = (SubmitJson) getIntent().getSerializableExtra("json");
            baseInfo = (TaskResultBaseInfo) getIntent().getSerializableExtra("baseInfo");
        }
        // Exactly one mode's values are real here. The fragment later tells the modes apart by
        // whether json is null.
        return TaskResultFragment.newInstance(baseInfo, submitJson, afterWorkId, afterWorkFinishId);
    }

}
