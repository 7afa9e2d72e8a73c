/*
 * Sends one page request for the task list and delivers the response to the caller's observer,
 * after RxScheduler.compose() applies its transform.
 */
package cn.com.velveno.taskcenter.ui.tasklist;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.RxScheduler;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseModel;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.beans.base.BaseListBean;
import cn.com.velveno.taskcenter.beans.param.GetTaskListJson;

import io.reactivex.Observer;

public class TaskListModel extends BaseModel {

    /**
     * 作业列表
     *
     * @param getTaskListJson
     * @param observer
     */
    public void getTaskList(GetTaskListJson getTaskListJson, Observer<BaseResponse1<BaseListBean<TaskListItemBean>>> observer) {
        // Nothing is returned; the caller learns of the result or a failure only through the
        // observer it passes in.
        ApiCreator.getApiService().getTaskList(getTaskListJson)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
