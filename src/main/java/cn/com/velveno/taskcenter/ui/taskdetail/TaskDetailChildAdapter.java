/*
 * Binds one task row: title, question count, finished count and accuracy, each number drawn in
 * dark gray through Html.fromHtml. The row also gets an action button whose label and colors
 * follow getIsBegin. Button taps go to a single listener with this adapter, the row's current
 * position and the bound item.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailChildBean;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskDetailChildAdapter extends BaseQuickAdapter<TaskDetailChildBean, BaseViewHolder> {
    private OnMyItemClickListener mOnMyItemClickListener;

    public TaskDetailChildAdapter(@Nullable List<TaskDetailChildBean> data) {
        super(R.layout.item_task_detail_child, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TaskDetailChildBean item) {
        TextSizeUtil.changeViewSize(helper.itemView);
        helper.setText(R.id.tv_name, item.getTitle());
        // The label text comes from a string resource and the value is wrapped in a font tag. With
        // a count of 12, the label is followed by 12 in color #555555.
        helper.setText(R.id.tv_count, Html.fromHtml(mContext.getString(R.string.tasklist_item_count) +
                "<font color = '#555555'>" + item.getQuestionCount() + "</font>"));
        helper.setText(R.id.tv_comlpate_count, Html.fromHtml(mContext.getString(R.string.tasklist_item_complete_count) +
                "<font color = '#555555'>" + item.getFinishCount() + "</font>"));
        helper.setText(R.id.tv_right_rate, Html.fromHtml(mContext.getString(R.string.tasklist_item_right_rate) +
                "<font color = '#555555'>" + item.getAccuracyText() + "</font>"));
        TextView btn = helper.getView(R.id.btn);
        // 0 gives the continue style in blue, 1 the restart style in purple, and 2 the start style
        // in orange. Any other value leaves the text and colors the recycled view already had.
        switch (item.getIsBegin()) {
            case 0:
                btn.setText(mContext.getString(R.string.task_continue));
                btn.setBackgroundResource(R.drawable.task_rect_30_blue_light);
                btn.setTextColor(mContext.getResources().getColor(R.color.task_blue));
                break;
            case 1:
                btn.setText(mContext.getString(R.string.task_restart));
                btn.setBackgroundResource(R.drawable.task_rect_30_purple_light);
                btn.setTextColor(mContext.getResources().getColor(R.color.task_purple));
                break;
            case 2:
                btn.setText(mContext.getString(R.string.task_start));
                btn.setBackgroundResource(R.drawable.task_rect_30_orange_light);
                btn.setTextColor(mContext.getResources().getColor(R.color.task_orange));
                break;
        }
        // Each bind replaces the button's listener, so the captured item is always the one
        // currently shown. The position is read at tap time through getAdapterPosition.
        helper.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMyItemClickListener != null) {
                    mOnMyItemClickListener.onClick(TaskDetailChildAdapter.this,
                            helper.getAdapterPosition(), item);
                }
            }
        });
        // The bottom divider shows on every row except the last. With 3 items, positions 0 and 1
        // show it and position 2 hides it.
        helper.setVisible(R.id.view_bottom, helper.getPosition() < getItemCount() - 1);
    }

    /**
     * The field is read only when the button is tapped, so the listener can be set before or after
     * rows are bound.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mOnMyItemClickListener = listener;
    }

    public interface OnMyItemClickListener {
        void onClick(TaskDetailChildAdapter adapter, int pos, TaskDetailChildBean itemBean);
    }
}
