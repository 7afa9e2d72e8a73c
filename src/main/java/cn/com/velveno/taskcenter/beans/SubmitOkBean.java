/*
 * Holds a work id, a finish id, an answer count and a float accuracy; only afterWorkId can be
 * changed through a setter.
 */
package cn.com.velveno.taskcenter.beans;

public class SubmitOkBean {

    private int afterWorkId;
    private int afterWorkFinishId;
    private int answerCount;
    private float accuracy;

    public int getAfterWorkId() {
        return afterWorkId;
    }

    public void setAfterWorkId(int afterWorkId) {
        this.afterWorkId = afterWorkId;
    }

    public int getAfterWorkFinishId() {
        return afterWorkFinishId;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public float getAccuracy() {
        return accuracy;
    }


}
