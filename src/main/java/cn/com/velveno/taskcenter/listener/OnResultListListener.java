/*
 * Callback that delivers the clicked ResultListItemBean from a result list.
 */
package cn.com.velveno.taskcenter.listener;

import cn.com.velveno.taskcenter.beans.ResultListItemBean;

public interface OnResultListListener {
    void onItemClick(ResultListItemBean itemBean);
}
