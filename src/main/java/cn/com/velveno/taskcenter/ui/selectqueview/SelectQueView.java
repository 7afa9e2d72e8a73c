/*
 * Callbacks the presenter uses to push each loaded or cleared option list to the screen, one per
 * level, plus onConfirmOk once a confirmed choice has been saved.
 */
package cn.com.velveno.taskcenter.ui.selectqueview;

import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.topic.SelectTypeBean;

import java.util.List;

public interface SelectQueView {

    void setTypeList(List<SelectTypeBean> list);

    void setStageList(List<StageItemBean> list);

    void setGradeList(List<GradeItemBean> list);

    void setSubjectList(List<SubjectItemBean> list);

    void setVersionList(List<VersionItemBean> list);

    void setBooksList(List<BooksItemBean> list);

    void onConfirmOk();

}
