/*
 * Three callbacks: onFinish, onSubmitOk with the result info and the submitted JSON, and
 * onCanSubmit.
 */
package cn.com.velveno.taskcenter.listener;

import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;

public interface OnPracticeQueListener {
    void onFinish();

    void onSubmitOk(TaskResultBaseInfo baseInfo, SubmitJson submitJson);

    void onCanSubmit();
}
