/*
 * Checks MyTimeTableActivity's day view against lessons seeded on the local server for a logged-in
 * student. Each test builds the activity and waits until the RecyclerView swipe_target holds more
 * than one row. It then reads row 0 as the day header and row 1 as the first lesson or the
 * empty-day row. Other days are picked by sending touch events to the WeekCalendar strip.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.net.response.bean.CourseScheduleBean;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.adapter.TimeTableHeadAdapter;
import com.dravadex.yunduoketang.view.fragment.base.BaseFragment;
import com.necer.calendar.WeekCalendar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTimeTableActivityTest {

    /**
     * Reads the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a day of the week strip (a day of this week). */
    private static void tap(MyTimeTableActivity activity, LocalDate day) {
        WeekCalendar calendar = activity.findViewById(R.id.weekCalendar);
        // Aims at the centre of the day's column, taking seven equal columns from Monday (Joda day
        // 1) to Sunday (7). For example, a width of 700 and Wednesday (3) give 700 × 2.5 / 7 =
        // 250. A down and an up at the same point, 50 ms apart, form the tap.
        float x = calendar.getWidth() * (day.getDayOfWeek() - 0.5f) / 7;
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void aReplyIsDrawnUnderTheDayItAskedForThoughAnotherDayWasPickedMeanwhile() {
        TestServer.use();
        TestServer.login("13800000001", "123456");
        MyTimeTableActivity activity = Robolectric.buildActivity(MyTimeTableActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        TimeTableHeadAdapter adapter = (TimeTableHeadAdapter) list.getAdapter();
        // Waits for the first load, today's header and its lessons, before any observer is added.
        TestServer.await(() -> list.getChildCount() > 1);
        List<String> drawn = new ArrayList<>();
        // For each full data change, records the header's date and either the first 10 characters
        // of the first lesson's start time or "-" for a day without lessons.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                CourseScheduleBean first = (CourseScheduleBean) adapter.getData().get(1).getData();
                drawn.add(DateUtil.getStringYMD(adapter.getData().get(0).getHeadDate()) + " "
                        + (first.isEmpty() ? "-" : first.getStartTime().substring(0, 10)));
            }
        });
        // tomorrow (yesterday on a Sunday; both have a seeded lesson), then back to today before either reply
        LocalDate today = new LocalDate();
        // Both taps happen before the looper runs again, so both requests are in flight together.
        tap(activity, today.getDayOfWeek() == 7 ? today.minusDays(1) : today.plusDays(1));
        tap(activity, today);
        // One redraw per reply. Each must show a lesson dated on its own header's day, or none, so
        // a late reply for the other day never lands under the wrong header.
        TestServer.await(() -> drawn.size() == 2);
        for (String header : drawn) {
            String[] dates = header.split(" ");
            assertTrue(header, dates[1].equals("-") || dates[1].equals(dates[0]));
        }
    }

    @Test
    public void theDaysLessonsShowUnderItsHeaderAndAPickedDayIsFetched() throws Exception {
        TestServer.use();
        TestServer.login("13800000001", "123456");
        ActivityController<MyTimeTableActivity> controller = Robolectric.buildActivity(MyTimeTableActivity.class).setup();
        MyTimeTableActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        TestServer.await(() -> list.getChildCount() > 1);
        // Today's header must start with today's date and end with its lesson count of 2; row 1
        // holds the seeded lesson's name.
        assertTrue(text(list.getChildAt(0), R.id.tv_timetable_head).startsWith(DateUtil.getCurrTime("yyyy-MM-dd")));
        assertTrue(text(list.getChildAt(0), R.id.tv_timetable_head).endsWith("共2节课"));
        assertEquals("数学思维", text(list.getChildAt(1), R.id.tv_course_name));

        // back from another screen: the day is not fetched again
        controller.pause().resume();
        // Pausing and resuming stands for a return from another screen; the fragment's progress
        // dialog staying hidden shows that no new fetch started.
        assertFalse(((BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_timetable)).getIProgressDialog().isShowing());

        // a day of the week strip two days away, which has no lessons
        LocalDate picked = new LocalDate().getDayOfWeek() <= 5 ? new LocalDate().plusDays(2) : new LocalDate().minusDays(2);
        tap(activity, picked);
        // Waits for exactly two rows under the picked date's header: a count of 0, the empty-day
        // text and a hidden sb_state.
        TestServer.await(() -> list.getChildCount() == 2 && text(list.getChildAt(0), R.id.tv_timetable_head).startsWith(picked.toString()));
        assertTrue(text(list.getChildAt(0), R.id.tv_timetable_head).endsWith("共0节课"));
        assertEquals("当天没有课程", text(list.getChildAt(1), R.id.tv_course_name));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.sb_state).getVisibility());
    }

    /** Student 5003, whom no other test reads, has one lesson today. */
    @Test
    public void cancellingABookedLessonRemovesItFromTheDay() {
        TestServer.use();
        // A different seeded student, so cancelling the lesson changes no data the other tests
        // read.
        TestServer.login("13800000003", "135790");
        MyTimeTableActivity activity = Robolectric.buildActivity(MyTimeTableActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        TestServer.await(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.tv_course_name) != null);
        assertEquals("书法入门", text(list.getChildAt(1), R.id.tv_course_name));
        // Tapping sb_state opens the cancel popup, whose text must end with the time-zone suffix.
        // Its OK closes the popup, and the day is then shown again empty, with a count of 0.
        TestServer.click(list.getChildAt(1).findViewById(R.id.sb_state));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_cancel_meet_content)).getText().toString().endsWith("(北京时间)"));
        TestServer.click(popup.getContentView().findViewById(R.id.btn_cancel_meet_ok));
        assertFalse(popup.isShowing());
        TestServer.await(() -> "当天没有课程".equals(text(list.getChildAt(1), R.id.tv_course_name)));
        assertTrue(text(list.getChildAt(0), R.id.tv_timetable_head).endsWith("共0节课"));
    }
}
