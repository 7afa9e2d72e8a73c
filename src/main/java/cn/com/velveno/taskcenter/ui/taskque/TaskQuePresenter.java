/*
 * Holds the state of one answering session: the question list, the current position, each stored
 * answer, the like flags and the elapsed time. Display waits on two flags, one set when the list
 * arrives and one when the page finishes loading, so whichever comes second shows the first
 * question and starts the timer. Navigation, answer capture and likes change the list in place.
 * Submission snapshots the answers, asks for confirmation and sends them with the used time, while
 * a java.util.Timer adds wall-clock time every 33 ms under this object's lock.
 */
package cn.com.velveno.taskcenter.ui.taskque;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.QuestionVo;
import cn.com.velveno.taskcenter.beans.SubmitOkBean;
import cn.com.velveno.taskcenter.beans.param.LikeQuestionJson;
import cn.com.velveno.taskcenter.beans.param.SubmitAnswer;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskque.QueJobItemBean;
import cn.com.velveno.taskcenter.beans.taskque.TaskQueData;
import cn.com.velveno.taskcenter.dialog.NormalDialog;
import cn.com.velveno.taskcenter.dialog.OnNormalDialogListener;
import cn.com.velveno.taskcenter.eventObj.RefreshTaskItemEvent;
import cn.com.velveno.taskcenter.utils.MyDateUtil;
import cn.com.velveno.taskcenter.utils.MyToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 做题
 */
public class TaskQuePresenter extends BasePresenter<TaskQueModel, TaskQueView> {
    private boolean mDataLoadCom = false;//数据加载完毕
    private boolean mPageFinished = false;//页面加载完毕
    /**
     * Replaced by the server list on load, and becomes null if the response carries no question
     * list.
     */
    private List<QueJobItemBean> mList = new ArrayList<>();
    /**
     * Index into mList, starting at the first unanswered question. It stays 0 when every question
     * is already answered.
     */
    private int mSelectPosition;//当前进行的
    private int mQueCount;//总数
    private int mAfterWorkId;//任务id

    /**
     * Milliseconds, seeded from the server so a resumed task continues its earlier total.
     */
    private long mUsedTime;//已用时间
    private List<SubmitAnswer> mSubmitAnswers;
    private NormalDialog mSubmitDialog; //提交的弹窗
    private NormalDialog mExitDialog;//退出弹窗

    /**
     * Wall-clock stamp of the last tick. A value of 0 means the next tick only stamps and adds
     * nothing.
     */
    private long mTempTime;//开始计时时间

    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean mRuning;

    public TaskQuePresenter(Context context) {
        super(context);
    }

    @Override
    public TaskQueModel bindModel() {
        return new TaskQueModel();
    }

    /**
     * 页面加载完毕
     */
    public void onPageFinished() {
        mPageFinished = true;
        // onLoad and startTimer both check the two load flags, so they do nothing here if the list
        // has not arrived yet.
        onLoad();
        startTimer();
    }


