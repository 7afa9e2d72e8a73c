/*
 * Stand-in for NCalendar's BaseCalendar (com.necer.ncalendar, not served): a strip of seven day
 * cells, Monday first, around the picked date. A tap picks a day, a horizontal fling moves a week;
 * either way the picked date is kept inside the date interval and reported to the listener.
 */
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * Draws one Monday-first week around mSelected, and sends taps and horizontal flings through pick,
 * which clamps the date to the interval, ignores an unchanged date, and then redraws and notifies
 * the listener.
 */
public abstract class BaseCalendar extends View {
    private final InnerPainter mPainter;
    private final GestureDetector mGestureDetector;
    private final Rect mCell = new Rect();
    private LocalDate mSelected = new LocalDate();
    private LocalDate mStart = new LocalDate(1901, 1, 1);
    private LocalDate mEnd = new LocalDate(2099, 12, 31);
    private OnCalendarChangedListener mListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPainter = new InnerPainter(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = (int) (e.getX() * 7 / Math.max(1, getWidth()));
                pick(weekStart().plusDays(Math.max(0, Math.min(6, index))));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                // A fling moves the picked date a whole week at once, without the animated page
                // swipe of NCalendar's paged week view.
                pick(mSelected.plusWeeks(velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public InnerPainter getCalendarPainter() {
        return mPainter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    /** Dates as "yyyy-M-d"; the picked date is moved inside. */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        mStart = parse(startFormatDate);
        mEnd = parse(endFormatDate);
        mSelected = clamp(mSelected);
        invalidate();
    }

    private static LocalDate parse(String date) {
        String[] parts = date.trim().split("-");
        return new LocalDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(mStart) ? mStart : date.isAfter(mEnd) ? mEnd : date;
    }

    private LocalDate weekStart() {
        return mSelected.minusDays(mSelected.getDayOfWeek() - 1);
    }

    private void pick(LocalDate date) {
        date = clamp(date);
        if (date.equals(mSelected)) return;
        mSelected = date;
        invalidate();
        if (mListener != null) mListener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LocalDate today = new LocalDate();
        LocalDate day = weekStart();
        for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
            mCell.set(getWidth() * i / 7, 0, getWidth() * (i + 1) / 7, getHeight());
            boolean enabled = !day.isBefore(mStart) && !day.isAfter(mEnd);
            mPainter.onDrawDay(canvas, mCell, day, day.equals(mSelected), day.equals(today), enabled);
        }
    }
}
