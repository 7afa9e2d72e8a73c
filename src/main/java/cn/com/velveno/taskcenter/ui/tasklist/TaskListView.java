package cn.com.velveno.taskcenter.ui.tasklist;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;

import java.util.List;

/**
 * 作业列表页
 *
 */
public interface TaskListView extends BaseView {

    /**
     * 设置列表
     *
     * @param list
     */
    void setTaskList(List<TaskListItemBean> list);

    /**
     * 是否是最后一页
     *
     * @param isLastPage
     */
    void isLastPage(boolean isLastPage);
}
