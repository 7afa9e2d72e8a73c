/*
 * Holds a work id, used time, SubmitAnswer entries, grade and subject ids and a generic id.
 * Because BaseParamJson is not Serializable, Java serialization skips the inherited userId and
 * token. On deserialization, BaseParamJson's field initializers run again and take fresh values
 * from EnterManager.
 */
package cn.com.velveno.taskcenter.beans.param;

import java.io.Serializable;
import java.util.List;

public class SubmitJson extends BaseParamJson implements Serializable{

    private int afterWorkId;
    private long usedTime;
    private List<SubmitAnswer> answers;
    private Integer gradeId;
    private String subjectId;
    private String id;

    public void setAfterWorkId(int afterWorkId) {
        this.afterWorkId = afterWorkId;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public void setAnswers(List<SubmitAnswer> answers) {
        this.answers = answers;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
