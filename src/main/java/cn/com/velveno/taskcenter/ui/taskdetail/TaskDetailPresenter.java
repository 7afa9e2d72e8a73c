/*
 * Drives the task detail screen: it fetches the units of one class, selects a unit, fetches that
 * unit's sections and sends each result to the view. getTaskUnitList must run first, because it
 * stores the class bean and the unit list that selectUnit and refresh read; until then both return
 * without making a request. The selected position and the section list are shared state:
 * selectUnit clears the sections before asking again, and a section reply is used only if its unit
 * is still the selected one. A refresh also posts the updated class bean as an event so the list
 * screen can update its row.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import android.content.Context;

import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.beans.param.GetSectionListJson;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailData;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailGroupBean;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskUnitItemBean;
import cn.com.velveno.taskcenter.eventObj.RefreshTaskItemEvent;

import java.util.List;

/**
 * 作业详情页
 *
 */
public class TaskDetailPresenter extends BasePresenter<TaskDetailModel, TaskDetailView> {

    /**
     * Units from the last unit reply; while this is null or empty, selectUnit and
     * getTaskSectionList do nothing.
     */
    private List<TaskUnitItemBean> mUnitList;
    /**
     * Sections of the selected unit; null means they are not loaded for that unit yet, so
     * selectUnit will request them again for the same position.
     */
    private List<TaskDetailGroupBean> mSectionList;
    /**
     * Index into mUnitList of the selected unit; it starts at 0, so the default selection after
     * the first load is the first unit.
     */
    private int mUnitPistion = 0;
    /**
     * Class bean shown in the header; each section reply overwrites its accuracy and finish count.
     */
    private TaskListItemBean mTaskListItemBean;

    public TaskDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public TaskDetailModel bindModel() {
        return new TaskDetailModel();
    }

    /**
     * 根据班级id获取单元模块列表
     *
     * @param taskListItemBean
     */
    public void getTaskUnitList(TaskListItemBean taskListItemBean, boolean isNeedDefault) {
        // A null argument keeps the bean from an earlier call, so the units can be reloaded
        // without passing the bean again.
        if (taskListItemBean != null) {
            mTaskListItemBean = taskListItemBean;
        }
        if (mTaskListItemBean == null) {
            return;
        }
        if (mView != null) {
            mView.setBaseInfo(mTaskListItemBean);
        }
        mModel.getTaskUnitList(mTaskListItemBean.getProductId(), mTaskListItemBean.getLiveOrVideo(), new BaseObserver<BaseResponse1<List<TaskUnitItemBean>>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<List<TaskUnitItemBean>> response) {
                mUnitList = response.getData();
                if (mView != null) {
                    mView.setUnitList(mUnitList);
                }
                // The stored position is reselected: unit 0 on the first load, or the earlier
                // choice on a reload, where selectUnit skips the request if that unit's sections
                // are already loaded.
                if (isNeedDefault) {
                    selectUnit(mUnitPistion);
                }
            }
        });
    }

    /**
     * 选择对应单元模块
     *
     * @param unitPistion
     */
    public void selectUnit(int unitPistion) {
        if (mUnitList == null || mUnitList.size() == 0) {
            return;
        }
        // Choosing the same unit again does nothing once its sections are loaded; while they are
        // still null, a repeat call sends the request again.
        if (unitPistion == mUnitPistion && mSectionList != null) {
            return;
        }
        mUnitPistion = unitPistion;
        mSectionList = null;
        if (mView != null) {
            TaskUnitItemBean unitBean = mUnitList.get(mUnitPistion);
            mView.setUnitBean(unitBean);
        }
        getTaskSectionList(false);
    }

    /**
     * 刷新当前页面
     */
    public void refresh() {
        getTaskSectionList(true);
    }

    /**
     * 获取对应小节
     */
    private void getTaskSectionList(boolean isNeedRefreshAll) {
        if (mUnitList == null || mUnitList.size() == 0) {
            return;
        }
        int unitPistion = mUnitPistion;
        TaskUnitItemBean unitBean = mUnitList.get(mUnitPistion);
        GetSectionListJson json = new GetSectionListJson();
        json.setClassTypeId(mTaskListItemBean.getProductId());
        json.setLiveOrVideo(mTaskListItemBean.getLiveOrVideo());
        json.setClassModuleId(unitBean.getModuleId());
        mModel.getTaskSectionList(json, new BaseObserver<BaseResponse1<TaskDetailData>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<TaskDetailData> response) {
                TaskDetailData data = response.getData();
                // The sections of a unit that is no longer chosen are dropped.
                if (data != null && unitPistion == mUnitPistion) {
                    mSectionList = data.getModuleList().getGroupList();
                    //刷新班级首页数据
                    mTaskListItemBean.setAccuracy(data.getClassTypeVo().getAccuracy());
                    mTaskListItemBean.setFinishCount(data.getClassTypeVo().getFinishCount());
                    if (mView != null) {
                        mView.setSectionList(mSectionList);
                        mView.setBaseInfo(mTaskListItemBean);
                    }
                    // Only refresh posts the event; switching units updates this screen's header
                    // but leaves the list screen alone.
                    if (isNeedRefreshAll) {
                        new RefreshTaskItemEvent(mTaskListItemBean).post();
                    }
                }
            }
        });
    }

}
