/*
 * Callback for a clicked tree item, passed along with a selection id.
 */
package cn.com.velveno.taskcenter.listener;

import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;

public interface OnPracticeListListener {
    void onItemClick(int selectId, TreeItemBean itemBean);
}
