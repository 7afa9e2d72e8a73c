/*
 * A presenter contract: takeView attaches a view and dropView detaches it.
 */
package com.dravadex.yunduoketang.base;

public interface BasePresenter<V> {
    void takeView(V view);

    void dropView();
}
