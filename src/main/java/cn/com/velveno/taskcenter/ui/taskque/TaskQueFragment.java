/*
 * Shows one question at a time in a web view and forwards each user action to TaskQuePresenter,
 * which owns the list, position, answers and timer. The page loads from a local HTML file and
 * reports the chosen answer through a JavaScript bridge. The presenter pushes the number, like
 * state, question JSON and elapsed time back through the TaskQueView methods. Lifecycle hooks
 * start and stop the timer, and completion and exit are reported to the listener given at
 * creation.
 */
package cn.com.velveno.taskcenter.ui.taskque;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import cn.com.velveno.taskcenter.beans.SubmitOkBean;
import cn.com.velveno.taskcenter.listener.OnTaskQueListener;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.MyToastUtil;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.QueWebView;

import com.google.gson.Gson;

public class TaskQueFragment extends BaseMvpFragment<TaskQuePresenter> implements TaskQueView, QueWebView.OnPageFinishedListener,
        View.OnClickListener {
    private Gson mGson;
    private OnTaskQueListener mOnTaskQueListener;
    private TextView mTypeNameTv;
    private ImageView mLikeIv;
    private TextView mTimeTv;
    private TextView mNoTv;
    private TextView mLastTv;
    private TextView mNextTv;
    private LinearLayout mWebLl;
    private QueWebView mQueWebView;
    /**
     * Both arrows are disabled before moving so that repeated taps cannot queue several moves.
     * updateNo re-enables them from the new position once the presenter reloads the question.
     */
    private View.OnClickListener mSwitchQueListener = view -> {
        if (!canClick()) {
            return;
        }
        mLastTv.setEnabled(false);
        mNextTv.setEnabled(false);

        int id = view.getId();
        if (id == R.id.tv_last) {//上一题
            mPresenter.toLast();
        } else if (id == R.id.tv_next) {//下一题
            mPresenter.toNext();
        }
    };

    /**
     * 获取实例
     *
     * @return
     */
    public static TaskQueFragment newInstance(int id, OnTaskQueListener listener) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        TaskQueFragment fragment = new TaskQueFragment(listener);
        fragment.setArguments(args);
        return fragment;
    }

    public TaskQueFragment() {
    }

    public TaskQueFragment(OnTaskQueListener onTaskQueListener) {
        this.mOnTaskQueListener = onTaskQueListener;
    }

    @Override
    protected TaskQuePresenter createPresenter() {
        return new TaskQuePresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_task_que;
    }


    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        TextSizeUtil.changeViewSize(view);
        mGson = new Gson();
        mTypeNameTv = view.findViewById(R.id.tv_type_name);
        mLikeIv = view.findViewById(R.id.iv_like);
        mLikeIv.setOnClickListener(this);
        mTimeTv = view.findViewById(R.id.tv_timer);
        mNoTv = view.findViewById(R.id.tv_no);
        mLastTv = view.findViewById(R.id.tv_last);
        mLastTv.setOnClickListener(mSwitchQueListener);
        mNextTv = view.findViewById(R.id.tv_next);
        mNextTv.setOnClickListener(mSwitchQueListener);
        mWebLl = view.findViewById(R.id.ll_web);

        // The web view is created in code with the application context and placed into the
        // container after any children it held are removed.
        mQueWebView = new QueWebView(AppConfig.getApplicationContext());
        mWebLl.removeAllViews();
        mWebLl.addView(mQueWebView);
        initQueWebView();
        View submitView = view.findViewById(R.id.tv_submit);
        // The submit view is optional in the layout. When it is absent, submitting comes from the
        // activity's title-bar button.
        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmit();
                }
            });
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initQueWebView() {
        // The bridge is registered as "client" and the page-finished listener is set here.
        // onPageFinished is what lets the presenter start showing questions.
        mQueWebView.loadUrl(EnterManager.getInstance().getHtmlPath("taskQue.html"));
        mQueWebView.addJavascriptInterface(this, "client");
        mQueWebView.setOnPageFinishedListener(this);
    }

    @JavascriptInterface
    public void selectAnswer(String answer) {
        mPresenter.setAnswer(answer);
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        // An id of 0 is both the missing-argument default and the launcher's fallback. In that
        // case no list is requested and the presenter's data-loaded flag stays unset.
        int id = getArguments().getInt("id", 0);
        if (id == 0) {
            return;
        }
        mPresenter.getQuestionList(id);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter ignores this until both the question list and the page have loaded, and
        // also while its timer is already running.
        mPresenter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopTimer();
    }


    @Override
    public void showTime(String time) {
        // The presenter's timer ticks on a Timer thread, so the text update is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTimeTv.setText(time);
            }
        });
    }

    @Override
    public void updateNo(int no, int total) {
        // An empty list cannot be answered, so the screen exits instead of showing 0/0.
        if (total == 0) {
            MyToastUtil.show(R.string.cannot_answer_by_nodata);
            onExitThis();
            return;
        }
        mNoTv.setText(no + "/" + total);
        // For example, 1/5 disables Last and enables Next, while 5/5 disables Next.
        mLastTv.setEnabled(no > 1);
        mNextTv.setEnabled(no < total);
    }


    @Override
    public void setLikeState(boolean isLike) {
        mLikeIv.setSelected(isLike);
    }

    @Override
    public void setQuestion(QuestionVo questionVo) {
        mTypeNameTv.setVisibility(View.VISIBLE);
        mTypeNameTv.setText(questionVo.getQuestionTypeName());
        if (mQueWebView != null) {
            // The whole question, with the user's saved answer set on it by the presenter, goes to
            // the page as JSON.
            mQueWebView.onLoad(mGson.toJson(questionVo));
        }
    }

    @Override
    public void onSubmitOk(SubmitOkBean data) {
        if (mOnTaskQueListener != null) {
            // onFinish runs before onSubmitOk, so the host closes this screen and then opens the
            // result screen.
            mOnTaskQueListener.onFinish();
            mOnTaskQueListener.onSubmitOk(data);
        }
    }

    @Override
    public void onFinishThis() {
        if (mOnTaskQueListener != null) {
            mOnTaskQueListener.onFinish();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mPresenter.onPageFinished();
    }


    @Override
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        if (view.getId() == R.id.iv_like) {//点赞
            // The icon flips at once for quick feedback. The presenter sets it again from the
            // stored like flag when the request succeeds or fails.
            if (!mPresenter.canAction()) {
                return;
            }
            mLikeIv.setSelected(!mLikeIv.isSelected());
            mPresenter.likeThisQue();
        }
    }

    /**
     * 提交
     */
    public void onSubmit() {
        mPresenter.submit();
    }

    /**
     * 退出
     */
    public void onExitThis() {
        mPresenter.exitThis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mQueWebView != null) {
            mQueWebView.onDestroy();
        }
    }

    @Override
    protected int setBackgroundRes() {
        // Only the pad layout gets a background drawable; 0 means none.
        return EnterManager.getInstance().isPad()? R.drawable.task_rect_main_bg_tl_tr : 0;
    }
}
