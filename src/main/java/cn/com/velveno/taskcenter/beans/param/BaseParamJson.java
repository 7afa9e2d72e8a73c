/*
 * Request base that copies the user id and access token from EnterManager's config when each
 * instance is constructed, so later config changes do not reach existing instances.
 */
package cn.com.velveno.taskcenter.beans.param;

import cn.com.velveno.taskcenter.manager.EnterManager;

public class BaseParamJson {

    private int userId = EnterManager.getInstance().getConfigBean().getUserId();
    private String token = EnterManager.getInstance().getConfigBean().getAccessToken();

}
