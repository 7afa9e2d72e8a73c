/*
 * Shows the user's finished tasks with a search box, pull-to-refresh and an empty-state view. The
 * presenter loads the list in onLazyInitData and pushes it back through setResultList, and
 * searches filter the cached copy without a new request. On pads the list becomes a two-column
 * grid that reacts to a button in each row, while on phones the whole row is clickable. Both paths
 * forward the entry to the OnResultListListener given at construction.
 */
package cn.com.velveno.taskcenter.ui.resultlist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.beans.ResultListItemBean;
import cn.com.velveno.taskcenter.listener.OnResultListListener;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.ListEmptyView;
import cn.com.velveno.taskcenter.widgets.MySearchView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ResultListFragment extends BaseMvpFragment<ResultListPresenter> implements ResultListView {

    private MySearchView mMySearchView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ResultListAdapter mAdapter;
    private ListEmptyView mListEmptyView;
    private OnResultListListener mOnResultListListener;

    public static ResultListFragment newInstance(OnResultListListener onResultListListener) {
        return new ResultListFragment(onResultListListener);
    }

    /**
     * When the fragment is created through this constructor, mOnResultListListener stays null and
     * item clicks are ignored.
     */
    public ResultListFragment() {
    }

    public ResultListFragment(OnResultListListener onResultListListener) {
        mOnResultListListener = onResultListListener;
    }

    @Override
    protected ResultListPresenter createPresenter() {
        return new ResultListPresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_result_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        //适配屏幕字体大小
        TextSizeUtil.changeViewSize(view);
        //搜索框
        mMySearchView = (MySearchView) view.findViewById(R.id.my_search_view);
        mMySearchView.setHintText(getString(R.string.task_list_search_hint));
        mMySearchView.setOnMyListener(new MySearchView.OnMyListener() {
            @Override
            public boolean onSearch(String keyword) {
                // Returning true after handing the keyword to the presenter, which filters its
                // cached list locally.
                mPresenter.search(keyword);
                return true;
            }
        });
        //下拉刷新
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_view);
        mSwipeRefreshLayout.setOnRefreshListener(newOnRefreshListener());
        //列表
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter = new ResultListAdapter());
        // Pads route clicks through the row button set up in the adapter; phones use the adapter's
        // whole-item click.
        if (EnterManager.getInstance().isPad()) {
            mAdapter.setOnItemListener(newOnItemListener());
        } else {
            mAdapter.setOnItemClickListener(newItemClickListener());
        }
        //空页面
        mListEmptyView = (ListEmptyView) view.findViewById(R.id.view_empty);
    }


    private SwipeRefreshLayout.OnRefreshListener newOnRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once rather than when the reload finishes.
                mSwipeRefreshLayout.setRefreshing(false);
                mPresenter.loadData();
            }
        };
    }

    private ResultListAdapter.OnItemListener newOnItemListener() {
        return new ResultListAdapter.OnItemListener() {
            @Override
            public void onClick(ResultListItemBean resultListItemBean) {
                if (mOnResultListListener != null) {
                    mOnResultListListener.onItemClick(resultListItemBean);
                }
            }
        };
    }

    private BaseQuickAdapter.OnItemClickListener newItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResultListItemBean resultListItemBean = (ResultListItemBean) adapter.getItem(position);
                if (mOnResultListListener != null) {
                    mOnResultListListener.onItemClick(resultListItemBean);
                }
            }
        };
    }


    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        if (EnterManager.getInstance().isPad()) {
            // The search box is set to half the list width, for example 600 when the list is 1200
            // wide; getWidth returns 0 until the list has been laid out.
            final ViewGroup.LayoutParams layoutParams = mMySearchView.getLayoutParams();
            layoutParams.width = mRecyclerView.getWidth() / 2;
            layoutParams.height = (int) getResources().getDimension(R.dimen.searchViewHeightPad);
            // Switched to two columns here, after the linear manager set in onBindView, to match
            // the margins set by the adapter on pads.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        mPresenter.loadData();
    }

    @Override
    public void setResultList(List<ResultListItemBean> list) {
        // A null or empty list shows the empty view and hides the list; otherwise the reverse.
        mListEmptyView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);
        mAdapter.setNewData(list);
    }

    @Override
    protected int setBackgroundRes() {
        // Phones return 0 here; only pads get a background drawable.
        if (EnterManager.getInstance().isPad()) {
            return R.drawable.task_rect_main_bg_tl_tr;
        }
        return 0;
    }
}
