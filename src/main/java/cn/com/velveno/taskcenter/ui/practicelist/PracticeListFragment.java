/*
 * Shows the practice topic tree for the question selection saved in BaseInfoSPHelper.
 * updateSelectInfo is the central step: it reads the saved selection, fills the header labels,
 * tags tv_type with the type id, sets the search hint and asks the presenter for the tree. The
 * PracticeListView methods setBaseInfo and setTreeList are where the counts and list get shown.
 * With no usable saved selection, the SelectQueWidget popup opens instead, and confirming it
 * closes the popup and runs updateSelectInfo again. Lazy init, pull-to-refresh and a sticky
 * refreshRed event also run updateSelectInfo.
 */
package cn.com.velveno.taskcenter.ui.practicelist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.baseframe.popup.BasePopupWindow;
import cn.com.velveno.taskcenter.beans.RefreshPageEvent;
import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.topic.SelectTypeBean;
import cn.com.velveno.taskcenter.beans.topic.TreeItemBean;
import cn.com.velveno.taskcenter.beans.topic.TreeObjBean;
import cn.com.velveno.taskcenter.listener.OnPracticeListListener;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.sp.BaseInfoSPHelper;
import cn.com.velveno.taskcenter.sp.SelectQueInfoObj;
import cn.com.velveno.taskcenter.ui.selectqueview.SelectQueWidget;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.ListEmptyView;
import cn.com.velveno.taskcenter.widgets.MySearchView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeListFragment extends BaseMvpFragment<PracticeListPresenter> implements PracticeListView, View.OnClickListener {

    private MySearchView mMySearchView;
    private TextView tv_type;
    private TextView tv_base_info;
    private TextView tv_que_info;
    private RecyclerView mRecyclerView;
    private TopicTreeAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListEmptyView mListEmptyView;
    private View mParentView;
    /**
     * Built on the first showPopupWindow call and reused afterwards, together with mPopupView.
     */
    private BasePopupWindow mBasePopupWindow;
    private SelectQueWidget mPopupView;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null, and
     * item clicks are then dropped by the null check in the adapter callback.
     */
    private OnPracticeListListener mOnPracticeListListener;

    public static PracticeListFragment newInstance(OnPracticeListListener onPracticeListListener) {
        return new PracticeListFragment(onPracticeListListener);
    }

    public PracticeListFragment() {
    }

    public PracticeListFragment(OnPracticeListListener onPracticeListListener) {
        mOnPracticeListListener = onPracticeListListener;
    }

    @Override
    protected PracticeListPresenter createPresenter() {
        return new PracticeListPresenter(getContext());
    }

    @Override
    protected int setBackgroundRes() {
        return 0;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_practice_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        TextSizeUtil.changeViewSize(view);
        mParentView = view.findViewById(R.id.parentView);
        mMySearchView = view.findViewById(R.id.my_search_view);
        mMySearchView.setHintText(getString(R.string.exercises_list_search_hint1));
        mMySearchView.setOnMyListener(new MySearchView.OnMyListener() {
            @Override
            public boolean onSearch(String keyword) {
                // The keyword goes to the presenter unchanged.
                mPresenter.onSearch(keyword);
                return false;
            }
        });
        tv_type = view.findViewById(R.id.tv_type);
        tv_base_info = view.findViewById(R.id.tv_base_info);
        tv_que_info = view.findViewById(R.id.tv_que_info);
        mSwipeRefreshLayout = view.findViewById(R.id.refresh_view);
        mSwipeRefreshLayout.setOnRefreshListener(newOnRefreshListener());
        mListEmptyView = view.findViewById(R.id.view_empty);

        View rl_select_info = view.findViewById(R.id.rl_select_info);
        rl_select_info.setOnClickListener(this);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TopicTreeAdapter(new TopicTreeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TreeItemBean item) {
                // Gated by canClick(), the same check onClick uses.
                if (!canClick()) {
                    return;
                }
                if (mOnPracticeListListener != null) {
                    // The Integer tag is set in updateSelectInfo before getTreeList runs, so it is
                    // in place by the time the list has items to click; it is unboxed to int for
                    // the listener.
                    mOnPracticeListListener.onItemClick((Integer) tv_type.getTag(), item);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sticky, so the last RefreshPageEvent posted before this subscriber registers is still
     * delivered. MAIN thread mode is used because the handler updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshPageEvent event) {
        if ("refreshRed".equals(event.getType())) {
            updateSelectInfo();
        }
        // Removed whatever its type, so the same sticky event is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        if (EnterManager.getInstance().isPad()) {
            ViewGroup.LayoutParams layoutParams = mMySearchView.getLayoutParams();
            // On a pad the search view's layout params get half the recycler width; for example, a
            // 1200px list gives 600.
            layoutParams.width = mRecyclerView.getWidth() / 2;
        }
        updateSelectInfo();
    }

    private SwipeRefreshLayout.OnRefreshListener newOnRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the reload itself happens in updateSelectInfo.
                mSwipeRefreshLayout.setRefreshing(false);
                updateSelectInfo();
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_select_info) {
            showPopupWindow();
        }
    }

    /**
     * On a pad the popup is sized to the parent fragment's view (its own, as the activity's root
     * fragment), otherwise to this fragment's root.
     */
    private void showPopupWindow() {
        final View view;
        if (EnterManager.getInstance().isPad()) {
            view = getParentFragment() != null ? getParentFragment().getView() : getView();
        } else {
            view = mParentView;
        }
        // Size is taken from the chosen view only when the popup is first built. For example, an
        // 800x1200 view gives an 800x1200 popup, and later size changes are not picked up.
        if (mBasePopupWindow == null) {
            mPopupView = new SelectQueWidget(getContext(), new SelectQueWidget.OnMyClickListener() {
                @Override
                public void onClose() {
                    if (mBasePopupWindow != null) {
                        mBasePopupWindow.dismiss();
                    }
                }

                @Override
                public void onConfirmOk() {
                    // Closes first, then reloads from whatever selection is now saved.
                    onClose();
                    updateSelectInfo();
                }
            });
            int width = view.getWidth();
            int height = view.getHeight();
            mBasePopupWindow = new BasePopupWindow.Builder(getContext())
                    .setContentView(mPopupView)
                    .setAnimationStyle(R.style.anim_panel_bottom_in_bottom_out)
                    .setWidth(width)
                    .setHeight(height)
                    .setOutSideTouchable(true)
                    .setBackgroundDim(true)
                    .setDimAlpha(125)
                    .build();
        }
        // An already visible popup is left as it is, so repeated updateSelectInfo triggers neither
        // refresh nor re-show it.
        if (mBasePopupWindow.isShowing()) {
            return;
        }
        // The widget data is refreshed before every show.
        mPopupView.updateData();
        // Anchored at the bottom of the chosen view with a vertical offset of 100.
        mBasePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 100);
    }

    private void updateSelectInfo() {
        SelectQueInfoObj infoObj = BaseInfoSPHelper.getInstance().getSelectQueInfo();
        // With no saved selection, or one without a type, the picker opens instead and nothing is
        // loaded.
        if (infoObj == null || infoObj.getType() == null) {
            showPopupWindow();
            return;
        }
        SelectTypeBean typeBean = infoObj.getType();
        StageItemBean stageItemBean = infoObj.getStage();
        SubjectItemBean subjectItemBean = infoObj.getSubject();

        String typeName = typeBean != null ? typeBean.getName() : "";
        // For example, type 0 with stage A, subject B and grade C gives A-B-C; any other type
        // gives stage-subject-version-book, with the last two added only when a version is set.
        String baseInfo = stageItemBean.getName() + "-" + subjectItemBean.getName();
        if (typeBean.getId() == 0) {
            GradeItemBean gradeItemBean = infoObj.getGrade();
            if (gradeItemBean != null) {
                baseInfo += "-" + gradeItemBean.getName();
            }
        } else {
            VersionItemBean versionItemBean = infoObj.getVersion();
            if (versionItemBean != null) {
                BooksItemBean booksItemBean = infoObj.getBooks();
                baseInfo += "-" + versionItemBean.getName();
                baseInfo += "-" + booksItemBean.getName();
            }
        }
        // This tag is how item clicks learn the type id.
        tv_type.setTag(typeBean.getId());
        tv_type.setText(typeName);
        // Type 1 keeps the hint set in onBindView; every other type switches to the other hint.
        if (typeBean.getId() == 1) {
            mMySearchView.setHintText(getString(R.string.exercises_list_search_hint1));
        } else {
            mMySearchView.setHintText(getString(R.string.exercises_list_search_hint));
        }
        tv_base_info.setText(baseInfo);
        mPresenter.getTreeList();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back dismisses an open popup but still passes through to the base handling.
        if (mBasePopupWindow != null && mBasePopupWindow.isShowing()) {
            mBasePopupWindow.dismiss();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void setBaseInfo(TreeObjBean treeObjBean) {
        // The fixed label is followed by finished/total; for example, counts 3 and 10 show 3/10.
        tv_que_info.setText("已做题" + treeObjBean.getFinishCount() + "/" + treeObjBean.getTotalCount());
    }

    @Override
    public void setTreeList(List<TreeItemBean> list) {
        // A null or empty list shows the empty view and hides the recycler; the adapter still
        // receives the list as it is.
        mListEmptyView.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility((list == null || list.size() == 0) ? View.GONE : View.VISIBLE);
        mAdapter.setList(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the popup is not left showing after this fragment's view is gone.
        if (mBasePopupWindow != null) {
            mBasePopupWindow.dismiss();
        }
    }
}
