/*
 * Binds one lesson group row: the lesson name plus a nested list of its task items. The nested
 * list is driven by a new TaskDetailChildAdapter built from the group's own list, with the shared
 * click listener passed down.
 */
package cn.com.velveno.taskcenter.ui.taskdetail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.R;
import cn.com.velveno.taskcenter.beans.taskdetail.TaskDetailGroupBean;
import cn.com.velveno.taskcenter.utils.TextSizeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskDetailGroupAdapter extends BaseQuickAdapter<TaskDetailGroupBean, BaseViewHolder> {
    private TaskDetailChildAdapter.OnMyItemClickListener mOnMyItemClickListener;

    public TaskDetailGroupAdapter() {
        super(R.layout.item_task_detail_group);
    }

    /**
     * Set this before rows bind, because the listener is copied into each child adapter at bind
     * time; rows bound earlier keep the old value.
     */
    public void setOnMyItemClickListener(TaskDetailChildAdapter.OnMyItemClickListener onMyItemClickListener) {
        mOnMyItemClickListener = onMyItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailGroupBean item) {
        TextSizeUtil.changeViewSize(helper.itemView);
        helper.setText(R.id.tv_section_name, item.getLessonName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // shows the previous group's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TaskDetailChildAdapter adapter = new TaskDetailChildAdapter(item.getList());
        adapter.setOnMyItemClickListener(mOnMyItemClickListener);
        recyclerView.setAdapter(adapter);

    }
}
