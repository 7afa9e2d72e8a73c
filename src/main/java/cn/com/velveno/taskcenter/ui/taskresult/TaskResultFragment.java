/*
 * Shows the result of a finished task: header texts, a grid of numbered answer icons and a web
 * page that lists the questions. The presenter loads the data and calls setTaskResultBaseInfo,
 * then calls setTaskResultList once both the data and the web page have finished loading. The list
 * then fills the grid, is sent to the page as JSON, and on phones sets the grid's collapsed or
 * expanded height. Tapping a grid item asks the page to scroll to that question. The expand icon
 * switches mZhankaiState and recomputes the height through onChangeHeight.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.app.AppConfig;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.beans.RefreshPageEvent;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.beans.taskresult.QueResultItemBean;
import cn.com.velveno.taskcenter.beans.taskresult.TaskResultBaseInfo;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.ListEmptyView;
import cn.com.velveno.taskcenter.widgets.QueWebView;

import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作业完成结果 Fragment
 */
public class TaskResultFragment extends BaseMvpFragment<TaskResultPresenter> implements TaskResultView, QueWebView.OnPageFinishedListener {

    private TextView mNameTv, mUsedTimeTv, mFinishCountTv, mRightRateTv;// 名字、耗时、完成题数、正确率
    private RecyclerView mRecyclerView;
    private OrderAdapter mOrderAdapter;
    /**
     * The phone grid's column count, used only by the height rules in onChangeHeight.
     */
    private int mSpanCount = 5;
    private QueWebView mQueWebView;
    private LinearLayout mWebLl;
    private Gson mGson;
    private ListEmptyView mEmptyView;
    /**
     * Height of one grid row, taken from result_no_height. Fixed heights are whole multiples of
     * it.
     */
    private int mItemHeight;
    private ImageView mZhanKaiIv;
    /**
     * True when the phone grid is expanded. Each new list resets it to false.
     */
    private boolean mZhankaiState;
    /**
     * The recycler's layout params, captured in setTaskResultList. onChangeHeight edits this
     * object and applies it again.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    private int mSize;

    /**
     * @param afterWorkId       参加作业id
     * @param afterWorkFinishId 完成 作业id
     */
    public static TaskResultFragment newInstance(TaskResultBaseInfo baseInfo, SubmitJson json, int afterWorkId, int afterWorkFinishId) {
        Bundle bundle = new Bundle();
        bundle.putInt("afterWorkId", afterWorkId);
        bundle.putInt("afterWorkFinishId", afterWorkFinishId);
        if (json != null) {
            bundle.putSerializable("json", json);
        }
        if (baseInfo != null) {
            bundle.putSerializable("baseInfo", baseInfo);
        }
        TaskResultFragment fragment = new TaskResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TaskResultPresenter createPresenter() {
        return new TaskResultPresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_task_result;
    }

    @Override
    public void onBindView(@Nullable Bundle bundle, @NonNull View rootView) {
        TextSizeUtil.changeViewSize(rootView);
        mGson = new Gson();
        mItemHeight = (int) getResources().getDimension(R.dimen.result_no_height);
        mNameTv = rootView.findViewById(R.id.tv_name);
        mUsedTimeTv = rootView.findViewById(R.id.tv_used_time);
        mFinishCountTv = rootView.findViewById(R.id.tv_finished_count);
        mRightRateTv = rootView.findViewById(R.id.tv_right_rate);
        mZhanKaiIv = rootView.findViewById(R.id.iv_zhankai);
        // The expand icon may be missing from the layout, so the click wiring and later icon
        // updates check for null.
        if (mZhanKaiIv != null) {
            mZhanKaiIv.setOnClickListener(v -> {
                mZhankaiState = !mZhankaiState;
                onChangeHeight();
            });
        }
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        // The grid has 2 columns on pads and 5 on phones. On phones it scrolls only while
        // expanded, so a collapsed grid shows fixed rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), EnterManager.getInstance().isPad() ? 2 : 5) {
            @Override
            public boolean canScrollVertically() {
                return EnterManager.getInstance().isPad() ? true : mZhankaiState;
            }
        });
        mRecyclerView.setAdapter(mOrderAdapter = new OrderAdapter());
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (canClick()) {
                // The tapped position becomes a call in the page, for example position 3 runs
                // "doScroll(3)".
                mQueWebView.loadJavaScript("doScroll(" + position + ")");
            }
        });
        mEmptyView = rootView.findViewById(R.id.view_empty);
        mEmptyView.setTextResId(R.string.empty_text);
        mEmptyView.setOnMyClickListener(new ListEmptyView.OnMyClickListener() {
            @Override
            public void onClick() {
                // Retrying from the empty view repeats the request with the parameters already
                // given to the presenter.
                mPresenter.getQuestionList();
            }
        });

        mWebLl = rootView.findViewById(R.id.ll_web);
        // The web view is built with the application context and placed in mWebLl after any
        // existing children are removed.
        mQueWebView = new QueWebView(AppConfig.getApplicationContext());
        mWebLl.removeAllViews();
        mWebLl.addView(mQueWebView);
        initQueWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initQueWebView() {
        // The page-finished callback is routed to the presenter, which holds the list until the
        // page is ready. The fragment itself is exposed to the page under the name "client".
        mQueWebView.loadUrl(EnterManager.getInstance().getHtmlPath("taskResultList.html"));
        mQueWebView.setOnPageFinishedListener(this);
        mQueWebView.addJavascriptInterface(this, "client");
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        SubmitJson json = null;
        TaskResultBaseInfo baseInfo = null;
        try {
            json = (SubmitJson) getArguments().getSerializable("json");
            baseInfo = (TaskResultBaseInfo) getArguments().getSerializable("baseInfo");
        } catch (Exception e) {

        }
        // A missing json means id mode. newInstance always stores both ids, so they can be read
        // here.
        if (json == null) {
            mPresenter.setParams(getArguments().getInt("afterWorkId", 0), getArguments().getInt("afterWorkFinishId", 0));
        } else {
            mPresenter.setParams(baseInfo, json);
        }
        // The request starts only after setParams, because getQuestionList picks its endpoint from
        // the parameters.
        mPresenter.getQuestionList();
    }

    @Override
    public void setTaskResultBaseInfo(TaskResultBaseInfo info) {
        if (info == null) return;
        mNameTv.setText(info.getTitle());
        mUsedTimeTv.setText(info.getUsedTimeText());
        mFinishCountTv.setText(getString(R.string.finished_count, info.getFinishCount()));
        // The label string and the accuracy text are joined directly, with no separator added.
        mRightRateTv.setText(getString(R.string.tasklist_item_right_rate) + info.getAccuracyText());
    }

    @Override
    public void setTaskResultList(List<QueResultItemBean> list) {
        mOrderAdapter.setNewData(list);
        mSize = list == null ? 0 : list.size();
        if (!EnterManager.getInstance().isPad()) {
            mZhankaiState = false;
            // The toggle appears only above 10 items, that is, when the list fills more than two
            // rows of 5.
            mZhanKaiIv.setVisibility(mSize > 10 ? View.VISIBLE : View.GONE);
            mLayoutParams = mRecyclerView.getLayoutParams();
            onChangeHeight();
        }
        // The empty view and the web area are always shown opposite to each other.
        mEmptyView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        mWebLl.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);
        // The same list the grid shows is serialised with Gson and passed to the page.
        String data = mGson.toJson(list);
        mQueWebView.onLoad(data);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mPresenter.onPageFinished();
    }

    /**
     * Example for phones with 23 items and 5 columns: collapsed gives 2 rows of height (23 > 10),
     * and expanded gives 4 rows (23 > 20). With 15 items, expanded falls back to wrap content.
     */
    private void onChangeHeight() {
        // Wrap content is the default each time, so a fixed height applies only when a threshold
        // is passed.
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mZhankaiState) {
            if (mSize > mSpanCount * 4) {
                mLayoutParams.height = mItemHeight * 4;
            }
        } else {
            if (mSize > mSpanCount * 2) {
                mLayoutParams.height = mItemHeight * 2;
            }
            // Collapsing also scrolls back to the first item, so the two visible rows start at the
            // top.
            mRecyclerView.scrollToPosition(0);
        }
        if (mZhanKaiIv != null) {
            mZhanKaiIv.setImageResource(mZhankaiState ? R.mipmap.ic_up_shouqi : R.mipmap.ic_down_zhankai);
        }
        mRecyclerView.setLayoutParams(mLayoutParams);
    }


    @Override
    public void onDestroyView() {
        // A sticky RefreshPageEvent is posted before teardown, so a subscriber that registers
        // later still receives it.
        EventBus.getDefault().postSticky(new RefreshPageEvent("refreshRed"));
        super.onDestroyView();
        if (mQueWebView != null) {
            mQueWebView.onDestroy();
        }
    }

    @Override
    protected int setBackgroundRes() {
        return EnterManager.getInstance().isPad() ? R.drawable.task_rect_main_bg_tl_tr : 0;
    }
}
