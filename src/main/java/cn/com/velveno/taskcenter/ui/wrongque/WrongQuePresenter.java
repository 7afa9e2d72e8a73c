/*
 * Drives a wrong-question list screen: it loads the grade and subject filters, fetches the
 * filtered list page by page and deletes chosen questions. The list reaches the view only after
 * both onPageFinished and a fetch reply have arrived, so these may come in either order. refresh
 * resets paging and bumps a counter so that replies to older requests are dropped, while
 * loadMoreData appends pages of 20 until the server reports the last page. Ids chosen for deletion
 * live in mSelectedQueIds, which each accepted page clears.
 */
package cn.com.velveno.taskcenter.ui.wrongque;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.QueWrongItemBean;
import cn.com.velveno.taskcenter.beans.base.BaseListBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.param.GetWrongListJson;
import cn.com.velveno.taskcenter.beans.param.RemoveWrongQuesJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WrongQuePresenter extends BasePresenter<WrongQueModel, WrongQueView> {
    //年级列表
    private List<GradeItemBean> mGradeItemBeans;

    //科目列表
    private List<SubjectItemBean> mSubjectItemBeans;

    //数据是否加载完毕
    private boolean mDataLoadCom = false;
    //页面是否加载完毕
    private boolean mPageFinished = false;
    //是否正在请求数据
    private boolean mLoading;
    //是否还有更多数据
    private boolean mCanLoadMore;

    private String mStageId;
    private String mSubjectId;
    /**
     * Null until a grade is chosen. getSubjectList compares against it, and it is sent as-is,
     * possibly null, in each list request, as is mClassTypeId.
     */
    private Integer mGradeId;
    private Integer mClassTypeId;

    //下一页
    private int mPageNum;
    //刷新次数，用来丢弃刷新前发出的请求的结果
    private int mRefreshCount;

    //列表数据
    private List<QueWrongItemBean> mList;

    //删除时选中的question id
    private List<String> mSelectedQueIds;
    /**
     * Used only to clear mLoading after a delay; refresh removes every pending callback on it.
     */
    private Handler mHandler;

    public WrongQuePresenter(Context context) {
        super(context);
        mSelectedQueIds = new ArrayList<>();
        mStageId = "";
        mHandler = new Handler();
    }

    @Override
    public WrongQueModel bindModel() {
        return new WrongQueModel();
    }

    /**
     * Shows the list at once if data already came back first.
     */
    public void onPageFinished() {
        mPageFinished = true;
        onLoad();
    }

    public void setClassTypeId(int classTypeId) {
        // -1 means no class type, so the field keeps its previous value, which is null if it was
        // never set.
        if (classTypeId == -1) {
            return;
        }
        mClassTypeId = classTypeId;
    }

    public void getGradeList() {
        mModel.getGradeList(new BaseObserver<BaseResponse1<List<GradeItemBean>>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<List<GradeItemBean>> gradeItemBeans) {
                mGradeItemBeans = gradeItemBeans.getData();
                if (mView != null) {
                    mView.setGradeList(mGradeItemBeans);
                }
            }
        });
    }

    public void getSubjectList(GradeItemBean grade) {
        // Objects.equals copes with a null mGradeId on the first pick; picking the same grade
        // again leaves the subject list untouched.
        if (Objects.equals(mGradeId, grade.getId())) {
            return;
        }
        mGradeId = grade.getId();
        mStageId = grade.getStageId();

        // A fresh list holding only the "全部" entry with an empty subject id is shown at once, and
        // the server's subjects are appended to it later.
        mSubjectItemBeans = new ArrayList<>();
        SubjectItemBean all = new SubjectItemBean();
        all.setSubjectId("");
        all.setSubjectName("全部");
        mSubjectItemBeans.add(all);
        // Captures this list's identity so the reply can tell whether a newer grade has replaced
        // it.
        final List<SubjectItemBean> subjects = mSubjectItemBeans;

        if (mView != null) {
            mView.setSubjectList(mSubjectItemBeans);
        }

        mModel.getSubjectList(grade.getStageId(), new BaseObserver<BaseResponse1<List<SubjectItemBean>>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<List<SubjectItemBean>> subjectItemBeans) {

                // A reply for a grade that is no longer chosen is dropped.
                if (subjectItemBeans.getData() == null || subjects != mSubjectItemBeans)
                    return;
                // Appends to the same list object the view already holds, so updateSubjectList is
                // enough to redraw it.
                mSubjectItemBeans.addAll(subjectItemBeans.getData());

                if (mView != null) {
                    mView.updateSubjectList();
                }
            }
        });

    }


    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
        // Changing the subject reloads from page 1 and discards the current list.
        refresh();
    }


    /**
     * 下拉刷新
     */
    public void refresh() {
        mCanLoadMore = true;
        mPageNum = 1;
        mList = new ArrayList<>();
        // A new filter or refresh is sent even while an earlier load is running; that load's
        // reply is dropped.
        mRefreshCount++;
        // Dropping the old request's delayed unlock and clearing mLoading here lets the new
        // first-page request go out at once.
        mHandler.removeCallbacksAndMessages(null);
        mLoading = false;
        getQuestionList();
    }

    /**
     * 获取更多数据
     */
    public void loadMoreData() {
        Log.e("ly","==loadMoreData==");
        // False after the server reports the last page, until the next refresh.
        if (!mCanLoadMore)
            return;
        getQuestionList();
    }


    /**
     * 获取错题列表
     */
    private void getQuestionList() {
        // Only one request runs at a time; mLoading stays true from sending until 500 ms after a
        // successful reply.
        if (mLoading)
            return;
        mLoading = true;
        // Snapshot of the refresh counter: if refresh runs while page 2 is loading, the counter
        // goes from 1 to 2 and the reply tagged 1 is ignored.
        final int refreshCount = mRefreshCount;
        GetWrongListJson json = new GetWrongListJson();
        json.setClassTypeId(mClassTypeId);
        json.setGradeId(mGradeId);
        json.setSubjectId(mSubjectId);
        json.setPage(mPageNum);
        json.setPageSize(20);

        mModel.getQuestionList(json, new BaseObserver<BaseResponse1<BaseListBean<QueWrongItemBean>>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<BaseListBean<QueWrongItemBean>> queWrongList) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                mDataLoadCom = true;
                // With no data, unlock at once without advancing the page, so the next load asks
                // for the same page.
                if (queWrongList.getData() == null) {
                    mLoading = false;
                    return;
                }
                // Selections refer to the old list, so they are cleared whenever a page lands.
                mSelectedQueIds.clear();
                mPageNum++;
                if (queWrongList.getData().isLastPage()) {
                    mCanLoadMore = false;
                }
                if (queWrongList.getData().getList() != null) {
                    mList.addAll(queWrongList.getData().getList());
                }
                //更新列表数据
                onLoad();
                //延时设置可再次请求数据
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoading = false;
                    }
                }, 500);
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the page number is unchanged, so a retry requests the same page.
                mLoading = false;
            }
        });
    }


    /**
     * Passes mList itself, not a copy, to the view.
     */
    private void onLoad() {
        if (mDataLoadCom && mPageFinished) {
            if (mView != null)
                mView.setWrongQueList(mList);
        }
    }

    /**
     * 删除某条错题
     *
     * @param position 错题在列表中的位置
     */
    public void removeQuestion(int position) {
        // A single delete replaces any batch selection with this one id.
        mSelectedQueIds.clear();
        mSelectedQueIds.add(mList.get(position).getQuestionId());
        deleteQuestions();
    }

    /**
     * 删除错题
     */
    public void deleteQuestions() {
        RemoveWrongQuesJson json = new RemoveWrongQuesJson();
        json.setQuestionIds(mSelectedQueIds);

        mModel.deleteQuestionList(json, new BaseObserver<BaseResponse1>(mContext) {
            @Override
            public void onSuccess(BaseResponse1 baseResponse) {
                // Rebuilds the list without the deleted ids; the new list object replaces mList
                // and goes to the view via onLoad, while the selection is left as it was.
                List<QueWrongItemBean> tempList = new ArrayList<>();
                for (QueWrongItemBean bean : mList) {
                    if (!mSelectedQueIds.contains(bean.getQuestionId())) {
                        tempList.add(bean);
                    }
                }
                mList = tempList;
                onLoad();
            }
        });
    }

    /**
     * 重置选中的批量删除list
     */
    public void resetSelectList() {
        mSelectedQueIds.clear();
    }

    /**
     * 勾选或取消勾选某条错题
     */
    public void onChecked(int position, boolean checked) {
        // position indexes mList, so it must lie within the currently loaded list.
        QueWrongItemBean queWrongItemBean = mList.get(position);
        if (checked) {
            //选中
            if (!mSelectedQueIds.contains(queWrongItemBean.getQuestionId())) {
                mSelectedQueIds.add(queWrongItemBean.getQuestionId());
            }

        } else {
            if (mSelectedQueIds.contains(queWrongItemBean.getQuestionId())) {
                mSelectedQueIds.remove(queWrongItemBean.getQuestionId());
            }
        }
        if (mView != null) {
            mView.canChecked();
            mView.updateSelectAllView(mSelectedQueIds.size(), mList.size());
        }
    }

    /**
     * 全选按钮按下
     */
    public void onSelectAll() {
        // Toggles: if the selected count equals the list size, all are cleared, otherwise all are
        // selected; for example, 3 of 5 selected selects all 5, 5 of 5 clears them, and an empty
        // list gives 0 == 0 and clears.
        boolean select = mSelectedQueIds.size() == mList.size() ? false : true;
        mSelectedQueIds.clear();
        if (select) {
            for (int i = 0; i < mList.size(); i++) {
                mSelectedQueIds.add(mList.get(i).getQuestionId());
            }
        }
        if (mView != null) {
            mView.onSelectAll(select);
            mView.updateSelectAllView(mSelectedQueIds.size(), mList.size());
        }
    }
}
