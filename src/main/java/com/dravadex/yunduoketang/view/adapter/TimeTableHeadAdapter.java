/*
 * Renders a timetable that mixes two row types. The constructor maps type 1 to the head layout and
 * type 2 to the course layout, and convert fills each row according to its type. A header row
 * shows the date, the weekday and the lesson count. Every other row casts its data to
 * CourseScheduleBean and shows either the lesson or placeholder text for an empty day.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.bean.TimeTablePinnedHeaderEntity;

import java.util.List;

/**
 * The timetable list: day headers (type 1) and booked lessons (type 2), each with its cancel
 * button (sb_state); the empty-day placeholder row shows none.
 */
public class TimeTableHeadAdapter extends BaseMultiItemQuickAdapter<TimeTablePinnedHeaderEntity, BaseViewHolder> {

    public TimeTableHeadAdapter(List<TimeTablePinnedHeaderEntity> data) {
        super(data);
        addItemType(1, R.layout.item_timetable_head);
        addItemType(2, R.layout.item_timetable_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTablePinnedHeaderEntity item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_timetable_head, DateUtil.getStringYMD(item.getHeadDate()) + " "
                    + DateUtil.getWeekOfYMD(item.getHeadDate()) + "  共" + item.getCount() + "节课");
            // Returning here keeps header rows out of the course handling below.
            return;
        }
        // Any item that is not type 1 must carry a CourseScheduleBean, or this cast throws.
        CourseScheduleBean bean = (CourseScheduleBean) item.getData();
        if (bean.isEmpty()) {
            // The info text is cleared because row holders are reused, and text from an earlier
            // lesson would otherwise stay.
            helper.setText(R.id.tv_course_name, "当天没有课程").setText(R.id.tv_course_info, "");
        } else {
            helper.setText(R.id.tv_course_name, bean.getCourseName())
                    .setText(R.id.tv_course_info, bean.getTeacherName() + "  " + bean.getStartTime() + " - " + bean.getEndTime());
        }
        // Visibility is set in both cases so a reused row never keeps the state of a previous
        // item.
        helper.getView(R.id.sb_state).setVisibility(bean.isEmpty() ? View.GONE : View.VISIBLE);
        // Registers sb_state for child clicks on every course row. On empty rows the button is
        // gone, so it cannot be tapped.
        helper.addOnClickListener(R.id.sb_state);
    }
}
