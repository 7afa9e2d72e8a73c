/*
 * Binds each SubjectItemBean to item_subject and marks one chosen row by text colour. setPosition
 * stores the chosen index and redraws every row.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 科目内容适配器
 */
public class SubjectAdapter extends BaseQuickAdapter<SubjectItemBean, BaseViewHolder> {

    /**
     * Index of the chosen row. The starting value -1 matches no adapter position, so no row starts
     * chosen.
     */
    private int mPosition = -1;

    public SubjectAdapter() {
        super(R.layout.item_subject);
    }

    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, SubjectItemBean item) {
        TextSizeUtil.changeViewSize(viewHolder.itemView);
        viewHolder.setText(R.id.tv_name, item.getName());
        // The row whose adapter position equals mPosition gets black text, and all other rows get
        // task_orange.
        viewHolder.setTextColor(R.id.tv_name, mContext.getResources().getColor(mPosition == viewHolder.getAdapterPosition() ? R.color.black : R.color.task_orange));
    }
}
