/*
 * Sends one id as both pointId and dirId, with questionCount fixed at 5.
 */
package cn.com.velveno.taskcenter.beans.param;

public class GetTopicQueJson extends BaseParamJson{

    private String pointId;
    private int questionCount = 5;

    private String dirId;

    public void setId(String id) {
        this.dirId = id;
        this.pointId = id;
    }
}
