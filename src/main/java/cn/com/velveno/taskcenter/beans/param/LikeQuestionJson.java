/*
 * Adds question, work, grade, subject and a generic id field to the inherited user id and token.
 * afterWorkId and gradeId are Integer and stay null unless set. likeOrUnlike is an int code whose
 * values are chosen by callers.
 */
package cn.com.velveno.taskcenter.beans.param;

public class LikeQuestionJson extends BaseParamJson{

    private String subjectId;
    private Integer gradeId;
    private Integer afterWorkId;
    private int likeOrUnlike;
    private String questionId;

    private String id;

    public void setAfterWorkId(Integer afterWorkId) {
        this.afterWorkId = afterWorkId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setLikeOrUnlike(int likeOrUnlike) {
        this.likeOrUnlike = likeOrUnlike;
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
