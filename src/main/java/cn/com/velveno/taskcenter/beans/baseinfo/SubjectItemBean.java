/*
 * Maps the base-info id and name onto subjectId and subjectName; both stay null until their
 * setters run.
 */
package cn.com.velveno.taskcenter.beans.baseinfo;

import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;

/**
 * Subjects use String ids, and getId narrows the Object return type.
 */
public class SubjectItemBean extends BaseInfoBean {

    private String subjectId;
    private String subjectName;

    @Override
    public String getId() {
        return subjectId;
    }

    @Override
    public String getName() {
        return subjectName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
