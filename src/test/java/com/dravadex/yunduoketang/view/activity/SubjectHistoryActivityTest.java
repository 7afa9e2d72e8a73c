/*
 * Tests the practice-history screen. Its three tabs take their names from the stored question-bank
 * config, and each page lists one kind of history from the test server. The test replaces the
 * config row before the activity is built. It then walks each tab, waits until the list has the
 * expected size and all three loading flags are cleared, and checks the empty view. It also checks
 * that a single progress dialog, hidden at the end, serves the loads, and that the chosen page
 * survives a stop and restart.
 */
package com.dravadex.yunduoketang.view.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SubjectHistoryActivityTest {

    @Test
    public void threeTabsNamedFromTheConfigShowEachTypesHistoryUnderOneProgressDialog() {
        TestServer.use();
        TestServer.login("13800000001", "123456");
        DaoSession daoSession = YunApplation.getYunApplation().getMDaoSession();
        // Any earlier config row is removed so the screen can read only the three names inserted
        // here.
        daoSession.getTikuTopicConfigDao().deleteAll();
        daoSession.getTikuTopicConfigDao().insert(new TikuTopicConfig(null, "章节闯关", "限时快练", "真题模考"));

        ActivityController<SubjectHistoryActivity> controller = Robolectric.buildActivity(SubjectHistoryActivity.class).setup();
        SubjectHistoryActivity activity = controller.get();
        assertEquals("做题记录", activity.mTitle.getText().toString());
        String[] names = {"章节闯关", "限时快练", "真题模考"};
        // These are the expected row counts per tab for this account; the third tab has none and
        // must show its empty view.
        int[] counts = {2, 1, 0};
        BasePagerAdapter pages = (BasePagerAdapter) activity.mPaperViewPager.getAdapter();
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], activity.slidingtablayout.getTitleView(i).getText().toString());
            RecyclerView list = pages.getItem(i).getView().findViewById(R.id.subject_history_list);
            int count = counts[i];
            // The wait also needs load_chapter, load_15 and load_pager all false, so the dialog
            // checks after the loop run only once every request has finished.
            TestServer.await(() -> list.getAdapter().getItemCount() == count && !activity.load_chapter && !activity.load_15 && !activity.load_pager);
            assertEquals(count == 0, pages.getItem(i).getView().findViewById(R.id.subject_history_empty).getVisibility() == android.view.View.VISIBLE);
        }
        // The latest dialog is the activity's own progress dialog, so the three loads did not each
        // open a new one.
        assertSame(activity.getIProgressDialog(), ShadowDialog.getLatestDialog());
        assertFalse(activity.getIProgressDialog().isShowing());
        RecyclerView chapter = pages.getItem(0).getView().findViewById(R.id.subject_history_list);
        assertEquals("第一章 集合与函数", ((TextView) chapter.getChildAt(0).findViewById(R.id.tv_history_name)).getText().toString());

        // a page swiped to is still shown after another screen was on top
        activity.mPaperViewPager.setCurrentItem(2);
        // Both the pager and the tab layout are checked after the restart, since either could lose
        // its position while the other keeps it.
        controller.pause().stop().restart().resume();
        assertEquals(2, activity.mPaperViewPager.getCurrentItem());
        assertEquals(2, activity.slidingtablayout.getCurrentTab());
    }
}
