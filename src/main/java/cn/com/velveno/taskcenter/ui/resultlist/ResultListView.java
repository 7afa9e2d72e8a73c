/*
 * Receives either the full loaded list or a search-filtered copy; it may be null.
 */
package cn.com.velveno.taskcenter.ui.resultlist;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.ResultListItemBean;

import java.util.List;

public interface ResultListView extends BaseView {
    void setResultList(List<ResultListItemBean> list);

}
