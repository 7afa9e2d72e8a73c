/*
 * Fetches the finished-task list with a new default parameter object, applies the shared Rx
 * scheduler setup and delivers the response to the given observer.
 */
package cn.com.velveno.taskcenter.ui.resultlist;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.ResultListItemBean;
import cn.com.velveno.taskcenter.beans.param.BaseParamJson;

import io.reactivex.Observer;

import java.util.List;

public class ResultListModel extends BaseModel {

    /**
     * 完成列表
     */
    public void getResultList(Observer<BaseResponse1<List<ResultListItemBean>>> observer) {
        ApiCreator.getApiService()
                .getResultList(new BaseParamJson())
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
