package com.dravadex.yunduoketang.base;

/**
 * A view of the MVP screens; BaseActivity supplies noticeError.
 */
public interface BaseView<T> {
    void noticeError(String msg);
}
