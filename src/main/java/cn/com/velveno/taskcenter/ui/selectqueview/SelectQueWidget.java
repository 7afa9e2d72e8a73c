/*
 * A popup panel of six single-choice rows (type, stage, subject, grade, version and books) that
 * sends each pick to a SelectQuePresenter and shows the lists that come back through the
 * SelectQueView setters. updateData starts the chain by asking the presenter for the type list.
 * The chosen type decides whether the grade row or the version and books rows are visible. Close
 * and confirm taps share one CanClickHelper throttle. Confirm goes to the presenter, and its
 * onConfirmOk answer is passed on to the OnMyClickListener given to the constructor.
 */
package cn.com.velveno.taskcenter.ui.selectqueview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;
import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.topic.SelectTypeBean;
import cn.com.velveno.taskcenter.utils.CanClickHelper;

import java.util.List;

public class SelectQueWidget extends RelativeLayout implements View.OnClickListener, MySelectItemWidget.OnMyCheckListener, SelectQueView {

    private MySelectItemWidget item_type;
    private MySelectItemWidget item_stage;
    private MySelectItemWidget item_subject;
    private MySelectItemWidget item_grade;
    private MySelectItemWidget item_version;
    private MySelectItemWidget item_books;
    private View mViewClosePopup;

    private SelectQuePresenter mPresenter;
    private CanClickHelper mCanClickHelper;
    private OnMyClickListener mListener;

    public SelectQueWidget(Context context, OnMyClickListener listener) {
        super(context);
        // The presenter is created before the layout is inflated, so the row fields are still null
        // if its constructor calls back into this view.
        mPresenter = new SelectQuePresenter(context, this);
        mCanClickHelper = new CanClickHelper();
        mListener = listener;
        // Inflating with this widget as the root attaches the layout's children to it directly,
        // which is what lets onBindView find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.popup_select_que,this);
        onBindView();
    }

    private void onBindView() {
        mViewClosePopup = findViewById(R.id.iv_close_popup);
        mViewClosePopup.setOnClickListener(this);
        View btn_confirm = findViewById(R.id.tv_confirm);
        btn_confirm.setOnClickListener(this);

        item_type = findViewById(R.id.item_type);
        // setLabel also registers this widget as the row's check listener, so onCheckItem and
        // onHaveNotData receive the row view itself as their first argument.
        item_type.setLabel("选择类型", this);
        item_stage = findViewById(R.id.item_stage);
        item_stage.setLabel("选择学段", this);
        item_subject = findViewById(R.id.item_subject);
        item_subject.setLabel("选择学科", this);
        item_grade = findViewById(R.id.item_grade);
        item_grade.setLabel("选择年级", this);
        item_version = findViewById(R.id.item_version);
        item_version.setLabel("选择版本", this);
        item_books = findViewById(R.id.item_books);
        item_books.setLabel("选择册别", this);
    }

    /**
     * Only the type list is requested here; the other rows are filled later through the setXxxList
     * callbacks.
     */
    public void updateData() {
        mPresenter.getTypeList();
    }

    public  void showOrHideCloseBtn(boolean isShow) {
        if (mViewClosePopup != null) {
            // INVISIBLE keeps the button's space in the layout, and disabling it also blocks taps
            // while it is hidden.
            mViewClosePopup.setVisibility(isShow ? View.VISIBLE : INVISIBLE);
            mViewClosePopup.setEnabled(isShow);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons use one throttle, so a second quick tap on either button is dropped.
        if (!mCanClickHelper.canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close_popup) {
            if (mListener != null) {
                mListener.onClose();
            }
        } else if (id == R.id.tv_confirm) {
            mPresenter.onConfirm();
        }
    }

    /**
     * item 点击选中监听
     *
     * @param view
     * @param pos
     * @param itemBean
     */
    @Override
    public void onCheckItem(View view, int pos, BaseInfoBean itemBean) {
        // Rows are matched by reference against the fields. Each cast relies on the row having
        // been filled with that bean type through its matching setXxxList.
        if (view == item_type) {
            switchViewByType((SelectTypeBean) itemBean);
        } else if (view == item_stage) {
            mPresenter.setStage((StageItemBean) itemBean);
        } else if (view == item_subject) {
            mPresenter.setSubject((SubjectItemBean) itemBean);
        } else if (view == item_grade) {
            mPresenter.setGrade((GradeItemBean) itemBean);
        } else if (view == item_version) {
            mPresenter.setVersion((VersionItemBean) itemBean);
        } else if (view == item_books) {
            mPresenter.setBooks((BooksItemBean) itemBean);
        }
    }

    @Override
    public void onHaveNotData(View view) {
        // An empty stage, subject, grade or version row clears that value in the presenter. An
        // empty type or books row changes nothing.
        if (view == item_type) {

        } else if (view == item_stage) {
            mPresenter.setStage(null);
        } else if (view == item_subject) {
            mPresenter.setSubject(null);
        } else if (view == item_grade) {
            mPresenter.setGrade(null);
        } else if (view == item_version) {
            mPresenter.setVersion(null);
        } else if (view == item_books) {

        }
    }

    @Override
    public void setTypeList(List<SelectTypeBean> list) {
        item_type.setData(list);
    }

    @Override
    public void setStageList(List<StageItemBean> list) {
        // The stage and subject rows become visible whenever they receive a list. Grade, version
        // and books visibility is set only in switchViewByType.
        item_stage.setVisibility(VISIBLE);
        item_stage.setData(list);
    }

    @Override
    public void setSubjectList(List<SubjectItemBean> list) {
        item_subject.setVisibility(VISIBLE);
        item_subject.setData(list);
    }

    @Override
    public void setGradeList(List<GradeItemBean> list) {
        item_grade.setData(list);
    }

    @Override
    public void setVersionList(List<VersionItemBean> list) {
        item_version.setData(list);
    }

    @Override
    public void setBooksList(List<BooksItemBean> list) {
        item_books.setData(list);
    }

    @Override
    public void onConfirmOk() {
        if (mListener != null) {
            mListener.onConfirmOk();
        }
    }

    /**
     * 根据类型切换控件
     * @param selectTypeBean
     */
    private void switchViewByType(SelectTypeBean selectTypeBean) {
        // The presenter is told first. Id 0 shows grade and hides version and books. Id 1 does the
        // reverse. Any other id leaves visibility as it was.
        mPresenter.setType(selectTypeBean);
        if (selectTypeBean.getId() == 0) {
            item_grade.setVisibility(VISIBLE);
            item_version.setVisibility(GONE);
            item_books.setVisibility(GONE);
        } else if (selectTypeBean.getId() == 1) {
            item_grade.setVisibility(GONE);
            item_version.setVisibility(VISIBLE);
            item_books.setVisibility(VISIBLE);
        }
    }

    /**
     * Implemented by the host to learn when the selection is confirmed or the panel should close.
     */
    public interface OnMyClickListener {
        void onConfirmOk();
        void onClose();
    }
}
