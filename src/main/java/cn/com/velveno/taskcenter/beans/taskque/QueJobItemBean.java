/*
 * A question item that extends BaseQueItemBean. It carries the user's answer, ids, display order,
 * correct answer and like flag, and only the user answer and like flag have setters.
 */
package cn.com.velveno.taskcenter.beans.taskque;

import cn.com.velveno.taskcenter.beans.base.BaseQueItemBean;

/**
 * 作答题目Bean
 */
public class QueJobItemBean extends BaseQueItemBean {
    private String userAnswer;
    private String questionId;// 数据库Id
    private int afterWorkId;
    private int sequence;// 显示顺序
    private String realAnswer;// 正确答案
    private int likeFlag;//  是否收藏

    public String getQuestionId() {
        return questionId;
    }

    public int getAfterWorkId() {
        return afterWorkId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getRealAnswer() {
        return realAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Returns true only when likeFlag is 0; any other value, such as 1, gives false.
     */
    public boolean isLiked() {
        return likeFlag == 0;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }
}
