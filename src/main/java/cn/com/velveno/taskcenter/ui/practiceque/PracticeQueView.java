/*
 * Callbacks the practice presenter uses to show the position, like state and question, and to
 * report a finished submit or a confirmed exit.
 */
package cn.com.velveno.taskcenter.ui.practiceque;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.QuestionVo;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;

public interface PracticeQueView extends BaseView {
    void updateNo(int nowIndex, int size);

    void setLikeState(boolean isLiked);

    void setQuestion(QuestionVo questionVo);

    void onSubmitOk(TaskResultBaseInfo taskResultBaseInfo,SubmitJson submitJson);

    void onFinishThis();
}
