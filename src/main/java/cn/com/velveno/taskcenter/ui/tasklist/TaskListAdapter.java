/*
 * Binds each class in the task list to a card showing its live-or-video label, name, question
 * count, accuracy and cover image; the card's text is sized through TextSizeUtil.
 */
package cn.com.velveno.taskcenter.ui.tasklist;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.baseframe.imageloader.GlideImageLoader;
import cn.com.velveno.taskcenter.baseframe.views.RoundImageView;
import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskListAdapter extends BaseQuickAdapter<TaskListItemBean, BaseViewHolder> {

    /**
     * Cover height in pixels, which the fragment sets on tablets; 0 leaves the height from the
     * layout.
     */
    private int mItemHeight;

    public TaskListAdapter() {
        super(R.layout.item_task_list);
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListItemBean item) {
        TextSizeUtil.changeViewSize(helper.itemView);
        helper.setText(R.id.tv_status, item.getLiveOrVideoText());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_count, mContext.getString(R.string.tasklist_item_count) + item.getQuestionCount());
        helper.setText(R.id.tv_right_rate, mContext.getString(R.string.tasklist_item_right_rate) + item.getAccuracyText());
        RoundImageView ivImage = helper.getView(R.id.iv_image);
        if (mItemHeight > 0) {
            // This is set on every bind, not once, because each recycled holder has its own layout
            // params.
            ivImage.getLayoutParams().height = mItemHeight;
        }
        GlideImageLoader.load(mContext, item.getCoverUrl(), ivImage);
    }
}
