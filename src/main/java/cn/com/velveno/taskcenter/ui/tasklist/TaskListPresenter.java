/*
 * Loads the task list one page at a time, keeps every page received since the last refresh in
 * mList, and gives the whole list to the view after each reply. refresh and a new search name
 * start a new list at page 1, loadMore requests the current page, and each successful reply moves
 * the page number on by one. updateItem lets the fragment replace one row in place.
 */
package cn.com.velveno.taskcenter.ui.tasklist;

import android.content.Context;

import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.beans.base.BaseListBean;
import cn.com.velveno.taskcenter.beans.param.GetTaskListJson;
import cn.com.velveno.taskcenter.manager.EnterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业列表页
 *
 */
public class TaskListPresenter extends BasePresenter<TaskListModel, TaskListView> {

    private List<TaskListItemBean> mList;
    /**
     * 当前页码
     */
    private int mPageNum = 0;
    /**
     * 每页的条数
     */
    private int mPageSize = EnterManager.getInstance().isPad() ? 12 : 10;
    /**
     * 模糊搜索班级名称
     */
    private String mClassTypeName = "";

    public TaskListPresenter(Context context) {
        super(context);
    }

    @Override
    public TaskListModel bindModel() {
        return new TaskListModel();
    }

    public void setClassTypeName(String classTypeName) {
        mClassTypeName = classTypeName;
        refresh();
    }

    /**
     * 刷新画面
     */
    public void refresh() {
        // A new list object marks replies to requests sent before this point as stale.
        mList = new ArrayList<>();
        mPageNum = 1;
        getTaskList();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        getTaskList();
    }

    /**
     * 刷新指定班级的状态
     *
     * @param itemBean
     */
    public void updateItem(int position, TaskListItemBean itemBean) {
        // Positions at or past the end of the list are ignored.
        if (mList != null && position < mList.size()) {
            mList.set(position, itemBean);
        }
    }

    /**
     * 获取作业列表
     */
    private void getTaskList() {
        // Captures the list in use when the request is sent, for the staleness check in the reply.
        final List<TaskListItemBean> list = mList;
        GetTaskListJson getTaskListJson = new GetTaskListJson();
        getTaskListJson.setClassTypeName(mClassTypeName);
        getTaskListJson.setPage(mPageNum);
        getTaskListJson.setPageSize(mPageSize);
        mModel.getTaskList(getTaskListJson, new BaseObserver<BaseResponse1<BaseListBean<TaskListItemBean>>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<BaseListBean<TaskListItemBean>> response) {
                // A page asked for before the last refresh or search is dropped.
                if (list != mList) {
                    return;
                }
                if (mList == null) {
                    mList = new ArrayList<>();
                }
                // The page number moves on only after a successful reply, so a failed page is
                // requested again on the next loadMore.
                mPageNum++;
                // A reply with no data counts as the last page, which turns load more off.
                boolean lastPage = true;
                if (response.getData() != null) {
                    mList.addAll(response.getData().getList());
                    lastPage = response.getData().isLastPage();
                }
                if (mView != null) {
                    mView.setTaskList(mList);
                    mView.isLastPage(lastPage);
                }
            }
        });
    }

}
