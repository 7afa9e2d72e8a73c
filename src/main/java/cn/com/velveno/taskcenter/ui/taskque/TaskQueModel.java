/*
 * Wraps the three network calls of the question screen: loading the list, submitting answers and
 * liking a question. Each call builds or takes a request body and sends it through the API service
 * with the shared RxScheduler transformer. Results reach only the given observer, and the methods
 * return nothing.
 */
package cn.com.velveno.taskcenter.ui.taskque;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.SubmitOkBean;
import cn.com.velveno.taskcenter.beans.param.GetQuestionsJson;
import cn.com.velveno.taskcenter.beans.param.LikeQuestionJson;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskque.TaskQueData;

import io.reactivex.Observer;

public class TaskQueModel extends BaseModel {
    /**
     * 获取题目列表
     * @param afterWorkId
     * @param observer
     */
    public void getQuestionList(int afterWorkId, Observer<BaseResponse1<TaskQueData>> observer){
        // Only the task id is set. The response carries both the questions and the time already
        // used on this task.
        GetQuestionsJson getQuestionsJson = new GetQuestionsJson();
        getQuestionsJson.setAfterWorkId(afterWorkId);
        ApiCreator.getApiService().getQuestionList(getQuestionsJson).compose(RxScheduler.compose()).subscribe(observer);
    }

    /**
     * 提交
     * @param param
     * @param observer
     */
    public void submit(SubmitJson param, Observer<BaseResponse1<SubmitOkBean>> observer){
        ApiCreator.getApiService().submitTask(param).compose(RxScheduler.compose()).subscribe(observer);
    }

    /**
     * 点赞
     * @param param
     * @param observer
     */
    public void likeThisQue(LikeQuestionJson param, Observer<BaseResponse1> observer){
        ApiCreator.getApiService().likeQuestion(param).compose(RxScheduler.compose()).subscribe(observer);
    }
}
