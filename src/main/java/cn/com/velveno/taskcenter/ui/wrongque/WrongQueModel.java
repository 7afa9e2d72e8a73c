/*
 * Wraps four API calls: the grade list, subjects by stage id, the wrong-question list from a
 * filter object, and deletion of wrong questions. Each call takes its observable from ApiCreator's
 * service, applies the shared RxScheduler.compose() transformer and subscribes the caller's
 * observer. Nothing is stored in the model. Results and errors reach only the observer passed in,
 * so the caller, here the presenter, handles every reply.
 */
package cn.com.velveno.taskcenter.ui.wrongque;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.QueWrongItemBean;
import cn.com.velveno.taskcenter.beans.base.BaseListBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.param.GetWrongListJson;
import cn.com.velveno.taskcenter.beans.param.RemoveWrongQuesJson;

import io.reactivex.Observer;

import java.util.List;

public class WrongQueModel extends BaseModel {

    public void getGradeList(Observer<BaseResponse1<List<GradeItemBean>>> observer) {
        ApiCreator.getApiService().getGradeList("", "")
                .compose(RxScheduler.compose()).subscribe(observer);
    }

    /**
     * stageId goes to the service unchanged; the subject list returned depends on it.
     */
    public void getSubjectList(String stageId, Observer<BaseResponse1<List<SubjectItemBean>>> observer) {
        ApiCreator.getApiService().getSubjectList(stageId)
                .compose(RxScheduler.compose()).subscribe(observer);
    }

    public void getQuestionList(GetWrongListJson getWrongListJson, Observer<BaseResponse1<BaseListBean<QueWrongItemBean>>> observer) {
        ApiCreator.getApiService().getWrongList(getWrongListJson)
                .compose(RxScheduler.compose()).subscribe(observer);
    }

    /**
     * The observer takes a raw BaseResponse1, with no payload type.
     */
    public void deleteQuestionList(RemoveWrongQuesJson removeWrongQuesJson, Observer<BaseResponse1> observer) {
        ApiCreator.getApiService().deleteWrongQuestions(removeWrongQuesJson)
                .compose(RxScheduler.compose()).subscribe(observer);
    }
}
