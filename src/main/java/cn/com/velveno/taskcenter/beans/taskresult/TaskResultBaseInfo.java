/*
 * A result summary that extends BaseTaskInfo with a title, subject id, unit id, section type,
 * question count and right count. The title is the only field with a setter.
 */
package cn.com.velveno.taskcenter.beans.taskresult;

import cn.com.velveno.taskcenter.beans.base.BaseTaskInfo;

public class TaskResultBaseInfo extends BaseTaskInfo {
    private String title; //标题
    private int classTypeId; // 学科id
    private int classSectionId;// 单元id
    private int sectionType;
    /**
     * questionCount and rightCount are separate ints and no ratio is computed here, so a caller
     * that divides them must handle a questionCount of 0.
     */
    private int questionCount;//总题数
    private int rightCount;//正确数

    public String getTitle() {
        return title;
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

    public int getQuestionCount() {
        return questionCount;
    }

    public int getRightCount() {
        return rightCount;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
