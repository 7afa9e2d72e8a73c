package cn.com.velveno.taskcenter.beans.taskdetail;

import java.util.List;

/**
 * The lessons of one unit (module), each with its tasks.
 */
public class TaskDetailModuleList {
    private List<TaskDetailGroupBean> groupList;

    public List<TaskDetailGroupBean> getGroupList() {
        return groupList;
    }
}
