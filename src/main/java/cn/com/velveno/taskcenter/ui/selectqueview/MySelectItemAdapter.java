/*
 * Binds each BaseInfoBean to a grid cell that shows its name and copies the item's selected flag
 * onto the cell's TextView, so list flags decide how a cell is drawn.
 */
package cn.com.velveno.taskcenter.ui.selectqueview;

import android.widget.TextView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MySelectItemAdapter<T extends BaseInfoBean> extends BaseQuickAdapter<T, BaseViewHolder> {


    public MySelectItemAdapter() {
        super(R.layout.item_myselectview);

    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());

        // The selected state is posted to the view's message queue, so it is applied after the
        // current bind pass rather than during it.
        tv_name.post(new Runnable() {
            @Override
            public void run() {
                tv_name.setSelected(item.isSelected());
            }
        });

    }
    

}
