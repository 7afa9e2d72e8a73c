/*
 * Version entry mapping versionId and versionName onto the string id and name that BaseInfoBean
 * requires.
 */
package cn.com.velveno.taskcenter.beans.baseinfo;

import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;

public class VersionItemBean extends BaseInfoBean {

    private String versionId;
    private String versionName;

    @Override
    public String getId() {
        return versionId;
    }

    @Override
    public String getName() {
        return versionName;
    }

}
