/*
 * Stand-in for NCalendar's InnerPainter (com.necer.ncalendar, not served): draws one day cell of
 * the calendar: the picked day on a disc of the theme colour, today in the theme colour, days
 * outside the allowed interval in grey, and a dot under each day of the point list ("yyyy-MM-dd").
 */
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.necer.typeEnum.WMTypeEnum;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Paints one day cell: with TYPE_WEEK_TIME a weekday label sits above the day number, and the
 * number's colour is chosen by selected first, then disabled, then today.
 */
public class InnerPainter {
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final Set<LocalDate> mPoints = new HashSet<>();
    private WMTypeEnum mWmTypeEnum;
    private int mThemeColor = Color.parseColor("#FF4081");

    public InnerPainter(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPointList(List<String> list) {
        mPoints.clear();
        for (String day : list) mPoints.add(LocalDate.parse(day));
    }

    public void setWmTypeEnum(WMTypeEnum wmTypeEnum) {
        mWmTypeEnum = wmTypeEnum;
    }

    public void setThemeColor(int themeColor) {
        mThemeColor = themeColor;
    }

    public void onDrawDay(Canvas canvas, Rect rect, LocalDate date, boolean selected, boolean today, boolean enabled) {
        float cx = rect.exactCenterX();
        float dayY = rect.exactCenterY();
        if (mWmTypeEnum == WMTypeEnum.TYPE_WEEK_TIME) {
            mPaint.setTextSize(11 * mDensity);
            mPaint.setColor(Color.GRAY);
            canvas.drawText(WEEK_NAMES[date.getDayOfWeek() - 1], cx, rect.top + rect.height() * 0.3f, mPaint);
            dayY = rect.top + rect.height() * 0.68f;
        }
        mPaint.setTextSize(14 * mDensity);
        float radius = 13 * mDensity;
        if (selected) {
            mPaint.setColor(mThemeColor);
            canvas.drawCircle(cx, dayY, radius, mPaint);
        }
        mPaint.setColor(selected ? Color.WHITE : !enabled ? Color.LTGRAY : today ? mThemeColor : Color.BLACK);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, dayY - (fm.ascent + fm.descent) / 2, mPaint);
        if (mPoints.contains(date)) {
            mPaint.setColor(selected ? Color.WHITE : mThemeColor);
            canvas.drawCircle(cx, dayY + radius * 0.7f, 2 * mDensity, mPaint);
        }
    }
}
