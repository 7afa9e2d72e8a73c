/*
 * Holds one result list entry: ids for the work, its finish record, class type, section and
 * module, plus display names, a numeric creation date and a right count that no getter exposes.
 * Accuracy, used time and finish count, with their text formatting, come from BaseTaskInfo.
 * Because BaseTaskInfo is also Serializable, the inherited fields are serialized together with
 * these.
 */
package cn.com.velveno.taskcenter.beans;

import cn.com.velveno.taskcenter.beans.base.BaseTaskInfo;

import java.io.Serializable;

public class ResultListItemBean extends BaseTaskInfo implements Serializable{

    private int afterWorkFinishId;
    private int afterWorkId;
    private int classTypeId;
    private String classTypeName;
    private int classSectionId;
    private int moduleId;
    private String moduleName;
    private String lessonName;
    private long createDate;
    private int rightCount;

    public int getAfterWorkFinishId() {
        return afterWorkFinishId;
    }

    public int getAfterWorkId() {
        return afterWorkId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public int getClassSectionId() {
        return classSectionId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getLessonName() {
        return lessonName;
    }

    public long getCreateDate() {
        return createDate;
    }
}
