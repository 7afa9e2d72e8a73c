/*
 * Fills the numbered grid of answer results. Each row shows its 1-based position in tv_no and an
 * icon in iv_result chosen from the item's right flag, with a separate icon set on pads.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.taskresult.QueResultItemBean;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 信息列表 适配器
 */
public class OrderAdapter extends BaseQuickAdapter<QueResultItemBean, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.item_task_result_order);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, QueResultItemBean item) {
        TextSizeUtil.changeViewSize(viewHolder.itemView);
        // The number is the holder position plus one, so the first item reads "1".
        viewHolder.setText(R.id.tv_no, String.valueOf(viewHolder.getPosition() + 1));
        final boolean isPad = EnterManager.getInstance().isPad();
        int resId = 0;
        // Flags -1, 0 and 1 each map to one result icon. Any other flag leaves resId at 0.
        switch (item.getRightFlag()) {
            case -1:
                resId = isPad ? R.mipmap.ic_result_pad_3 : R.mipmap.ic_result_3;
                break;

            case 0:
                resId = isPad ? R.mipmap.ic_result_pad_2 : R.mipmap.ic_result_2;
                break;

            case 1:
                resId = isPad ? R.mipmap.ic_result_pad_1 : R.mipmap.ic_result_1;
                break;
        }
        viewHolder.setImageResource(R.id.iv_result, resId);
    }
}
