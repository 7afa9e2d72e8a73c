/*
 * Drives the cascading choice of question source. Type 0 follows stage, subject, then grade; other
 * types follow stage, subject, version, then books. Each setter stores its choice and loads the
 * next list, which the model fetches and this class caches and pushes to SelectQueView. onConfirm
 * checks that the last level of the path is chosen, requests the tree for it, and saves the choice
 * through BaseInfoSPHelper only when that tree has entries. setType must come before setSubject or
 * onConfirm, since both read mType without a null check.
 */
package cn.com.velveno.taskcenter.ui.selectqueview;

import android.content.Context;

import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.topic.SelectTypeBean;
import cn.com.velveno.taskcenter.beans.topic.TreeObjBean;
import cn.com.velveno.taskcenter.sp.BaseInfoSPHelper;
import cn.com.velveno.taskcenter.sp.SelectQueInfoObj;
import cn.com.velveno.taskcenter.utils.MyToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectQuePresenter {

    private Context mContext;
    private SelectQueView mView;
    private SelectQueModel mModel;

    /**
     * Cached option lists, where null means not yet loaded; each list is fetched only while it is
     * null.
     */
    private List<StageItemBean> mStageList;
    private List<GradeItemBean> mGradeList;
    private List<SubjectItemBean> mSubjectList;
    private List<VersionItemBean> mVersionList;
    private List<BooksItemBean> mBooksList;

    /**
     * Current choices. setStage, setSubject and setVersion null the next level down before
     * reloading it.
     */
    private SelectTypeBean mType;
    private StageItemBean mStage;
    private GradeItemBean mGrade;
    private SubjectItemBean mSubject;
    private VersionItemBean mVersion;
    private BooksItemBean mBooks;

    private SelectQueInfoObj mSelectQueInfoObj;  //选题缓存对象


    public SelectQuePresenter(Context context, SelectQueView view) {
        this.mContext = context;
        this.mView = view;
        mModel = new SelectQueModel();
    }

    /**
     * 选择题目类型方式
     */
    public void getTypeList() {
        // Id 1 builds questions from chapters and id 0 from knowledge points, matching the checks
        // in setSubject, onConfirm and the model.
        List<SelectTypeBean> list = new ArrayList<>();
        list.add(new SelectTypeBean(1, "章节出题"));
        list.add(new SelectTypeBean(0, "知识点出题"));
        if (mView != null) {
            mView.setTypeList(list);
        }
    }

    private void getStageList() {
        if (mStageList == null) {
            mModel.getStageList(new BaseObserver<BaseResponse1<List<StageItemBean>>>(mContext) {
                @Override
                public void onSuccess(BaseResponse1<List<StageItemBean>> stageList) {
                    mStageList = stageList.getData();
                    if (mView != null) {
                        mView.setStageList(mStageList);
                    }
                }
            });
        } else {
            // With stages already cached, the chain goes straight to subjects so that a type
            // change re-runs the branch in setSubject. For example, switching type from 1 to 0
            // with stages and subjects loaded runs getSubjectList, then setSubject(mSubject),
            // which clears and reloads grades.
            getSubjectList();
        }
    }

    public void getGradeList() {
        // With no stage or no subject chosen, an empty list is published instead of a request.
        if (mStage == null || mSubject == null) {
            mGradeList = new ArrayList<>();
            if (mView != null) {
                mView.setGradeList(mGradeList);
            }
            return;
        }
        // setSubject nulls mGradeList first, so every subject change reaches this request.
        if (mGradeList == null) {
            mModel.getGradeList(mStage.getId(), mSubject.getId(), new BaseObserver<BaseResponse1<List<GradeItemBean>>>(mContext) {
                @Override
                public void onSuccess(BaseResponse1<List<GradeItemBean>> gradeList) {
                    mGradeList = gradeList.getData();
                    if (mView != null) {
                        mView.setGradeList(mGradeList);
                    }
                }
            });
        }
    }

    private void getSubjectList() {
        if (mStage == null) {
            mSubjectList = new ArrayList<>();
            if (mView != null) {
                mView.setSubjectList(mSubjectList);
            }
            return;
        }
        if (mSubjectList == null) {
            mModel.getSubjectList(mStage.getId(), new BaseObserver<BaseResponse1<List<SubjectItemBean>>>(mContext) {
                @Override
                public void onSuccess(BaseResponse1<List<SubjectItemBean>> subjectList) {
                    mSubjectList = subjectList.getData();
                    if (mView != null) {
                        mView.setSubjectList(mSubjectList);
                    }
                }
            });
        } else {
            // Re-applies the current subject so the branch for the current type runs again; with
            // no subject yet, this publishes an empty grade or version list.
            setSubject(mSubject);
        }
    }

    public void getVersionList() {
        if (mSubject == null) {
            mVersionList = new ArrayList<>();
            if (mView != null) {
                mView.setVersionList(mVersionList);
            }
            return;
        }
        if (mVersionList == null) {
            mModel.getVersionList(mSubject.getId(), new BaseObserver<BaseResponse1<List<VersionItemBean>>>(mContext) {
                @Override
                public void onSuccess(BaseResponse1<List<VersionItemBean>> versionList) {
                    mVersionList = versionList.getData();
                    if (mView != null) {
                        mView.setVersionList(mVersionList);
                    }
                }
            });
        }
    }

    public void getBooksList() {
        if (mVersion == null) {
            if (mView != null) {
                mBooksList = new ArrayList<>();
                mView.setBooksList(mBooksList);
            }
            return;
        }
        // setVersion nulls mBooksList first, so every version change refetches books.
        if (mBooksList == null) {
            mModel.getBooksList(mVersion.getId(), new BaseObserver<BaseResponse1<List<BooksItemBean>>>(mContext) {
                @Override
                public void onSuccess(BaseResponse1<List<BooksItemBean>> booksList) {
                    mBooksList = booksList.getData();
                    if (mView != null) {
                        mView.setBooksList(mBooksList);
                    }
                }
            });
        }
    }

    public void setType(SelectTypeBean type) {
        mType = type;
        getStageList();
    }

    public void setStage(StageItemBean stage) {
        mStage = stage;
        mSubject = null;
        // Clearing the list forces a fresh subject request for the new stage instead of
        // re-applying the old subject.
        mSubjectList = null;
        getSubjectList();
    }

    public void setSubject(SubjectItemBean subject) {
        mSubject = subject;
        // Type 0 continues to grades and any other type to versions.
        if (mType.getId() == 0) {
            mGrade = null;
            mGradeList = null;
            getGradeList();
        } else {
            mVersion = null;
            mVersionList = null;
            getVersionList();
        }

    }

    /**
     * Grade and books are leaf choices, so storing them loads nothing.
     */
    public void setGrade(GradeItemBean grade) {
        mGrade = grade;
    }

    public void setVersion(VersionItemBean version) {
        mVersion = version;
        mBooksList = null;
        mBooks = null;
        getBooksList();
    }

    public void onConfirm() {
        // Type 0 requires a grade and type 1 requires books; any other type id passes both checks.
        if (mType.getId() == 0 && mGrade == null) {
            MyToastUtil.show("请选择年级");
            return;
        }
        if (mType.getId() == 1 && mBooks == null) {
            MyToastUtil.show("请选择册别");
            return;
        }

        // A new object each time, holding all six choices, including those not on the current
        // path.
        mSelectQueInfoObj = new SelectQueInfoObj();
        mSelectQueInfoObj.setType(mType);
        mSelectQueInfoObj.setStage(mStage);
        mSelectQueInfoObj.setSubject(mSubject);
        mSelectQueInfoObj.setGrade(mGrade);
        mSelectQueInfoObj.setVersion(mVersion);
        mSelectQueInfoObj.setBooks(mBooks);

        mModel.getTreeList(mSelectQueInfoObj, new BaseObserver<BaseResponse1<TreeObjBean>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<TreeObjBean> responseObj) {
                TreeObjBean bean = responseObj.getData();
                // The choice is saved and onConfirmOk is called only when the tree has at least
                // one entry. Otherwise a toast says content for the chosen mode is still being
                // completed, and nothing is saved.
                if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                    BaseInfoSPHelper.getInstance().saveSelectQueInfo(mSelectQueInfoObj);
                    if (mView != null) {
                        mView.onConfirmOk();
                    }
                } else {
                    MyToastUtil.show((mType.getId() == 0 ? "知识点" : "章节") + "正在完善中");
                }
            }
        });

    }

    public void setBooks(BooksItemBean books) {
        mBooks = books;
    }
}
