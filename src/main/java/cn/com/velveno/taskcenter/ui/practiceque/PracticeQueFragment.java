/*
 * Shows one practice question at a time in a WebView page and forwards the learner's actions to
 * the presenter. The presenter sends the position through updateNo, then the question through
 * setQuestion, which serialises it to JSON and hands it to the page. The page reports the chosen
 * answer back through selectAnswer. The previous and next buttons, the like icon and submit go to
 * the presenter, while finish, submit success and the can-submit state go up through
 * OnPracticeQueListener. mIsLastQue, set by updateNo, decides whether an answer unlocks Next or
 * unlocks submission.
 */
package cn.com.velveno.taskcenter.ui.practiceque;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.app.AppConfig;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.beans.QuestionVo;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.listener.OnPracticeQueListener;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.MyToastUtil;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.QueWebView;

import com.google.gson.Gson;

/**
 * <p>PracticeQueFragment</p>
 */

public class PracticeQueFragment extends BaseMvpFragment<PracticeQuePresenter> implements View.OnClickListener, PracticeQueView, QueWebView.OnPageFinishedListener {
    private TextView mTypeNameTv;
    private TextView mNoTv;
    private TextView mLastTv;
    private TextView mNextTv;
    private ImageView mLikeIv;
    private LinearLayout mWebLl;
    private QueWebView mQueWebView;
    TextView mSubmitTv;
    private Gson mGson;
    private OnPracticeQueListener mOnPracticeQueListener;
    /**
     * True when the current question is the last one; updateSubmitBtn reads it.
     */
    private boolean mIsLastQue;

    public PracticeQueFragment() {
    }

    /**
     * The listener is held only in this field and not in the arguments bundle, so a fragment built
     * through the no-argument constructor has none and its callbacks do nothing.
     */
    public PracticeQueFragment(OnPracticeQueListener onPracticeQueListener) {
        this.mOnPracticeQueListener = onPracticeQueListener;
    }

