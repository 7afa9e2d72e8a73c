/*
 * Stand-in for NCalendar's WMTypeEnum (com.necer.ncalendar, not served): how the painter lays out a
 * day cell. TYPE_WEEK_TIME puts the weekday name above the day of the month.
 */
package com.necer.typeEnum;

public enum WMTypeEnum {
    TYPE_WEEK_TIME
}
