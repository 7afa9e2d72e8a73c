/*
 * Fetches a task result and releases it to the view only when ready. Two flags gate delivery:
 * mDataLoadCom is set by a successful response, and mPageFinished is set by the first web page
 * load. onLoad runs after each of these and calls setTaskResultList only once both are true and a
 * view is attached, whichever arrives first.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import android.content.Context;

import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.baseframe.http.observer.BaseObserver;
import cn.com.velveno.taskcenter.baseframe.mvp.BasePresenter;
import cn.com.velveno.taskcenter.beans.param.GetTaskResultJson;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.QueResultItemBean;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业完成结果 Presenter
 */
public class TaskResultPresenter extends BasePresenter<TaskResultModel, TaskResultView> {

    private int mAfterWorkId, mAfterWorkFinishId;
    /**
     * Set as soon as any successful response arrives, even one whose data is null.
     */
    private boolean mDataLoadCom = false;
    private boolean mPageFinished = false;
    private List<QueResultItemBean> mList;
    private TaskResultBaseInfo mTaskResultBaseInfo;
    private SubmitJson mSubmitJson;
    /**
     * One observer serves both request kinds, so both go through the same success path.
     */
    private BaseObserver mBaseObserver = new BaseObserver<BaseResponse1<TaskResultData>>(mContext) {
        @Override
        public void onSuccess(BaseResponse1<TaskResultData> response) {
            mDataLoadCom = true;
            // A response with null data returns here, before the header and list updates and
            // before onLoad.
            if (response.getData() == null) return;
            // In json mode the base info comes from setParams and is kept. Otherwise the first
            // response's afterWork fills it, and later retries keep that first value.
            if (mTaskResultBaseInfo == null) {
                mTaskResultBaseInfo = response.getData().getAfterWork();
            }
            if (mView != null) {
                mView.setTaskResultBaseInfo(mTaskResultBaseInfo);
            }
            // A null question list becomes an empty list, so the view shows its empty state rather
            // than receiving null.
            mList = response.getData().getQuestions();
            if (mList == null) {
                mList = new ArrayList<>();
            }
            onLoad();
        }
    };

    public TaskResultPresenter(Context context) {
        super(context);
    }

    @Override
    public TaskResultModel bindModel() {
        return new TaskResultModel();
    }

    public void onPageFinished() {
        // Later page-finished events are ignored, so a page reload cannot deliver the list a
        // second time.
        if (mPageFinished) return;
        mPageFinished = true;
        onLoad();
    }

    public void setParams(int afterWorkId, int afterWorkFinishId) {
        mAfterWorkId = afterWorkId;
        mAfterWorkFinishId = afterWorkFinishId;
    }

    public void setParams(TaskResultBaseInfo baseInfo, SubmitJson submitJson) {
        mTaskResultBaseInfo = baseInfo;
        mSubmitJson = submitJson;
    }


    /**
     * The endpoint depends on whether setParams received a SubmitJson, so setParams must be called
     * first.
     */
    public void getQuestionList() {
        if (mSubmitJson == null) {// 参加某 标准任务
            GetTaskResultJson job = new GetTaskResultJson();
            job.setAfterWorkId(mAfterWorkId);
            job.setAfterWorkFinishId(mAfterWorkFinishId);
            mModel.getQuestionList(job, mBaseObserver);
        } else {// 给定 答案
            mModel.getTopicResult(mSubmitJson, mBaseObserver);
        }
    }


    private void onLoad() {
        if (mDataLoadCom && mPageFinished && mView != null) {
            mView.setTaskResultList(mList);
        }
    }

}
