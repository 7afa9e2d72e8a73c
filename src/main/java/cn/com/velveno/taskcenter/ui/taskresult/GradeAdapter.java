/*
 * Binds each GradeItemBean to the item_grade row layout, scaling the row's text with TextSizeUtil
 * before showing the grade name in tv_name.
 */
package cn.com.velveno.taskcenter.ui.taskresult;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 年级内容适配器
 */
public class GradeAdapter extends BaseQuickAdapter<GradeItemBean, BaseViewHolder> {

    public GradeAdapter() {
        super(R.layout.item_grade);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, GradeItemBean item) {
        TextSizeUtil.changeViewSize(viewHolder.itemView);
        viewHolder.setText(R.id.tv_name, item.getName());
    }
}
