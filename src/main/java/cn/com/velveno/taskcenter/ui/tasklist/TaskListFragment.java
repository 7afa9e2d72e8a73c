/*
 * Shows the searchable, paged list of classes and passes row taps and the results button to the
 * host through OnTaskListListener. The presenter owns the list: a search, a pull-to-refresh and
 * the first display call refresh, reaching the end calls loadMore, and each reply comes back
 * through setTaskList and isLastPage. When a detail screen posts RefreshTaskItemEvent, the
 * fragment writes the updated bean into the row it last opened, using the position saved on the
 * tap. On tablets the list switches to a four-column grid sized from the list's width.
 */
package cn.com.velveno.taskcenter.ui.tasklist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.eventObj.RefreshTaskItemEvent;
import cn.com.velveno.taskcenter.listener.OnTaskListListener;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.MyScreenUtil;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.ListEmptyView;
import cn.com.velveno.taskcenter.widgets.MySearchView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 作业学习页
 *
 */
public class TaskListFragment extends BaseMvpFragment<TaskListPresenter> implements TaskListView {

    /**
     * Results button in the layout; it gets a click handler only on tablets.
     */
    private View mBtnResultList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TaskListAdapter mAdapter;
    private MySearchView mMySearchView;
    private ListEmptyView mListEmptyView;
    /**
     * Position of the row tapped last, kept so the refresh event from the detail screen updates
     * that row.
     */
    private int mSelectPosition;
    private OnTaskListListener mOnTaskListListener;

    public static TaskListFragment newInstance(OnTaskListListener onTaskListListener) {
        return new TaskListFragment(onTaskListListener);
    }

    public TaskListFragment() {
    }

    /**
     * The app makes instances through newInstance; the system restores one through the empty
     * constructor. The listener is kept in a field and may be null, so every use checks it.
     */
    private TaskListFragment(OnTaskListListener onTaskListListener) {
        this.mOnTaskListListener = onTaskListListener;
    }

    @Override
    protected int setBackgroundRes() {
        return 0;
    }

    @Override
    protected TaskListPresenter createPresenter() {
        return new TaskListPresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View contentView) {
        TextSizeUtil.changeViewSize(contentView);
        mBtnResultList = contentView.findViewById(R.id.tv_result_list);
        mMySearchView = contentView.findViewById(R.id.my_search_view);
        mMySearchView.setHintText(getString(R.string.task_list_search_hint));
        mMySearchView.setOnMyListener(new MySearchView.OnMyListener() {
            @Override
            public boolean onSearch(String content) {
                // Each search starts again from page 1 with the new name filter.
                mPresenter.setClassTypeName(content);
                return false;
            }
        });
        mSwipeRefreshLayout = contentView.findViewById(R.id.refresh_view);
        mSwipeRefreshLayout.setOnRefreshListener(newOnRefreshListener());
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TaskListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mListEmptyView = contentView.findViewById(R.id.view_empty);
        // Load more starts enabled; isLastPage turns it off when the presenter reports the final
        // page.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(newRequestLoadMoreListener(), mRecyclerView);
        mAdapter.setOnItemClickListener(newOnItemClickListener());
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        if (EnterManager.getInstance().isPad()) {
            // The search box gets half of the list's current width.
            mMySearchView.getLayoutParams().width = (mRecyclerView.getWidth()) / 2;
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Each of the four columns takes a quarter of the width minus 12dp and 24dp of
            // spacing; for a 1600px list at 2px per dp that is 400 - 24 - 48 = 328px.
            int itemWidth = (mRecyclerView.getWidth()) / 4 - MyScreenUtil.dip2px(getContext(), 12) - MyScreenUtil.dip2px(getContext(), 24);
            // The cover height is 55% of that width: 328 * 55 / 100 = 180px after integer
            // division.
            int itemHeight = itemWidth * 55 / 100;
            mAdapter.setItemHeight(itemHeight);
            mBtnResultList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTaskListListener != null) {
                        mOnTaskListListener.onToResultList();
                    }
                }
            });
        }
        // Runs on every device and loads page 1 for the first display.
        mPresenter.refresh();
    }

    @Override
    public void isLastPage(boolean isLastPage) {
        // Turning load more off on the last page stops any further page requests.
        mAdapter.setEnableLoadMore(!isLastPage);
    }

    /**
     * 设置列表
     *
     * @param list
     */
    @Override
    public void setTaskList(List<TaskListItemBean> list) {
        // A null or empty list shows the empty view in place of the recycler.
        mListEmptyView.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility((list == null || list.size() == 0) ? View.GONE : View.VISIBLE);
        mAdapter.setNewData(list);
        // Ends the load-more spinner after either a first page or an appended page.
        mAdapter.loadMoreComplete();
    }

    private SwipeRefreshLayout.OnRefreshListener newOnRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, so it does not wait for the request to
                // finish.
                mSwipeRefreshLayout.setRefreshing(false);
                mPresenter.refresh();
            }
        };
    }

    private BaseQuickAdapter.RequestLoadMoreListener newRequestLoadMoreListener() {
        return new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore();
            }
        };
    }

    private BaseQuickAdapter.OnItemClickListener newOnItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before leaving the screen so the refresh event from the detail screen can
                // find this row.
                mSelectPosition = position;
                TaskListItemBean itemBean = (TaskListItemBean) adapter.getItem(position);
                if (mOnTaskListListener != null) {
                    mOnTaskListListener.onItemClick(itemBean);
                }
            }
        };
    }

    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof RefreshTaskItemEvent) {
            RefreshTaskItemEvent event = (RefreshTaskItemEvent) obj;
            TaskListItemBean itemBean = event.getItemBean();
            if (itemBean != null) {
                // Writes the bean into the presenter's list, the same list object the adapter was
                // given in setTaskList, and then redraws only that row.
                mPresenter.updateItem(mSelectPosition, itemBean);
                mAdapter.notifyItemChanged(mSelectPosition);
            }

        }
    }
}
