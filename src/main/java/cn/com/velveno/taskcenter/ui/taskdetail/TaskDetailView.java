/*
 * Callbacks the detail presenter uses to push the class header, the unit list, the chosen unit and
 * that unit's sections to the screen.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailGroupBean;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskUnitItemBean;

import java.util.List;

/**
 * setBaseInfo runs both before the unit list loads and again after each section reply, so it can
 * be called many times.
 */
public interface TaskDetailView extends BaseView {

    /**
     * 设置基础信息
     *
     * @param taskListItemBean
     */
    void setBaseInfo(TaskListItemBean taskListItemBean);

    /**
     * 设置单元列表
     *
     * @param unitList
     */
    void setUnitList(List<TaskUnitItemBean> unitList);

    /**
     * 设置当前选择的单元
     *
     * @param unitBean
     */
    void setUnitBean(TaskUnitItemBean unitBean);

    /**
     * 设置列表
     *
     * @param groupList
     */
    void setSectionList(List<TaskDetailGroupBean> groupList);
}
