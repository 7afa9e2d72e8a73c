/*
 * Pairs one TaskResultBaseInfo summary with the list of QueResultItemBean results.
 */
package cn.com.velveno.taskcenter.beans.taskresult;

import java.util.List;

public class TaskResultData {
    private TaskResultBaseInfo AfterWork;
    private List<QueResultItemBean> questions;

    /**
     * Returns the stored list without a default, so it may be null.
     */
    public List<QueResultItemBean> getQuestions() {
        return questions;
    }

    public TaskResultBaseInfo getAfterWork() {
        return AfterWork;
    }
}
