package cn.com.velveno.taskcenter.baseframe.mvp;

/**
 * Marker of the views a presenter talks to.
 */
public interface BaseView {
}
