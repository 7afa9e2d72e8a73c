/*
 * Stage entry exposing stageId as the BaseInfoBean id and name as its name.
 */
package cn.com.velveno.taskcenter.beans.baseinfo;

import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;

public class StageItemBean extends BaseInfoBean {

    private String stageId;
    private String name;

    @Override
    public String getId() {
        return stageId;
    }

    @Override
    public String getName() {
        return name;
    }

}
