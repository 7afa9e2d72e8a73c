/*
 * Tests the start-up screen that fetches the token, menu bar, template, system config and
 * question-bank config for the company set in Setting, then opens MainActivity. Each test runs
 * against the test server. The show helper waits for the screen to finish and asserts which
 * activity it started before the test inspects the database.
 */
package com.dravadex.yunduoketang.view.activity;

import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.util.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {
    @Before
    public void setUp() {
        TestServer.use();
    }

    /**
     * Sets the company id before building the activity, since the screen reads it when it is
     * created; with 99 the test expects an error toast and nothing stored.
     */
    private static ShowActivity show(long companyId) {
        Setting.getInstance().setCompanyId(companyId);
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        TestServer.await(show::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        return show;
    }

    @Test
    public void storesTokenMenuTemplateAndConfigThenOpensMain() {
        show(1);
        DaoSession session = YunApplation.getYunApplation().getMDaoSession();
        // Only rows whose page type is appFoot are counted; the server's data for company 1 gives
        // three of them.
        assertEquals(3, session.getMenuBarBeanDao().queryBuilder().where(MenuBarBeanDao.Properties.PageType.eq("appFoot")).count());
        assertEquals("themeBlue", session.getTemplateStyleDao().loadAll().get(0).getThemeColor());
        assertEquals(1, session.getSysConfigServiceDao().loadAll().get(0).getServiceMember());
        assertEquals("章节练习", session.getTikuTopicConfigDao().loadAll().get(0).getChapterTestName());
        assertFalse(Setting.getInstance().getToken().isEmpty());
    }

    @Test
    public void failedStepIsToldAndMainOpensOnWhatIsStored() {
        show(99);
        assertEquals("网校不存在", ShadowToast.getTextOfLatestToast());
        // The menu table stays empty for the unknown company, yet the show helper has already
        // asserted that MainActivity still opened.
        assertEquals(0, YunApplation.getYunApplation().getMDaoSession().getMenuBarBeanDao().count());
    }
}