    /**
     * @param type 0 与其他值请求不同的题目列表接口
     * @return
     */
    public static PracticeQueFragment newInstance(int type, TreeItemBean itemBean, OnPracticeQueListener onPracticeQueListener) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("bean", itemBean);
        PracticeQueFragment fragment = new PracticeQueFragment(onPracticeQueListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PracticeQuePresenter createPresenter() {
        return new PracticeQuePresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_practice_que;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        TextSizeUtil.changeViewSize(view);
        mGson = new Gson();
        mTypeNameTv = view.findViewById(R.id.tv_type_name);
        mLikeIv = view.findViewById(R.id.iv_like);
        mLikeIv.setOnClickListener(this);
        mNoTv = view.findViewById(R.id.tv_no);
        mLastTv = view.findViewById(R.id.tv_last);
        mLastTv.setOnClickListener(mSwitchQueListener);
        mNextTv = view.findViewById(R.id.tv_next);
        mNextTv.setOnClickListener(mSwitchQueListener);
        mWebLl = view.findViewById(R.id.ll_web);
        // Built from the application context and added in code rather than from the layout; the
        // container is emptied first so that only this instance is shown.
        mQueWebView = new QueWebView(AppConfig.getApplicationContext());
        mWebLl.removeAllViews();
        mWebLl.addView(mQueWebView);
        initQueWebView();
        mSubmitTv = view.findViewById(R.id.tv_submit);
        // The layout may lack the submit view, hence the null checks here and in updateSubmitBtn.
        if (mSubmitTv != null) {
            mSubmitTv.setVisibility(View.GONE);
            mSubmitTv.setText(R.string.look_result);
            mSubmitTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmit();
                }
            });
        }
    }

    private View.OnClickListener mSwitchQueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            // Both buttons are disabled to block repeated taps during the switch; updateNo and
            // setQuestion set them again for the new question.
            mLastTv.setEnabled(false);
            mNextTv.setEnabled(false);
            int id = v.getId();
            if (id == R.id.tv_last) {
                mPresenter.toLast();
            } else if (id == R.id.tv_next) {
                mPresenter.toNext();
            }
        }
    };

    @Override
    protected int setBackgroundRes() {
        return EnterManager.getInstance().isPad() ? R.drawable.task_rect_main_bg_tl_tr : 0;
    }

    //初始化题目视图
    @SuppressLint("JavascriptInterface")
    private void initQueWebView() {
        mQueWebView.loadUrl(EnterManager.getInstance().getHtmlPath("topicQue.html"));
        // Exposes this fragment to the page's script as "client", so the page can call
        // selectAnswer.
        mQueWebView.addJavascriptInterface(this, "client");
        mQueWebView.setOnPageFinishedListener(this);
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        int type = getArguments().getInt("type");
        TreeItemBean itemBean = (TreeItemBean) getArguments().getSerializable("bean");
        mPresenter.getQueList(type, itemBean);
    }

    @Override
    public void updateNo(int curNo, int totalNo) {
        // 无数据时提示并退出
        if (totalNo == 0) {
            MyToastUtil.show(R.string.cannot_answer_by_nodata);
            onExitThis();
            return;
        }

        mNoTv.setText(curNo + "/" + totalNo);
        // At 3/5, Previous is enabled and Next stays off until an answer exists; at 5/5,
        // mIsLastQue becomes true.
        mLastTv.setEnabled(curNo > 1);
        // 默认无题目可下一页,选择答案后再判断
        mNextTv.setEnabled(false);
        mIsLastQue = curNo == totalNo;
    }

    @Override
    public void setLikeState(boolean like) {
        mLikeIv.setSelected(like);
    }

    @Override
    public void setQuestion(final QuestionVo questionVo) {
        mTypeNameTv.setVisibility(View.VISIBLE);
        mTypeNameTv.setText(questionVo.getQuestionTypeName());
        // A question that already has an answer, as when revisiting it, unlocks Next or submission
        // right away.
        updateSubmitBtn(!TextUtils.isEmpty(questionVo.getMyAnswer()));
        if (mQueWebView != null) {
            mQueWebView.onLoad(mGson.toJson(questionVo));
        }
    }

    private void updateSubmitBtn(boolean enable) {
        // Next needs an answer and must not be on the last question; on the last question an
        // answer reveals submission in both the title bar and the in-page button instead.
        mNextTv.setEnabled(!mIsLastQue && enable);
        if (mIsLastQue && enable) {
            if (mOnPracticeQueListener != null) {
                mOnPracticeQueListener.onCanSubmit();
            }
            if (mSubmitTv != null) {
                mSubmitTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSubmitOk(TaskResultBaseInfo info, SubmitJson submitJson) {
        if (mOnPracticeQueListener != null) {
            // onFinish runs before onSubmitOk, so the refresh event is posted before the result
            // page opens.
            mOnPracticeQueListener.onFinish();
            mOnPracticeQueListener.onSubmitOk(info, submitJson);
        }
    }

    @Override
    public void onFinishThis() {
        if (mOnPracticeQueListener != null) {
            mOnPracticeQueListener.onFinish();
        }
    }

    @JavascriptInterface
    public void selectAnswer(String myAnswer) {
        mPresenter.setAnswer(myAnswer);
        // WebView calls JavaScript interface methods on a background thread, so the view update is
        // posted to the UI thread, while the answer is passed to the presenter from that
        // background thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSubmitBtn(true);
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mPresenter.onPageFinished();
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        if (v.getId() == R.id.iv_like) {
            // The icon flips locally before likeThisQue is called.
            mLikeIv.setSelected(!mLikeIv.isSelected());
            mPresenter.likeThisQue();
        }
    }

    public void onSubmit() {
        mPresenter.submit();
    }

    public void onExitThis() {
        mPresenter.exitThis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The separately created WebView is released together with the fragment's view.
        if (mQueWebView != null) {
            mQueWebView.onDestroy();
        }
    }
}
