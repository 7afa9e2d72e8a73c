/*
 * Callbacks the presenter uses to push grades, subjects, the wrong-question list and selection
 * state to the screen.
 */
package cn.com.velveno.taskcenter.ui.wrongque;

import cn.com.velveno.taskcenter.baseframe.mvp.BaseView;
import cn.com.velveno.taskcenter.beans.QueWrongItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;

import java.util.List;

public interface WrongQueView extends BaseView {
    void setGradeList(List<GradeItemBean> gradeItemBeanList);

    void setSubjectList(List<SubjectItemBean> subjectItemBeanList);

    void setWrongQueList(List<QueWrongItemBean> wrongQueList);

    void updateSubjectList();

    /**
     * Receives the selected count and the list size after each check change or select-all.
     */
    void updateSelectAllView(int selectCount, int count);

    void canChecked();

    void onSelectAll(boolean selectAll);
}
