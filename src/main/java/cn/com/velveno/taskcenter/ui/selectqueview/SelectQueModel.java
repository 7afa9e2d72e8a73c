/*
 * Data layer for the question-selection screen. Each method starts one request on the ApiCreator
 * service, applies the shared RxScheduler.compose() transformer and subscribes the caller's
 * observer, so results and errors go straight to that observer. No state is kept between calls;
 * the ids passed in are the presenter's current choices. The list methods follow the cascade of
 * stage, then subject, then grade or version, then books.
 */
package cn.com.velveno.taskcenter.ui.selectqueview;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.param.BaseParamJson;
import cn.com.velveno.taskcenter.beans.topic.TreeObjBean;
import cn.com.velveno.taskcenter.sp.SelectQueInfoObj;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

public class SelectQueModel {

    public void getStageList(Observer<BaseResponse1<List<StageItemBean>>> observer) {
        ApiCreator.getApiService().getStageList()
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    public void getGradeList(String stageId, String subjectId, Observer<BaseResponse1<List<GradeItemBean>>> observer) {
        ApiCreator.getApiService().getGradeList(stageId, subjectId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    public void getSubjectList(String stageId, Observer<BaseResponse1<List<SubjectItemBean>>> observer) {
        ApiCreator.getApiService().getSubjectList(stageId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    public void getVersionList(String subjectId, Observer<BaseResponse1<List<VersionItemBean>>> observer) {
        ApiCreator.getApiService().getVersionList(subjectId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    public void getBooksList(String versionId, Observer<BaseResponse1<List<BooksItemBean>>> observer) {
        ApiCreator.getApiService().getBooksList(versionId)
                .compose(RxScheduler.compose())
                .subscribe(observer);

    }


    /**
     * Picks the tree source by type: id 0 loads by subject, any other id loads by books. Type 0
     * therefore needs a subject on the object and other types need books, because getId is called
     * on them directly. A newly constructed BaseParamJson is sent with either call.
     */
    public void getTreeList(SelectQueInfoObj selectQueInfoObj, Observer<BaseResponse1<TreeObjBean>> observer) {
        BaseParamJson paramJson = new BaseParamJson();

        // A raw Observable, so the result of either endpoint can be assigned before the shared
        // compose step.
        Observable observable;
        if (selectQueInfoObj.getType().getId() == 0) {
            String subjectId = selectQueInfoObj.getSubject().getId();
            observable = ApiCreator.getApiService().getTreenList1(subjectId, paramJson);
        } else {
            String booksId = selectQueInfoObj.getBooks().getId();
            observable = ApiCreator.getApiService().getTreenList2(booksId, paramJson);
        }
        observable.compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
