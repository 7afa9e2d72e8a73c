package cn.com.velveno.taskcenter.listener;

import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailChildBean;

/**
 * onToWrongQue carries the task's product id.
 */
public interface OnTaskDetailListener {
    void onItemClick(TaskDetailChildBean item);

    void onToWrongQue(int productId);
}
