/*
 * Holds one wrong-answer record with a numeric id and a question id, plus the question details
 * inherited from BaseQueItemBean.
 */
package cn.com.velveno.taskcenter.beans;

import cn.com.velveno.taskcenter.beans.base.BaseQueItemBean;

public class QueWrongItemBean extends BaseQueItemBean {
    private int id;
    private String questionId;
    private String createDate;

    public int getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }
}
