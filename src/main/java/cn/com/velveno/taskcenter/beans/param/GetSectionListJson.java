/*
 * Adds a class type id, a class module id and a liveOrVideo string to the user id and token from
 * BaseParamJson; unset ints stay 0 and the string stays null.
 */
package cn.com.velveno.taskcenter.beans.param;

public class GetSectionListJson extends BaseParamJson {

    private int classTypeId;
    private String liveOrVideo;
    private int classModuleId;

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public void setLiveOrVideo(String liveOrVideo) {
        this.liveOrVideo = liveOrVideo;
    }

    public void setClassModuleId(int classModuleId) {
        this.classModuleId = classModuleId;
    }
}
