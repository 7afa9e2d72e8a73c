package cn.com.velveno.taskcenter.beans.param;

import java.io.Serializable;

/**
 * One answer of a SubmitJson; Serializable because a SubmitJson travels in an Intent.
 */
public class SubmitAnswer implements Serializable {

    private String questionId;
    private String answer;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
