/*
 * Renders the unit tabs of the detail screen: the row at the selected position gets orange text on
 * a light orange background, and every other row gets black text on a transparent one.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import android.graphics.Color;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskUnitItemBean;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskUnitAdapter extends BaseQuickAdapter<TaskUnitItemBean, BaseViewHolder> {

    /**
     * Position of the highlighted row, compared with each holder's adapter position; 0 highlights
     * the first unit before any selection is made.
     */
    private int mSelectPosition = 0;

    public TaskUnitAdapter() {
        super(R.layout.item_task_detail_unit);
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        // A full rebind is used because both the old and the new highlighted rows must redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskUnitItemBean item) {
        TextSizeUtil.changeViewSize(helper.itemView);
        helper.setText(R.id.tv_name, item.getModuleName());
        if (mSelectPosition == helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.task_orange));
            helper.setBackgroundColor(R.id.tv_name, mContext.getResources().getColor(R.color.task_orange_light));
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.task_black1));
            // Fully transparent, which clears a highlight left on a recycled row.
            helper.setBackgroundColor(R.id.tv_name, Color.TRANSPARENT);
        }
    }
}
