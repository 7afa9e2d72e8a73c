/*
 * Contract the practice list presenter drives: it receives the response's base info object first,
 * then the filtered tree rows.
 */
package cn.com.velveno.taskcenter.ui.practicelist;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.beans.topic.TreeObjBean;

import java.util.List;

/**
 * <p>练习列表view</p>
 */

public interface PracticeListView extends BaseView {
    void setBaseInfo(TreeObjBean bean);

    void setTreeList(List<TreeItemBean> treeList);
}
