/*
 * Grade entry whose Integer id stays null when unset, exposed with the name through BaseInfoBean,
 * plus a separate stage id string.
 */
package cn.com.velveno.taskcenter.beans.baseinfo;

import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;

public class GradeItemBean extends BaseInfoBean {

    private Integer id;
    private String name;
    private String stageId;

    public String getStageId() {
        return stageId;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }


}
