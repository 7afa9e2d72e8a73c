/*
 * Runs one practice session over a list of questions: getQueList records the grade, subject and
 * unit chosen earlier and starts the clock, then fetches the questions. A question is shown only
 * once both the data has arrived and onPageFinished has been called, in either order, and toLast,
 * toNext and setAnswer then move through and fill in the list. likeThisQue sends a like request
 * for the question on screen. submit scores the answers locally and asks for confirmation before
 * doSubmit sends them, while exitThis asks before closing unless nothing was loaded.
 */
package cn.com.velveno.taskcenter.ui.practiceque;

import android.content.Context;
import android.text.TextUtils;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.QuestionVo;
import cn.com.velveno.taskcenter.beans.param.LikeQuestionJson;
import cn.com.velveno.taskcenter.beans.param.SubmitAnswer;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskque.QueJobItemBean;
import cn.com.velveno.taskcenter.beans.taskque.TaskQueData;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.dialog.NormalDialog;
import cn.com.velveno.taskcenter.dialog.OnNormalDialogListener;
import cn.com.velveno.taskcenter.sp.BaseInfoSPHelper;
import cn.com.velveno.taskcenter.sp.SelectQueInfoObj;
import cn.com.velveno.taskcenter.utils.MyToastUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PracticeQuePresenter extends BasePresenter<PracticeQueModel, PracticeQueView> {
    /**
     * Set in the load callback even when the response has no data, so it alone does not mean mList
     * is usable.
     */
    private boolean mDataLoadCom = false;
    /**
     * Set by onPageFinished; onLoad needs both this flag and mDataLoadCom before it draws
     * anything.
     */
    private boolean mPageFinished = false;
    private List<QueJobItemBean> mList;
    private int mQueCount;//试题数量
    /**
     * Zero-based index of the question on screen, kept within 0 to mQueCount - 1 by toLast and
     * toNext.
     */
    private int mSelectPosition;
    private NormalDialog mSubmitDialog;
    private NormalDialog mExitDialog;
    /**
     * Taken when getQueList starts, so the used time in submit counts from the request, not from
     * the first render.
     */
    private long mStartTime;
    private List<SubmitAnswer> mSubmitAnswers;//答案列表
    /**
     * Built by submit and read by doSubmit's success callback, so submit must run before the
     * confirm dialog triggers doSubmit.
     */
    private TaskResultBaseInfo mTaskResultBaseInfo;

    public PracticeQuePresenter(Context context) {
        super(context);
    }

    @Override
    public PracticeQueModel bindModel() {
        return new PracticeQueModel();
    }


    private SelectQueInfoObj mSelectQueInfoObj;//年级科目选择信息
    private Integer mGradeId;//选择的年级id
    private String mSubjectId;//选择科目id
    private TreeItemBean mTreeItemBean;//单元目录

    /**
     * @param treeItemBean   单元目录
     */
    public void getQueList(int type, final TreeItemBean treeItemBean) {
        //年级科目单元列表选择信息
        mSelectQueInfoObj = BaseInfoSPHelper.getInstance().getSelectQueInfo();
        //年级id
        mGradeId = mSelectQueInfoObj.getGrade() == null ? null : mSelectQueInfoObj.getGrade().getId();
        //科目id
        mSubjectId = mSelectQueInfoObj.getSubject() == null ? null : mSelectQueInfoObj.getSubject().getId();
        //开始时间
        mStartTime = System.currentTimeMillis();
        //保存单元目录
        mTreeItemBean = treeItemBean;

        // mDataLoadCom is set before the null-data check, so an empty response still counts as
        // loaded, but mList stays null and onLoad shows nothing.
        mModel.getQueList(type, treeItemBean.getId(), new BaseObserver<BaseResponse1<TaskQueData>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<TaskQueData> result) {
                mDataLoadCom = true;
                if (result.getData() == null) return;
                mList = result.getData().getQuestions();
                //试题数量
                mQueCount = mList.size();
                onLoad();
            }

        });

    }

    /**
     * Draws the question at mSelectPosition: the position label is one-based, for example index 2
     * of 10 shows 3 and 10, and the saved user answer is copied into the QuestionVo before it is
     * shown so an earlier choice reappears.
     */
    private void onLoad() {
        if (mDataLoadCom && mPageFinished && mView != null && mList != null && mList.size() > 0) {
            mView.updateNo(mSelectPosition + 1, mList.size());
            QueJobItemBean queJobItemBean = mList.get(mSelectPosition);
            mView.setLikeState(queJobItemBean.isLiked());
            QuestionVo questionVo = queJobItemBean.getQuestionVo();
            questionVo.setMyAnswer(queJobItemBean.getUserAnswer());
            mView.setQuestion(queJobItemBean.getQuestionVo());
        }
    }

    public void toLast() {
        if (mSelectPosition > 0) {
            mSelectPosition--;
            onLoad();
        }
    }

    /**
     * Bounded by mQueCount rather than mList.size(); both are set together in the load callback.
     */
    public void toNext() {
        if (mSelectPosition < mQueCount - 1) {
            mSelectPosition++;
            onLoad();
        }
    }



    /**
     * Writes into the item at the current position, so the list must already be loaded when this
     * is called.
     */
    public void setAnswer(String answer) {
        //设置答案
        QueJobItemBean queJobItemBean = mList.get(mSelectPosition);
        queJobItemBean.setUserAnswer(answer);
        mList.set(mSelectPosition, queJobItemBean);
    }

    public void onPageFinished() {
        mPageFinished = true;
        onLoad();
    }

    public void likeThisQue() {
        if (mList == null || mList.size() == 0) return;
        LikeQuestionJson likeQuestionJson = new LikeQuestionJson();
        //试题id
        QueJobItemBean queJobItemBean = mList.get(mSelectPosition);
        String questionId = queJobItemBean.getQuestionId();
        likeQuestionJson.setQuestionId(questionId);

        //点赞取消点赞
        int likeState = queJobItemBean.isLiked() ? 1 : 0;
        likeQuestionJson.setLikeOrUnlike(likeState);
        likeQuestionJson.setSubjectId(mSubjectId);
        //年级科目单元列表选择信息
        if (mSelectQueInfoObj != null && mSelectQueInfoObj.getType() != null) {
            //单元
            if (mSelectQueInfoObj.getType().getId() == 1) {
                likeQuestionJson.setId(mTreeItemBean.getId());
            } else {
                //专题
                likeQuestionJson.setGradeId(mGradeId);
            }
        }
        //点赞接口
        mModel.likeThisQue(likeQuestionJson, new BaseObserver<BaseResponse1>(mContext,false) {
            @Override
            public void onSuccess(BaseResponse1 result) {
                queJobItemBean.setLikeFlag(likeState);
                mList.set(mSelectPosition, queJobItemBean);
                if (likeState == 0) {
                    MyToastUtil.show(R.string.like_que_ok);
                }
                if (mView != null) {
                    mView.setLikeState(queJobItemBean.isLiked());
                }
            }

            // On failure the view is reset from the item's unchanged liked state, so any state the
            // view showed before the reply is reverted.
            @Override
            protected void onError(int code, String errMsg) {
                if (mView != null) {
                    mView.setLikeState(queJobItemBean.isLiked());
                }
            }
        });
    }

    public void submit() {
        if (mList == null || mList.size() == 0) return;
        //最后一个答案为空不允许交卷
        if (TextUtils.isEmpty(mList.get(mQueCount - 1).getUserAnswer())) return;
        mSubmitAnswers = new ArrayList<>();
        // A float keeps rightCount * 100 / size from being integer division; for example, 2 right
        // out of 3 gives 66.66…
        float rightCount = 0;//正确数量
        for (QueJobItemBean queJobItemBean : mList) {
            SubmitAnswer answer = new SubmitAnswer();
            //试题id
            answer.setQuestionId(queJobItemBean.getQuestionId());
            // Commas are removed from both answers before comparing, so a user answer of "A,B"
            // matches a standard answer of "AB".
            String userAnswer = queJobItemBean.getUserAnswer();//答案
            if (!TextUtils.isEmpty(userAnswer)) {
                userAnswer = userAnswer.replaceAll(",", "");
            }
            String standardAnswer = queJobItemBean.getQuestionVo().getAnswer();//标准答案
            // A question whose standard answer is empty is never counted as right but still counts
            // in the total, which lowers the accuracy.
            if (!TextUtils.isEmpty(standardAnswer)) {
                standardAnswer = standardAnswer.replaceAll(",", "");
                //判断答对数量
                if (standardAnswer.equals(userAnswer)) rightCount++;
            }
            answer.setAnswer(userAnswer);
            mSubmitAnswers.add(answer);
        }
        mTaskResultBaseInfo = new TaskResultBaseInfo();
        //标题
        mTaskResultBaseInfo.setTitle(mTreeItemBean.getTitle());
        //回答了多少个试题
        mTaskResultBaseInfo.setFinishCount(mList.size());
        //用时long
        mTaskResultBaseInfo.setUsedTime(System.currentTimeMillis() - mStartTime);
        //正确率
        mTaskResultBaseInfo.setAccuracy(rightCount * 100 / mList.size());
        //弹出提示框
        String message1 = mContext.getString(R.string.dialog_submit_message1);
        String cancel = mContext.getString(R.string.dialog_cancel);
        // A new dialog is created on every submit call; only onConfirm does anything.
        mSubmitDialog = NormalDialog.createDialog(mContext, mContext.getString(R.string.dialog_submit_title), message1,
                cancel, mContext.getString(R.string.dialog_confirm), new OnNormalDialogListener() {
                    @Override
                    public void onConfirm() {
                        doSubmit();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        mSubmitDialog.show();
    }

    private void doSubmit() {
        //提交对象
        SubmitJson submitJson = new SubmitJson();
        //年级科目单元列表选择信息
        if (mSelectQueInfoObj != null && mSelectQueInfoObj.getType() != null) {
            // Uses the same rule as likeThisQue: type id 1 sends the unit id, any other type sends
            // the grade id.
            if (mSelectQueInfoObj.getType().getId() == 1) {
                //单元
                submitJson.setId(mTreeItemBean.getId());
            } else {
                //专题
                submitJson.setGradeId(mGradeId);
            }
        }
        submitJson.setAnswers(mSubmitAnswers);
        submitJson.setSubjectId(mSubjectId);
        //提交
        mModel.submit(submitJson, new BaseObserver<BaseResponse1>(mContext) {
            @Override
            public void onSuccess(BaseResponse1 result) {
                if (mView != null) {
                    // Passes the scores worked out in submit together with the request that was
                    // sent.
                    mView.onSubmitOk(mTaskResultBaseInfo, submitJson);
                }
            }
        });


    }

    public void exitThis() {
        //未做任何操作直接退出
        if (mList == null || mList.size() == 0) {
            doExitThis();
            return;
        }
        // The exit dialog is built once and reused on later back presses.
        if (mExitDialog == null) {
            mExitDialog = NormalDialog.createDialog(mContext, mContext.getString(R.string.dialog_back_title),
                    mContext.getString(R.string.dialog_submit_message3), mContext.getString(R.string.dialog_cancel)
                    , mContext.getString(R.string.dialog_confirm), new OnNormalDialogListener() {
                        @Override
                        public void onConfirm() {
                            doExitThis();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        mExitDialog.show();
    }

    private void doExitThis() {
        if (mView != null) {
            mView.onFinishThis();
        }
    }


}
