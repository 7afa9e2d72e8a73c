/*
 * A top-level group holding an id, a lesson name and its list of TaskDetailChildBean entries.
 */
package cn.com.velveno.taskcenter.beans.taskdetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心一级目录Bean
 */
public class TaskDetailGroupBean {
    private int id;
    private String lessonName;//标题
    private List<TaskDetailChildBean> afterWorks;

    public int getId() {
        return id;
    }

    public String getLessonName() {
        return lessonName;
    }

    /**
     * Replaces a null list with an empty ArrayList and stores it. Callers therefore always get a
     * non-null list, and anything they add to it is kept.
     */
    public List<TaskDetailChildBean> getList() {
        if (afterWorks == null) {
            afterWorks = new ArrayList<TaskDetailChildBean>();
        }
        return afterWorks;
    }
}
