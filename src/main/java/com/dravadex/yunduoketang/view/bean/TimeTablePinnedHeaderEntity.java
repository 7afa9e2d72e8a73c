/*
 * getItemType returns whatever type the constructor was given, and the list adapter uses it to
 * choose the row layout.
 */
package com.dravadex.yunduoketang.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;

import java.util.Date;

/**
 * One row of the timetable list: type 1 is a (pinned) day header with its lesson count, type 2 a
 * lesson.
 */
public class TimeTablePinnedHeaderEntity implements MultiItemEntity {
    private final int type;
    private Date headDate;
    private int count;
    private CourseScheduleBean data;

    /**
     * Header constructor: data stays null.
     */
    public TimeTablePinnedHeaderEntity(int type, Date headDate, int count) {
        this.type = type;
        this.headDate = headDate;
        this.count = count;
    }

    /**
     * Lesson constructor: headDate stays null and count stays 0.
     */
    public TimeTablePinnedHeaderEntity(int type, CourseScheduleBean data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public Date getHeadDate() {
        return headDate;
    }

    public int getCount() {
        return count;
    }

    /**
     * Typed as Object, so callers cast it back to CourseScheduleBean; it is null on a header row.
     */
    public Object getData() {
        return data;
    }
}
