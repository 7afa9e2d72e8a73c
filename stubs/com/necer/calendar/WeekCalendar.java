/*
 * Stand-in for NCalendar's WeekCalendar (com.necer.ncalendar, not served): the one-week strip of
 * BaseCalendar, usable from a layout.
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
