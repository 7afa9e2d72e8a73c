/*
 * Wraps one page of items of type T, with first-page and last-page flags; with no setter, list
 * stays null unless filled by other means.
 */
package cn.com.velveno.taskcenter.beans.base;

import java.util.List;

public class BaseListBean<T> {

    private boolean isFirstPage;
    private boolean isLastPage;
    private List<T> list;

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<T> getList() {
        return list;
    }

}
