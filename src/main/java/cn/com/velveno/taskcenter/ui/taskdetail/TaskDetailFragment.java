/*
 * Shows one task's detail: header counts, a unit selector, and a list of lesson groups whose rows
 * are task items. In onLazyInitData the presenter loads units for the task stored in the
 * arguments. It reports back through setBaseInfo, setUnitBean, setUnitList and setSectionList.
 * Picking a unit in the bottom popup marks it in the unit adapter, tells the presenter, and closes
 * the popup. Row clicks and the wrong-question button go to the OnTaskDetailListener given to
 * newInstance. A RefreshTaskItemEvent without an item makes the presenter reload.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.imageloader.GlideImageLoader;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.baseframe.popup.BasePopupWindow;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailChildBean;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailGroupBean;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskUnitItemBean;
import cn.com.velveno.taskcenter.eventObj.RefreshTaskItemEvent;
import cn.com.velveno.taskcenter.listener.OnTaskDetailListener;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.MyScreenUtil;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;
import cn.com.velveno.taskcenter.widgets.ListEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TaskDetailFragment extends BaseMvpFragment<TaskDetailPresenter> implements TaskDetailView, View.OnClickListener {
    private TaskListItemBean mTaskListItemBean;
    private OnTaskDetailListener mOnTaskDetailListener;
    private TextView mTitleTv;
    private TextView mCountTv;
    private TextView mCompleteTv;
    private TextView mRightTv;
    private RecyclerView mRecyclerView;
    private TaskDetailGroupAdapter mAdapter;
    private TextView mUnitTv;
    private TaskUnitAdapter mUnitAdapter;
    private View mBtnWrongQue;
    private View mParentView;
    private BasePopupWindow mBasePopupWindow;
    private ImageView mImageView;

    public static TaskDetailFragment newInstance(TaskListItemBean itemBean,
                                                 OnTaskDetailListener l) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", itemBean);
        // The listener is kept only in a field, not in the arguments. A fragment the system
        // recreates through the public constructor therefore has a null listener, and the null
        // checks drop its clicks.
        TaskDetailFragment fragment = new TaskDetailFragment(l);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needed by the framework to recreate the fragment; it leaves the listener null.
     */
    public TaskDetailFragment() {
    }

    private TaskDetailFragment(OnTaskDetailListener l) {
        mOnTaskDetailListener = l;
    }

    @Override
    protected TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_task_detail;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        TextSizeUtil.changeViewSize(rootView);
        mParentView = rootView.findViewById(R.id.parentView);
        mTitleTv = rootView.findViewById(R.id.tv_title);
        mCountTv = rootView.findViewById(R.id.tv_count);
        mCompleteTv = rootView.findViewById(R.id.tv_comlpate_count);
        mRightTv = rootView.findViewById(R.id.tv_right_rate);
        mUnitTv = rootView.findViewById(R.id.tv_unit);
        mUnitTv.setOnClickListener(this);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TaskDetailGroupAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The group adapter hands this listener to each child adapter it creates, so taps on the
        // nested rows land here.
        mAdapter.setOnMyItemClickListener(newOnMyItemClickListener());
        View emptyView = new ListEmptyView(getContext());
        mAdapter.setEmptyView(emptyView);
        // The unit adapter is attached to a RecyclerView only when showPopupWindow first builds
        // the popup.
        mUnitAdapter = new TaskUnitAdapter();
        mUnitAdapter.setOnItemClickListener(newOnItemClickListener());
        mBtnWrongQue = rootView.findViewById(R.id.tv_wrong_que);
        mImageView = rootView.findViewById(R.id.iv_image);
        if (mBtnWrongQue != null) {
            // Hidden and disabled until onLazyInitData decides whether this device is a pad.
            mBtnWrongQue.setVisibility(View.INVISIBLE);
            mBtnWrongQue.setEnabled(false);
        }
    }

    @Override
    public void onLazyInitData() {
        super.onLazyInitData();
        // Expects the fragment to come from newInstance, which stores the task item under "bean".
        mTaskListItemBean = (TaskListItemBean) getArguments().getSerializable("bean");
        mPresenter.getTaskUnitList(mTaskListItemBean, true);

        // The button is shown, enabled and given its click handler only on pad. On other devices
        // it stays hidden.
        if (EnterManager.getInstance().isPad()) {
            mBtnWrongQue.setVisibility(View.VISIBLE);
            mBtnWrongQue.setEnabled(true);
            mBtnWrongQue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTaskDetailListener != null) {
                        mOnTaskDetailListener.onToWrongQue(mTaskListItemBean.getProductId());
                    }
                }
            });
        }
        if (mImageView != null) {
            // The cover is loaded only when the layout contains iv_image.
            GlideImageLoader.load(getContext(), mTaskListItemBean.getCoverUrl(), mImageView);
        }
    }

    @Override
    public void setBaseInfo(TaskListItemBean itemBean) {
        mTitleTv.setText(itemBean.getName());
        // Plain concatenation, unlike the child rows, which color the numbers.
        mCountTv.setText(getString(R.string.tasklist_item_count) + itemBean.getQuestionCount());
        mCompleteTv.setText(getString(R.string.tasklist_item_complete_count) + itemBean.getFinishCount());
        mRightTv.setText(getString(R.string.tasklist_item_right_rate) + itemBean.getAccuracyText());
    }

    @Override
    public void setUnitBean(TaskUnitItemBean itemBean) {
        // The unit label becomes visible once the presenter supplies a current unit.
        mUnitTv.setVisibility(View.VISIBLE);
        mUnitTv.setText(itemBean.getModuleName());
    }

    @Override
    public void setUnitList(List<TaskUnitItemBean> list) {
        mUnitAdapter.setNewData(list);
    }

    @Override
    public void setSectionList(List<TaskDetailGroupBean> list) {
        mAdapter.setNewData(list);
    }

    private TaskDetailChildAdapter.OnMyItemClickListener newOnMyItemClickListener() {
        return new TaskDetailChildAdapter.OnMyItemClickListener() {
            @Override
            public void onClick(TaskDetailChildAdapter adapter, int pos, TaskDetailChildBean itemBean) {
                if (mOnTaskDetailListener != null) {
                    mOnTaskDetailListener.onItemClick(itemBean);
                }
            }
        };
    }

    private BaseQuickAdapter.OnItemClickListener newOnItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter and the presenter get the same position. The popup already exists
                // here, because the unit list is shown only inside it.
                mUnitAdapter.setSelectPosition(position);
                mPresenter.selectUnit(position);
                mBasePopupWindow.dismiss();
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        if (v.getId() == R.id.tv_unit) {
            // With no unit data yet, a load is requested and the popup opens at once; the list
            // fills when setUnitList arrives.
            if (mUnitAdapter.getData() == null) {
                mPresenter.getTaskUnitList(null, false);
            }
            showPopupWindow();
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        if (object instanceof RefreshTaskItemEvent) {
            TaskListItemBean itemBean = ((RefreshTaskItemEvent) object).getItemBean();
            // Only events without an item trigger a reload; events carrying an item are ignored
            // here.
            if (itemBean == null) {//直接刷新
                mPresenter.refresh();
            }
        }
    }

    @Override
    protected int setBackgroundRes() {
        // Pad devices get the rounded-top background; other devices get resource 0.
        return EnterManager.getInstance().isPad() ? R.drawable.task_rect_main_bg_tl_tr : 0;
    }

    private void showPopupWindow() {
        // The popup is built once and reused. Its width is the parent's width at first build, its
        // height is 280dp converted to pixels, and the dim alpha is 125.
        if (mBasePopupWindow == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_unit_list, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view_unit);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mUnitAdapter);
            mBasePopupWindow = new BasePopupWindow.Builder(getContext())
                    .setContentView(contentView)
                    .setAnimationStyle(R.style.anim_panel_bottom_in_bottom_out)
                    .setWidth(mParentView.getWidth())
                    .setHeight(MyScreenUtil.dip2px(getContext(), 280))
                    .setOutSideTouchable(true)
                    .setBackgroundDim(true)
                    .setDimAlpha(125)
                    .build();
        }
        // Shown at the bottom of the parent view each time the unit label is tapped.
        mBasePopupWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed with the view so the popup does not stay anchored to a view that is gone.
        if (mBasePopupWindow != null) {
            mBasePopupWindow.dismiss();
        }
    }
}
