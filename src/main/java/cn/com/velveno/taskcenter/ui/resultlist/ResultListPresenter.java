/*
 * Loads the finished-task list, keeps the full result in mList and pushes it to the view. A search
 * then filters that cached copy locally.
 */
package cn.com.velveno.taskcenter.ui.resultlist;

import android.content.Context;
import android.text.TextUtils;

import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.ResultListItemBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ResultListPresenter extends BasePresenter<ResultListModel, ResultListView> {

    /**
     * Full list from the last successful load; null until then, so searches before the first load
     * do nothing.
     */
    private List<ResultListItemBean> mList;

    public ResultListPresenter(Context context) {
        super(context);
    }

    @Override
    public ResultListModel bindModel() {
        return new ResultListModel();
    }

    public void search(String keyword) {
        if (mList == null) return;
        List<ResultListItemBean> list = new ArrayList<>();
        // An empty keyword restores a copy of the full list.
        if (TextUtils.isEmpty(keyword)) {
            list.addAll(mList);
        } else {
            //分类名包含关键字
            for (ResultListItemBean bean : mList) {
                // The match is a case-sensitive substring test on the class type name only.
                if (bean.getClassTypeName().contains(keyword)) {
                    list.add(bean);
                }
            }
        }
        if (mView != null) {
            mView.setResultList(list);
        }
    }

    public void loadData() {
        getResultList();
    }

    /**
     * 获取完成列表
     */
    private void getResultList() {
        mModel.getResultList(new BaseObserver<BaseResponse1<List<ResultListItemBean>>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<List<ResultListItemBean>> result) {
                // A reload replaces the cache and shows the full list, dropping any filter applied
                // before.
                mList = result.getData();
                if (mView != null) {
                    mView.setResultList(mList);
                }
            }
        });
    }

}
