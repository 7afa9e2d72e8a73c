/*
 * Contract through which TaskResultPresenter pushes the result's header info and its question list
 * to the screen.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.taskresult.QueResultItemBean;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;

import java.util.List;

/**
 * 作业完成结果 View
 */
public interface TaskResultView extends BaseView {

    void setTaskResultBaseInfo(TaskResultBaseInfo info);

    /**
     * Called only once the data has loaded and the web page has finished. The list it receives is
     * never null.
     */
    void setTaskResultList(List<QueResultItemBean> list);
}
