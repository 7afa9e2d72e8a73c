/*
 * A read-only child entry that extends BaseTaskInfo. It adds its own id, title, question count,
 * teacher id, begin flag, subject id, unit id and section type, and declares only getters.
 */
package cn.com.velveno.taskcenter.beans.taskdetail;

import cn.com.velveno.taskcenter.beans.base.BaseTaskInfo;

/**
 * 任务中心子目录Bean
 */
public class TaskDetailChildBean extends BaseTaskInfo {
    private int id;
    private String title;//标题
    private int questionCount;//总题数
    /**
     * teacherId is a String, while every other id in this class is an int.
     */
    private String teacherId;// 老师id
    /**
     * isBegin is a raw int flag, not a boolean, and this class gives no meaning to its values.
     */
    private int isBegin;// 是否做过
    private int classTypeId; // 学科id
    private int classSectionId;// 单元id
    private int sectionType;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public int getIsBegin() {
        return isBegin;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public int getClassSectionId() {
        return classSectionId;
    }

    public int getSectionType() {
        return sectionType;
    }
}
