/*
 * Requests the practice tree for a saved selection. Type id 0 calls getTreenList1 with the subject
 * id, and any other id calls getTreenList2 with the book id; both calls send a fresh
 * BaseParamJson. The observable is composed with RxScheduler.compose() and subscribed to the
 * caller's observer.
 */
package cn.com.velveno.taskcenter.ui.practicelist;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.param.BaseParamJson;
import cn.com.velveno.taskcenter.beans.topic.TreeObjBean;
import cn.com.velveno.taskcenter.sp.SelectQueInfoObj;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class PracticeListModel extends BaseModel {

    public void getTreeList(SelectQueInfoObj selectQueInfoObj, Observer<BaseResponse1<TreeObjBean>> observer){
        Observable<BaseResponse1<TreeObjBean>> observable;
        BaseParamJson baseParamJson = new BaseParamJson();
        // The type must be non-null, and the subject (for id 0) or the books (for other ids) must
        // be set.
        if (selectQueInfoObj.getType().getId() == 0) {
            String subjectId = selectQueInfoObj.getSubject().getId();
            observable = ApiCreator.getApiService().getTreenList1(subjectId, baseParamJson);
        } else {
            String bookId = selectQueInfoObj.getBooks().getId();
            observable = ApiCreator.getApiService().getTreenList2(bookId, baseParamJson);
        }
        observable.compose(RxScheduler.compose()).subscribe(observer);
    }
}
