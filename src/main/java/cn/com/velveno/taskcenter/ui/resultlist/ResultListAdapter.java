/*
 * Binds each finished-task entry to a row showing names, date, used time, answered count and
 * accuracy. On pads, a button in the row reports the entry through OnItemListener, and each row's
 * right margin is set to suit a two-column grid.
 */
package cn.com.velveno.taskcenter.ui.resultlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.ResultListItemBean;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.CanClickHelper;
import cn.com.velveno.taskcenter.utils.MyDateUtil;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ResultListAdapter extends BaseQuickAdapter<ResultListItemBean, BaseViewHolder> {

    private CanClickHelper mCanClickHelper = new CanClickHelper();

    public ResultListAdapter() {
        super(R.layout.item_result_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResultListItemBean item) {
        // Font scaling is applied on every bind, because rows are recycled.
        TextSizeUtil.changeViewSize(helper.itemView);
        //分类名
        helper.setText(R.id.tv_name, item.getClassTypeName());
        //单元名
        helper.setText(R.id.tv_unit_name, item.getModuleName());
        //章节名
        helper.setText(R.id.tv_section_name, item.getLessonName());
        //考试时间
        helper.setText(R.id.tv_date, MyDateUtil.formatDate(item.getCreateDate(), "MM月dd日 HH:mm"));
        //考试用时
        helper.setText(R.id.tv_used_time, item.getUsedTimeText());
        //已回答试题题目数量
        helper.setText(R.id.tv_finished_count, mContext.getString(R.string.finished_count, item.getFinishCount()));
        //正确率
        helper.setText(R.id.tv_right_rate, mContext.getString(R.string.tasklist_item_right_rate) + item.getAccuracyText());
        //查看结果
        View btn = helper.getView(R.id.btn);
        // The listener is checked at bind time, so it must be set before rows are bound or their
        // buttons get no handler.
        if (btn != null && mOnItemListener != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks for which mCanClickHelper.canClick() returns false are dropped
                    // without a callback.
                    if (mCanClickHelper.canClick()) {
                        mOnItemListener.onClick(item);
                    }
                }
            });
        }
        //Pad Item 设置 Decoration
        if (EnterManager.getInstance().isPad()) {
            //设置右间距
            ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.getView(R.id.itemRoot).getLayoutParams();
            // In the fragment's two-column pad grid, even positions are the left column and get
            // the grid_bj_h gap; odd positions sit at the right edge and get 0. For example,
            // positions 0 and 1 get the gap and 0.
            layoutParams.rightMargin = helper.getPosition() % 2 == 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.grid_bj_h);
        }
    }

    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public interface OnItemListener {
        void onClick(ResultListItemBean bean);
    }

}
