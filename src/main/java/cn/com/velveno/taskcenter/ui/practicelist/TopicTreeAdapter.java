/*
 * Shows a topic tree as a flat, indented list and expands or collapses nodes in place. mList is
 * both the adapter's data and the list that expandOrCollapse edits. Expanding inserts a node's
 * direct children right after it. Collapsing removes its children and, recursively, any expanded
 * descendants. Rows with children toggle when tapped, while leaf rows and the edit icon report
 * their item to OnItemClickListener. setList must be called before any row is tapped, because the
 * toggle reads mList.
 */
package cn.com.velveno.taskcenter.ui.practicelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.utils.MyScreenUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>树结构</p>
 */

public class TopicTreeAdapter extends BaseQuickAdapter<TreeItemBean, BaseViewHolder> {
    /**
     * The same list instance is handed to setNewData, so inserts and removals here change what the
     * adapter shows.
     */
    private List<TreeItemBean> mList;
    private int mPadding;
    private OnItemClickListener mOnItemClickListener;

    public void setList(List<TreeItemBean> list) {
        mList = list == null ? new ArrayList<TreeItemBean>() : list;
        setNewData(mList);
    }

    public TopicTreeAdapter(OnItemClickListener onItemClickListener) {
        super(R.layout.item_practice_list);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TreeItemBean item) {
        // Converted once from 20dp and then reused; each tree level adds this much indent, so
        // level 2 gets 40dp of left padding.
        if (mPadding == 0) {
            mPadding = MyScreenUtil.dip2px(mContext, 20);
        }
        RelativeLayout rlParent = helper.getView(R.id.itemView);
        rlParent.setPadding(mPadding * item.getLevel(), 0, 0, 0);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_count, "已做题：" + item.getFinishCount() + "/" + item.getTotalCount());

        ImageView ivExpand = helper.getView(R.id.iv_expand);
        // Cleared first so a recycled row never keeps the previous item's arrow; leaf rows end up
        // with no arrow.
        ivExpand.setImageBitmap(null);
        if (item.hasLeaf()) {
            ivExpand.setImageResource(item.isExpand() ? R.mipmap.ic_expand : R.mipmap.ic_expand_un);
            ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time, because rows shift as nodes are
                    // expanded or collapsed.
                    expandOrCollapse(helper.getPosition());
                }
            });
            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandOrCollapse(helper.getPosition());
                }
            });
            // A recycled leaf row would still open its old item from the count.
            helper.getView(R.id.tv_count).setOnClickListener(null);
        } else {
            helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
            helper.getView(R.id.tv_count).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        helper.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * 点击展开或合并
     *
     * @param position
     */
    private void expandOrCollapse(int position) {
        TreeItemBean treeItem = mList.get(position);
        // 取反
        treeItem.setExpand(!treeItem.isExpand());
        if (treeItem.hasLeaf()) {
            if (treeItem.isExpand()) {
                List<TreeItemBean> children = treeItem.getChildren();
                for (TreeItemBean item : children) {
                    // Newly shown children start collapsed, so an expand flag left from an earlier
                    // expansion cannot show an open arrow for a child whose own children were not
                    // inserted.
                    item.setExpand(false);
                }
                // Only direct children are inserted; deeper levels appear when each child is
                // toggled in turn.
                mList.addAll(position + 1, children);
            } else {
                collapseBean(treeItem.getChildren());
            }
        }
        // A full refresh is used because one toggle can insert or remove any number of rows.
        notifyDataSetChanged();
    }

    /**
     * 递归合并子节点
     *
     * @param children
     */
    private void collapseBean(List<TreeItemBean> children) {
        // Only expanded descendants have their own children as rows in mList, so the recursion
        // stops at collapsed nodes.
        for (TreeItemBean item : children) {
            if (item.isExpand()) {
                item.setExpand(false);
                collapseBean(item.getChildren());
            }
        }
        // Runs after the recursion, so the deeper rows are removed first and this node's direct
        // children last.
        mList.removeAll(children);
    }

    public interface OnItemClickListener {
        void onItemClick(TreeItemBean bean);
    }
}
