/*
 * Holds one timetable row as read from the reply, plus two transient fields that are screen state
 * rather than reply data. A row made with the boolean constructor marks a day without lessons: its
 * lesson fields stay at their defaults (0 and null), so screens check isEmpty before reading them.
 */
package com.dravadex.yunduoketang.net.response.bean;

import java.util.Date;

/**
 * One lesson of the timetable ("course/schedule/class"). {@code new CourseScheduleBean(true)} is the
 * placeholder row of a day without lessons.
 */
public class CourseScheduleBean {
    private long lessonId;
    private String courseName;
    private String teacherName;
    /** "yyyy-MM-dd HH:mm" */
    private String startTime;
    private String endTime;
    /**
     * Set only through the boolean constructor; a row parsed from the reply reads false.
     */
    private transient boolean empty;
    /**
     * Null until setHeadDate is called, which happens after the row is built.
     */
    private transient Date headDate;

    public CourseScheduleBean() {
    }

    public CourseScheduleBean(boolean empty) {
        this.empty = empty;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isEmpty() {
        return empty;
    }

    public Date getHeadDate() {
        return headDate;
    }

    public void setHeadDate(Date headDate) {
        this.headDate = headDate;
    }
}
