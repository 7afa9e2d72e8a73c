/*
 * Adds a work id and a finish id to the inherited user id and token; both default to 0.
 */
package cn.com.velveno.taskcenter.beans.param;

public class GetTaskResultJson extends BaseParamJson{

    private int afterWorkId;
    private int afterWorkFinishId;

    public void setAfterWorkId(int afterWorkId) {
        this.afterWorkId = afterWorkId;
    }

    public void setAfterWorkFinishId(int afterWorkFinishId) {
        this.afterWorkFinishId = afterWorkFinishId;
    }
}
