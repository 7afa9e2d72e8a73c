/*
 * Callbacks for a clicked TaskListItemBean and for onToResultList.
 */
package cn.com.velveno.taskcenter.listener;

import cn.com.velveno.taskcenter.beans.TaskListItemBean;

public interface OnTaskListListener {

    void onItemClick(TaskListItemBean item);

    void onToResultList();
}
