/*
 * Base for selectable items that expose an id of any type and a name, with a selection flag that
 * starts false.
 */
package cn.com.velveno.taskcenter.beans.base;

public abstract class BaseInfoBean {

    public abstract Object getId();

    public abstract String getName();

    private boolean mSelected;

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
