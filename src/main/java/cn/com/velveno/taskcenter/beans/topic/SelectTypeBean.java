/*
 * An immutable id and name pair that overrides BaseInfoBean's getId and getName.
 */
package cn.com.velveno.taskcenter.beans.topic;

import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;

public class SelectTypeBean extends BaseInfoBean {

    private Integer mId ;
    private String mName;

    /**
     * The int id is autoboxed into the Integer field, so getId never returns null for instances
     * built here.
     */
    public SelectTypeBean(int id, String type) {
        this.mId = id;
        this.mName = type;
    }

    @Override
    public Integer getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }
}
