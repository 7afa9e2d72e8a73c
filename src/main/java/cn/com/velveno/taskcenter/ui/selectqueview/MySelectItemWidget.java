/*
 * A labelled single-choice grid: setData takes a list, restores the choice saved through
 * BaseInfoSPHelper, marks it selected and reports it through OnMyCheckListener. A tap moves the
 * selection by flipping the selected flags on the list items, refreshing both affected cells, and
 * reports the new choice. mList is handed to the adapter, so the flags set here are the ones the
 * adapter draws. Call setLabel before setData, because setData reports its initial choice, or the
 * lack of data, to whichever listener is set at that moment.
 */
package cn.com.velveno.taskcenter.ui.selectqueview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;
import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.topic.SelectTypeBean;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.sp.BaseInfoSPHelper;
import cn.com.velveno.taskcenter.sp.SelectQueInfoObj;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MySelectItemWidget<T extends BaseInfoBean> extends RelativeLayout {

    private TextView mTvName;
    private RecyclerView mRecyclerView;
    private MySelectItemAdapter mAdapter;

    private OnMyCheckListener mOnMyCheckListener;
    /**
     * Holds -1 until setData picks a selection; after setData with a non-empty list, and after
     * every tap, it holds a valid index into mList.
     */
    private int mPosition = -1;
    private List<T> mList;

    public MySelectItemWidget(Context context) {
        this(context, null);
    }

    public MySelectItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_my_select_item, this);
        onBindView();

    }

    private void onBindView() {
        mTvName = findViewById(R.id.tv_name);
        mRecyclerView = findViewById(R.id.recycler_view);

        // Six columns on a pad, three otherwise; for example, seven items take three rows (3, 3,
        // 1) on a phone and two rows (6, 1) on a pad.
        int columnCount = EnterManager.getInstance().isPad() ? 6 : 3;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        mAdapter = new MySelectItemAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the cell that is already selected only redraws it and does not call the
                // listener again.
                if (position != mPosition) {
                    // The new item is flagged first, and mPosition still holds the old index until
                    // both cells have been refreshed.
                    mList.get(position).setSelected(true);
                    mAdapter.notifyItemChanged(position);

                    mList.get(mPosition).setSelected(false);
                    mAdapter.notifyItemChanged(mPosition);
                    mPosition = position;

                    // Reports the choice using the updated mPosition.
                    onCheck();
                } else {
                    mAdapter.notifyItemChanged(position);
                }
            }
        });


    }

    public void setLabel(String label, OnMyCheckListener listener) {
        if (mTvName != null) {
            mTvName.setText(label);
        }
        this.mOnMyCheckListener = listener;
    }

    public void setData(List<T> list) {
        this.mList = list;
        this.mPosition = -1;
        // For a non-empty list, the saved choice (or index 0) is marked and reported before the
        // adapter gets the list. A null or empty list triggers onHaveNotData instead and leaves
        // mPosition at -1.
        if (mList != null && mList.size() > 0) {
            getDefaultPosition();   //获取之前选择的item下标
            mList.get(mPosition).setSelected(true);
            onCheck();
        } else {
            if (mOnMyCheckListener != null) {
                mOnMyCheckListener.onHaveNotData(this);
            }
        }
        // Runs in both branches, so the adapter always receives the list with its flags already
        // set.
        mAdapter.setNewData(mList);
    }

    private void onCheck() {
        if (mOnMyCheckListener != null) {
            // Passes this widget as the view, so one listener shared by several widgets can tell
            // which one fired.
            mOnMyCheckListener.onCheckItem(this, mPosition, mList.get(mPosition));
        }
    }

    /**
     * 获取之前选择的item下标
     */
    private void getDefaultPosition() {
        // Defaults to the first item when nothing is saved, nothing matches or the saved
        // selection can't be read. If several items match, the last one wins.
        mPosition = 0;
        try {
            // Each bean kind is matched against its own field of the saved selection; for example,
            // a SubjectItemBean whose id equals the saved subject's id moves mPosition to that
            // index.
            SelectQueInfoObj infoObj = BaseInfoSPHelper.getInstance().getSelectQueInfo();

            if (infoObj != null) {
                if (mList == null) {
                    return;
                }
                for (int i = 0; i < mList.size(); i++) {
                    BaseInfoBean bean = mList.get(i);
                    Object id = bean.getId();
                    if (bean instanceof SelectTypeBean) {
                        if (infoObj.getType() != null && infoObj.getType().getId() == id) {
                            mPosition = i;
                        }
                    } else if (bean instanceof SubjectItemBean) {
                        if (infoObj.getSubject() != null && infoObj.getSubject().getId().equals(id)) {
                            mPosition = i;
                        }
                    } else if (bean instanceof StageItemBean) {
                        if (infoObj.getStage() != null && infoObj.getStage().getId().equals(id)) {
                            mPosition = i;
                        }
                    } else if (bean instanceof GradeItemBean) {
                        if (infoObj.getGrade() != null && infoObj.getGrade().getId().equals(id)) {
                            mPosition = i;
                        }
                    } else if (bean instanceof VersionItemBean) {
                        if (infoObj.getVersion() != null && infoObj.getVersion().getId().equals(id)) {
                            mPosition = i;
                        }
                    } else if (bean instanceof BooksItemBean) {
                        if (infoObj.getBooks() != null && infoObj.getBooks().getId().equals(id)) {
                            mPosition = i;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // An exception while reading or matching leaves mPosition where it was: 0, or the last
            // match found before the failure.
            e.printStackTrace();
        }

    }


    /**
     * onCheckItem fires for the initial choice and for each changed choice; onHaveNotData fires
     * when setData gets a null or empty list.
     */
    public interface OnMyCheckListener {
        void onCheckItem(View view, int position, BaseInfoBean item);

        void onHaveNotData(View view);
    }
}
