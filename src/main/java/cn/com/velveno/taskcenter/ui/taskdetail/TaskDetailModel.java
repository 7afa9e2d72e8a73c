/*
 * Wraps two API calls. Each builds the request through ApiCreator's service, applies
 * RxScheduler.compose(), and subscribes the caller's observer, so results and errors arrive only
 * at that observer.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.param.GetSectionListJson;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailData;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskUnitItemBean;

import io.reactivex.Observer;

import java.util.List;

public class TaskDetailModel extends BaseModel {

    /**
     * 单元列表
     *
     * @param productId
     * @param observer
     */
    public void getTaskUnitList(int productId, String liveOrVideo, Observer<BaseResponse1<List<TaskUnitItemBean>>> observer) {
        // productId and liveOrVideo are passed to the service unchanged.
        ApiCreator.getApiService().getUnitList(productId, liveOrVideo)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    public void getTaskSectionList(GetSectionListJson json, Observer<BaseResponse1<TaskDetailData>> observer) {
        // The request body is the caller's GetSectionListJson, passed as is.
        ApiCreator.getApiService().getSectionList(json)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
