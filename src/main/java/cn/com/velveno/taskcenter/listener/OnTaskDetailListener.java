package cn.com.velveno.taskcenter.listener;

import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailChildBean;

/**
 * onToWrongQue carries the count of wrong questions to show.
 */
public interface OnTaskDetailListener {
    void onItemClick(TaskDetailChildBean item);

    void onToWrongQue(int wrongCount);
}
