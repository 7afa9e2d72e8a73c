/*
 * Calls the presenter makes on its screen: timer text, position and total, like state, current
 * question, submit result and closing.
 */
package cn.com.velveno.taskcenter.ui.taskque;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.QuestionVo;
import cn.com.velveno.taskcenter.beans.SubmitOkBean;

public interface TaskQueView extends BaseView {
    void showTime(String time);//展示时间
    void updateNo(int no, int total);//更新序号
    void setLikeState(boolean isLike);//设置点赞
    void setQuestion(QuestionVo questionVo);//设置题目
    void onSubmitOk(SubmitOkBean data);
    void onFinishThis();//结束
}