    /**
     * 获取题目列表
     *
     * @param afterWorkId
     */
    public void getQuestionList(int afterWorkId) {
        mAfterWorkId = afterWorkId;
        mModel.getQuestionList(mAfterWorkId, new BaseObserver<BaseResponse1<TaskQueData>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<TaskQueData> response) {
                // Set before the null-data check, so a response without data still counts as
                // loaded. In that case the list stays empty and nothing is shown.
                mDataLoadCom = true;
                if (response.getData() == null) {
                    return;
                }
                mList = response.getData().getQuestions();
                mUsedTime = response.getData().getUsedTime();
                if (mList != null) {
                    // For example, answers ["A", "", null] give position 1, the first empty one.
                    for (int i = 0; i < mList.size(); i++) {
                        String userAnswer = mList.get(i).getUserAnswer();
                        if (TextUtils.isEmpty(userAnswer)) {
                            mSelectPosition = i;
                            break;
                        }
                    }
                }
                if (mSelectPosition < 0) {
                    mSelectPosition = 0;
                }
                mQueCount = mList != null ? mList.size() : 0;
                // An empty or missing list ends the screen instead of showing question zero.
                if(mQueCount==0){
                    MyToastUtil.show("没有题目");
                    if(mView!=null){
                        mView.onFinishThis();
                    }
                    return;
                }
                onLoad();
                startTimer();
            }
        });
    }


    /**
     * 是否可以做题
     *
     * @return
     */
    public boolean canAction() {
        return mList != null && mList.size() > 0;
    }

    /**
     * 点赞当前题目
     */
    public void likeThisQue() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        LikeQuestionJson likeQuestionJson = new LikeQuestionJson();
        likeQuestionJson.setAfterWorkId(mAfterWorkId);
        QueJobItemBean queJobItemBean = mList.get(mSelectPosition);
        likeQuestionJson.setQuestionId(queJobItemBean.getQuestionId());
        // Both the request and the later local update use the flag read here, before the call. The
        // success toast shows only when that flag is 0.
        int likeFlag = queJobItemBean.isLiked() ? 1 : 0;
        likeQuestionJson.setLikeOrUnlike(likeFlag);

        mModel.likeThisQue(likeQuestionJson, new BaseObserver<BaseResponse1>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse1 value) {
                queJobItemBean.setLikeFlag(likeFlag);
                mList.set(mSelectPosition, queJobItemBean);
                if(likeFlag==0){
                    MyToastUtil.show(R.string.like_que_ok);
                }
                if (mView != null) {
                    mView.setLikeState(queJobItemBean.isLiked());
                }
            }

            @Override
            protected void onError(int errorCode, String error) {
                // On failure the view is reset from the unchanged bean, which undoes the
                // fragment's immediate icon flip.
                if (mView != null) {
                    mView.setLikeState(queJobItemBean.isLiked());
                }
            }
        });
    }

    /**
     * 上一题
     */
    public void toLast() {
        if (mSelectPosition <= 0) {
            return;
        }
        mSelectPosition--;
        onLoad();
    }

    /**
     * 下一题
     */
    public void toNext() {
        // mQueCount - 1 is the last index, so with 5 questions a move past index 4 is ignored.
        if (mSelectPosition >= mQueCount - 1) {
            return;
        }
        mSelectPosition++;
        onLoad();
    }

    /**
     * 绑定数据
     */
    private void onLoad() {
        // Both load flags must be set and the list must be non-empty. The number sent is 1-based,
        // so index 0 shows as 1/total.
        if (mDataLoadCom&&mPageFinished&&mView != null && mList != null && mList.size() > 0) {
            mView.updateNo(mSelectPosition + 1, mList.size());
            QueJobItemBean queJobItemBean = mList.get(mSelectPosition);
            mView.setLikeState(queJobItemBean.isLiked());
            QuestionVo questionVo = queJobItemBean.getQuestionVo();
            if (questionVo == null) {
                // A missing question body is replaced by an empty one so the saved answer can
                // still be sent to the page.
                questionVo = new QuestionVo();
            }
            questionVo.setMyAnswer(queJobItemBean.getUserAnswer());
            mView.setQuestion(questionVo);
        }
    }

    /**
     * 设置答案
     *
     * @param answer
     */
    public void setAnswer(String answer) {
        // Assumes the list is loaded. The answer is stored against whichever question is current
        // when the page calls back.
        QueJobItemBean queJobItemBean = mList.get(mSelectPosition);
        queJobItemBean.setUserAnswer(answer);
        mList.set(mSelectPosition, queJobItemBean);
    }

    /**
     * 提交
     */
    public void submit() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        mSubmitAnswers = new ArrayList<>();
        int noPosition = -1;
        for (int i = 0; i < mList.size(); i++) {
            QueJobItemBean queJobItemBean = mList.get(i);
            SubmitAnswer submitAnswer = new SubmitAnswer();
            submitAnswer.setQuestionId(queJobItemBean.getQuestionId());
            String answer = queJobItemBean.getUserAnswer();
            if (!TextUtils.isEmpty(answer)) {
                // Commas are stripped before sending, so a multi-choice answer "A,B,C" is
                // submitted as "ABC". The stored answer keeps its commas.
                answer = answer.replaceAll(",", "");
            }
            submitAnswer.setAnswer(answer);
            // Records the first unanswered index, which picks the dialog text and where the
            // negative button leads.
            if (noPosition == -1 && TextUtils.isEmpty(answer)) {
                noPosition = i;
            }
            mSubmitAnswers.add(submitAnswer);
        }
        String message = mContext.getString(noPosition == -1 ? R.string.dialog_submit_message1 : R.string.dialog_submit_message2);
        // With every question answered, the negative button cancels. Otherwise it reads as
        // continue and jumps to the first gap.
        String negativeName = mContext.getString(noPosition == -1 ? R.string.dialog_cancel : R.string.dialog_continue);
        int finalNoPosition = noPosition;
        // A new dialog is made on each submit because the message and the cancel target depend on
        // the current answers.
        mSubmitDialog = NormalDialog.createDialog(mContext, mContext.getString(R.string.dialog_submit_title), message, negativeName, mContext.getString(R.string.dialog_confirm), new OnNormalDialogListener() {
            @Override
            public void onConfirm() {
                doSubmit();
            }

            @Override
            public void onCancel() {
                if (finalNoPosition != -1) {
                    mSelectPosition = finalNoPosition;
                    onLoad();
                }
            }
        });
        mSubmitDialog.show();

    }

    private void doSubmit() {
        SubmitJson submitJson = new SubmitJson();
        submitJson.setAfterWorkId(mAfterWorkId);
        // mUsedTime is read at confirm time, while the answers were copied when the dialog opened.
        submitJson.setUsedTime(mUsedTime);
        submitJson.setAnswers(mSubmitAnswers);
        Log.e("提交答案", new Gson().toJson(submitJson));
        mModel.submit(submitJson, new BaseObserver<BaseResponse1<SubmitOkBean>>(mContext) {
            @Override
            public void onSuccess(BaseResponse1<SubmitOkBean> value) {
                SubmitOkBean data = value.getData();
                // The response is tagged with the task id before the view passes it on to the
                // result screen.
                data.setAfterWorkId(mAfterWorkId);
                if (mView != null) {
                    mView.onSubmitOk(data);
                }
                new RefreshTaskItemEvent().post();
            }
        });
    }

    /**
     * 退出
     */
    public void exitThis() {
        if (mList == null || mList.size() == 0) {
            doExitThis();
            return;
        }
        // The exit dialog's texts never change, so it is built once and reused.
        if (mExitDialog == null) {
            mExitDialog = NormalDialog.createDialog(mContext,
                    mContext.getString(R.string.dialog_back_title),
                    mContext.getString(R.string.dialog_submit_message3),
                    mContext.getString(R.string.dialog_cancel), mContext.getString(R.string.dialog_confirm), new OnNormalDialogListener() {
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

    private void addTime() {
        long now = System.currentTimeMillis();
        // Adds the span since the last stamp and moves the stamp forward, so each millisecond is
        // counted once. For example, stamp 1000 and now 1033 add 33.
        long time = now - mTempTime;
        mUsedTime += time;
        mTempTime = now;
    }

    private void showTime() {
        long timeOffest = mUsedTime;
        // The default zone's raw offset is subtracted first so that a local-time HH:mm:ss
        // rendering of the count reads as elapsed time. For example, 3,723,000 ms shows as
        // 01:02:03.
        timeOffest -= TimeZone.getDefault().getRawOffset();
        String date = MyDateUtil.formatDate(timeOffest, "HH:mm:ss");

        if (mView != null) {
            mView.showTime(date);
        }
    }

    private void createTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs under the presenter's lock, so a pause never lands inside a tick. A tick
                // that waited for a pause to finish does nothing.
                synchronized (TaskQuePresenter.this) {
                    if (!mRuning) {
                        return;
                    }
                    if (mTempTime == 0) {
                        mTempTime = System.currentTimeMillis();
                    } else {
                        addTime();
                    }
                    showTime();
                }
            }
        };
    }

    /**
     * 开始计时
     */
    public synchronized void startTimer() {
        if (mRuning) {
            return;
        }
        // Starts only after both the list and the page have loaded with at least one question.
        // mRuning prevents a second Timer when onResume and the two load callbacks all call in.
        if(!mDataLoadCom||!mPageFinished||mList == null || mList.size() == 0){
            return;
        }
        createTimer();
        // The first tick runs at once and only stamps the start. Later ticks every 33 ms add time
        // and refresh the display.
        mTimer.schedule(mTimerTask, 0, 33);
        mRuning = true;
    }

    public synchronized void stopTimer() {
        if (!mRuning) {
            return;
        }
        if (mTimer != null) {
            // Count the time up to the pause, if the first tick has stamped a start. Resetting the
            // stamp keeps the paused span out of the total when the timer starts again.
            if (mTempTime != 0) addTime();
            mTempTime = 0;
            mTimer.cancel();
            mTimer.purge();
        }
        mTimer = null;
        mTimerTask = null;
        mRuning = false;
    }
}
