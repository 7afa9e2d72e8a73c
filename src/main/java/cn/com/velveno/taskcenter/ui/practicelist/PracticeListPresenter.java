/*
 * Loads the practice topic tree for the saved question selection and publishes a filtered view of
 * it. getTreeList fetches through the model and caches the full tree in mAllList. handlerData
 * rebuilds the visible list from that cache when data arrives or when onSearch changes
 * mSearchText, so a search never refetches. searchChildren prunes each branch recursively, keeping
 * a node when its own title matches or when any descendant does.
 */
package cn.com.velveno.taskcenter.ui.practicelist;

import android.content.Context;

import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.beans.topic.TreeObjBean;
import cn.com.velveno.taskcenter.sp.BaseInfoSPHelper;
import cn.com.velveno.taskcenter.sp.SelectQueInfoObj;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>练习列表 presenter</p>
 */

public class PracticeListPresenter extends BasePresenter<PracticeListModel, PracticeListView> {
    /**
     * Matched case-insensitively by searchChildren; it persists across fetches, so a reload keeps
     * the last filter.
     */
    private String mSearchText = ""; // 搜索内容
    /**
     * Unfiltered roots from the last successful response; stays null until then, in which case
     * handlerData sends an empty list.
     */
    private List<TreeItemBean> mAllList; // 全部树结构数据

    public PracticeListPresenter(Context context) {
        super(context);
    }

    @Override
    public PracticeListModel bindModel() {
        return new PracticeListModel();
    }

    public void getTreeList() {
        SelectQueInfoObj selectQueInfo = BaseInfoSPHelper.getInstance().getSelectQueInfo();
        mModel.getTreeList(selectQueInfo, new BaseObserver<BaseResponse1<TreeObjBean>>(mContext) {

            @Override
            public void onSuccess(BaseResponse1<TreeObjBean> value) {
                TreeObjBean bean = value.getData();
                // A response without data leaves the previous tree and the view untouched.
                if (bean == null) {
                    return;
                }
                mAllList = bean.getList();
                // The tree is cached even when the view is detached; filtering only runs when
                // there is a view to receive the result.
                if (mView != null) {
                    mView.setBaseInfo(bean);
                    handlerData();
                }
            }
        });
    }

    /**
     * 搜索
     *
     * @param searchText
     */
    public void onSearch(String searchText) {
        this.mSearchText = searchText;
        handlerData();
    }

    private void handlerData() {
        List<TreeItemBean> searchedTreeList = new ArrayList<>(); // 已搜索list
        TreeItemBean searchedTree;
        // Each root is filtered on its own; a root with no match anywhere beneath it is dropped
        // from the result.
        if (mAllList != null && mAllList.size() > 0) {
            for (TreeItemBean item : mAllList) {
                searchedTree = searchChildren(item);
                if (searchedTree != null) {
                    searchedTreeList.add(searchedTree);
                }
            }
        }

        if (mView != null) {
            mView.setTreeList(searchedTreeList);
        }
    }

    /**
     * 递归收缩children的子节点
     *
     * @param children
     */
    private void collapse(List<TreeItemBean> children) {
        for (TreeItemBean item : children) {
            if (item.isExpand()) {
                item.setExpand(false);
                collapse(item.getChildren());
            }
        }
    }

    private TreeItemBean searchChildren(TreeItemBean item) {
        // 拷贝一个用于处理
        TreeItemBean result = item.copy();
        // A matching node is returned with its children, which are not checked. For the search
        // "add", a node "Algebra" with children "Addition" and "Subtraction" does not match
        // itself, so the loop below keeps only "Addition" and returns Algebra with that single
        // child.
        if (result.getTitle().toLowerCase().contains(mSearchText.toLowerCase())) {
            // 包含
            return result;
        } else {
            // 不包含,继续搜索子节点
            if (result.hasLeaf()) {
                // setChildren is applied to the object returned by item.copy(), not to the node in
                // mAllList.
                List<TreeItemBean> children = result.getChildren();
                List<TreeItemBean> resultChildren = new ArrayList<>();
                TreeItemBean resultChild;
                for (TreeItemBean child : children) {
                    resultChild = searchChildren(child);
                    if (resultChild != null) {
                        resultChildren.add(resultChild);
                    }
                }
                // With no matching descendant, or no children at all, execution falls through to
                // null so the caller omits this branch.
                if (resultChildren.size() > 0) {
                    result.setChildren(resultChildren);
                    return result;
                }
            }
        }
        return null;
    }
}
