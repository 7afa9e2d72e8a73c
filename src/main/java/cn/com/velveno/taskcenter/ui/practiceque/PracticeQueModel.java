/*
 * Issues the practice question requests: loading a node's question list, liking a question and
 * submitting answers. Each call builds or takes a request body, applies RxScheduler.compose() and
 * subscribes the caller's observer, which receives the result.
 */
package cn.com.velveno.taskcenter.ui.practiceque;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.param.GetTopicQueJson;
import cn.com.velveno.taskcenter.beans.param.LikeQuestionJson;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskque.TaskQueData;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * <p>练习题 model</p>
 */

public class PracticeQueModel extends BaseModel {

    public void getQueList(int type, String id, Observer<BaseResponse1<TaskQueData>> listener) {
        GetTopicQueJson param = new GetTopicQueJson();
        param.setId(id);
        // Type 0 selects the first question-list endpoint and any other value the second, both
        // with the same request body.
        Observable<BaseResponse1<TaskQueData>> observable = type == 0
                ? ApiCreator.getApiService().getTopicQueList1(param)
                : ApiCreator.getApiService().getTopicQueList2(param);
        observable.compose(RxScheduler.compose()).subscribe(listener);
    }

    public void likeThisQue(LikeQuestionJson param, Observer<BaseResponse1> listener) {
        ApiCreator.getApiService().likeQuestion(param).compose(RxScheduler.compose()).subscribe(listener);
    }

    public void submit(SubmitJson param, Observer<BaseResponse1> listener) {
        ApiCreator.getApiService().submitTopic(param).compose(RxScheduler.compose()).subscribe(listener);
    }
}
