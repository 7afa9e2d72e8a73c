/*
 * Issues the two task-result requests through ApiCreator's service. Each request is composed with
 * RxScheduler.compose() and subscribed with the observer the caller passes in.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.param.GetTaskResultJson;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultData;

import io.reactivex.Observer;

/**
 * 作业完成结果 Model
 */
public class TaskResultModel extends BaseModel {

    public void getQuestionList(GetTaskResultJson json, Observer<BaseResponse1<TaskResultData>> observer) {
        // Used in id mode, with a GetTaskResultJson that carries both ids.
        ApiCreator.getApiService().getTaskResult(json).compose(RxScheduler.compose()).subscribe(observer);
    }

    public void getTopicResult(SubmitJson json, Observer<BaseResponse1<TaskResultData>> observer) {
        // Used in json mode, where the submitted answers are sent as given.
        ApiCreator.getApiService().getTopicResult(json).compose(RxScheduler.compose()).subscribe(observer);
    }

}
