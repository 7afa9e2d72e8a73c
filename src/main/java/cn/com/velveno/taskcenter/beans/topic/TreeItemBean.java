/*
 * A Serializable tree node holding an id, title, order, parent id, progress counts and child list,
 * plus a parent link and an expand state. getChildren sets each child's parent to this node, and
 * getLevel walks those links to find the depth. Parent links therefore exist only after the
 * parent's getChildren has been called. copy makes a collapsed node that shares the same child
 * list.
 */
package cn.com.velveno.taskcenter.beans.topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 目录公共Bean
 */
public class TreeItemBean implements Serializable {
    protected String id;
    protected String title;
    protected int seq;
    protected String parentId;
    protected List<TreeItemBean> children;
    protected int finishCount;
    protected int totalCount;
    private TreeItemBean parent;
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public int getSeq() {
        return seq;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Creates and stores an empty list when children is null, then sets every child's parent to
     * this node on each call.
     */
    public List<TreeItemBean> getChildren() {
        if (children == null) {
            children = new ArrayList<TreeItemBean>();
        }
        for (TreeItemBean child : children) {
            child.setParent(this);
        }
        return children;
    }


    public TreeItemBean getParent() {
        return parent;
    }

    private void setParent(TreeItemBean parent) {
        this.parent = parent;
    }

    /**
     * Computes depth recursively: a root is 0, a child reached through the root's getChildren is
     * 1, and that child's child is 2.
     */
    public int getLevel() {
        if (parent == null) {
            return 0;
        }
        return parent.getLevel() + 1;
    }

    /**
     * Reads the field directly, so it returns false for a null or empty list and never creates
     * one.
     */
    public boolean hasLeaf() {
        return children != null && children.size() > 0;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setChildren(List<TreeItemBean> children) {
        this.children = children;
    }

    /**
     * The copy's parent stays null and its expand is false. Its children field points to the same
     * list object, so changes to that list show in both nodes.
     */
    public TreeItemBean copy() {
        TreeItemBean treeItem = new TreeItemBean();
        treeItem.id = this.id;
        treeItem.parentId = this.parentId;
        treeItem.title = this.title;
        treeItem.seq = this.seq;
        treeItem.finishCount = this.finishCount;
        treeItem.totalCount = this.totalCount;
        treeItem.children = this.children;
        treeItem.expand = false;
        return treeItem;
    }
}
