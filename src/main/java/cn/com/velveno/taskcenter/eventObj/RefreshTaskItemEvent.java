/*
 * Event carrying an optional TaskListItemBean, posted through BaseEvent.post(); with the
 * no-argument constructor, getItemBean() returns null.
 */
package cn.com.velveno.taskcenter.eventObj;

import cn.com.velveno.taskcenter.beans.TaskListItemBean;

public class RefreshTaskItemEvent extends BaseEvent {

    private TaskListItemBean mItemBean;

    public RefreshTaskItemEvent() {
    }

    public RefreshTaskItemEvent(TaskListItemBean itemBean) {
        mItemBean = itemBean;
    }

    public TaskListItemBean getItemBean() {
        return mItemBean;
    }
}
