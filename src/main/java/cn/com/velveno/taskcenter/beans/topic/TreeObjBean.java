/*
 * Wraps the top-level TreeItemBean list with overall finish and total counts. getList has no lazy
 * default, so it may return null.
 */
package cn.com.velveno.taskcenter.beans.topic;

import java.util.List;

public class TreeObjBean {
    private List<TreeItemBean> list;
    private int finishCount;
    private int totalCount;

    public int getFinishCount() {
        return finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<TreeItemBean> getList() {
        return list;
    }
}
