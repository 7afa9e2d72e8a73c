/*
 * Adds an afterWorkId to the inherited user id and token.
 */
package cn.com.velveno.taskcenter.beans.param;

public class GetQuestionsJson extends BaseParamJson {

    private int afterWorkId;

    public void setAfterWorkId(int afterWorkId) {
        this.afterWorkId = afterWorkId;
    }
}
