/*
 * Carries a long usedTime, the last sequence number and the list of QueJobItemBean questions.
 */
package cn.com.velveno.taskcenter.beans.taskque;

import java.util.List;

public class TaskQueData {
    private long usedTime;
    private int lastSequence;
    private List<QueJobItemBean> questions;

    public long getUsedTime() {
        return usedTime;
    }

    public int getLastSequence() {
        return lastSequence;
    }

    /**
     * Returns the field as is, without a default, so it may be null.
     */
    public List<QueJobItemBean> getQuestions() {
        return questions;
    }
}
