/*
 * Drives MainActivity through Robolectric with the local API server from TestServer. prepare runs
 * ShowActivity until it finishes and returns the intent it started, leaving behind the data the
 * main screen reads, such as its template style and course list. open builds the main screen from
 * that intent. Each controller goes into the static opened list, and tearDown destroys them after
 * every test so that an earlier screen does not also react to EventBus posts. The tests cover tab
 * layout, the update download, back-press exit, the server kick, the disabled-account countdown
 * and the events the screen handles.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.FileProviderUtil;
import com.dravadex.yunduoketang.data.ApkInstallManage;
import com.dravadex.yunduoketang.database.bean.DownLoadVideoPermission;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.service.YunduoSocketService;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.dialog.ConfirmDialog;
import com.dravadex.yunduoketang.view.event.CourseGoneMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.CourseVisibleMainActivityBottomBarEvent;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.event.ExitSchoolEvent;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.event.ToCourseListEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Static because JUnit makes a new instance for each test; tearDown empties it after each one.
     */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private DaoSession session;

    @Before
    public void setUp() {
        TestServer.use();
        session = YunApplation.getYunApplation().getMDaoSession();
    }

    /** Closes this test's screens, so that no old one stays registered for the events. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    /** Splash's next screen prepares and opens the main screen, as on a start. */
    private static Intent prepare() {
        // Company 1 is the school the server serves. ShowActivity finishes once it has started its
        // next screen, so waiting on isFinishing ensures that intent is there to read.
        Setting.getInstance().setCompanyId(1);
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        TestServer.await(show::isFinishing);
        return shadowOf(show).getNextStartedActivity();
    }

    private static MainActivity open(Intent intent) {
        // setup runs the lifecycle up to a resumed, visible screen, and the controller is kept so
        // tearDown can take it back down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Intent awaitStarted(MainActivity main) {
        Intent[] started = new Intent[1];
        // The next started intent is read inside the await condition and kept in a one-element
        // array, because the lambda cannot assign a local. Reading it also removes it from the
        // queue.
        TestServer.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void threeTabsOpenOnHomeSwitchPagesAndMyCanBeAskedFor() {
        Intent intent = prepare();
        MainActivity main = open(intent);
        // the school's theme colour (themeBlue) names a style of res/
        assertEquals(R.style.themeBlue, (int) shadowOf(main).callGetThemeResId());
        assertEquals(3, main.tab.getTabCount());
        assertEquals("选课中心", main.tab.getTitleView(0).getText().toString());
        // The screen opens on index 1 in both the tab bar and the pager. Clicking the first tab's
        // view moves the pager to 0.
        assertEquals(1, main.tab.getCurrentTab());
        assertEquals(1, main.viewPager.getCurrentItem());
        ((ViewGroup) main.tab.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());

        // The same intent with KEY_IS_FIND_TAB_BY_NAME set opens a second screen on page 2 instead
        // of 1; both screens are torn down afterwards.
        intent.putExtra(MainActivity.KEY_IS_FIND_TAB_BY_NAME, true);
        assertEquals(2, open(intent).viewPager.getCurrentItem());
    }

    @Test
    public void modeFourUsesTheSlidingBar() {
        Intent intent = prepare();
        // The stored style is changed before open because the screen reads it as it is created.
        // Mode 4 hides tab, shows tab_linear with tabBottomMode4, and draws the selected title,
        // index 1, in bold.
        TemplateStyle style = session.getTemplateStyleDao().loadAll().get(0);
        style.indexTemplateStyle = 4;
        session.getTemplateStyleDao().update(style);
        MainActivity main = open(intent);
        assertEquals(View.GONE, main.tab.getVisibility());
        assertEquals(View.VISIBLE, main.tab_linear.getVisibility());
        assertEquals(3, main.tabBottomMode4.getTabCount());
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(Typeface.BOLD, main.tabBottomMode4.getTitleView(1).getTypeface().getStyle());
    }

    @Test
    public void emptyMenuTableTellsAndCloses() {
        // Opened without prepare, this screen must show home_tabs_is_empty as a toast and finish.
        MainActivity main = open(new Intent());
        assertEquals(main.getString(R.string.home_tabs_is_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void configDownloadReplacesTheCourseList() {
        Intent intent = prepare();
        // Row 99 is not among the server's courses. The download after opening replaces the whole
        // table, so the row disappears and three rows remain.
        session.getCourseListDao().insert(new SubjectResponse.DataBean(99L, "旧课程"));
        open(intent);
        TestServer.await(() -> session.getCourseListDao().load(99L) == null);
        assertEquals(3, session.getCourseListDao().count());
    }

    @Test
    public void newerVersionAsksThenDownloadsAndOpensTheInstaller() {
        MainActivity main = open(prepare());
        // The update check runs after opening, so the test waits for a showing ConfirmDialog
        // before tapping OK.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.confirm_cancel_core).getVisibility());
        dialog.findViewById(R.id.confirm_ok_core).performClick();
        // Once the download finishes, the installer intent carries ACTION_VIEW, the APK MIME type
        // and the FileProvider authority, and isApkLoading is false again.
        Intent installer = awaitStarted(main);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(FileProviderUtil.FILE_PROVIDER, installer.getData().getAuthority());
        assertFalse(ApkInstallManage.isApkLoading);

        // a download that fails after it started lets the update be offered again
        ReflectionHelpers.setField(main, "mUpdateUrl", "http://127.0.0.1:1/update.apk");
        // Port 1 on loopback is taken as a URL whose download fails. isApkLoading is set to true
        // by hand before the tap, so the wait only passes once the failure path clears it.
        main.checkUpdate(true);
        ApkInstallManage.isApkLoading = true;
        dialog.findViewById(R.id.confirm_ok_core).performClick();
        TestServer.await(() -> !ApkInstallManage.isApkLoading);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = open(prepare());
        // The first back press shows the toast and keeps the screen; only a second press finishes
        // it.
        main.onBackPressed();
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void kickFromTheServerLogsOutAndOpensLogin() {
        // Logging in first gives the socket a user. The wait on tab 2's message dot marks the
        // point after startSocket at which the test goes on.
        TestServer.login("13800000001", "123456");
        MainActivity main = open(prepare());
        YunduoSocketService.getInstance().startSocket();
        TestServer.await(() -> main.tab.getMsgView(2).getVisibility() == View.VISIBLE);

        JsonObject params = BasicBean.newInstance();
        params.addProperty("token", Setting.getInstance().getToken());
        // The socket address comes from the server. A second connection with userId=1001 is what
        // the test expects the server to answer by kicking the app's connection: userId resets to
        // -1 and exitDialog opens, whose OK starts the login screen.
        String url = TestServer.call("system/socketUrl", params).get("data").getAsString();
        new OkHttpClient().newWebSocket(new Request.Builder().url(url + "?userId=1001").build(), new WebSocketListener() {
        });
        TestServer.await(() -> main.exitDialog != null && main.exitDialog.isShowing());
        assertEquals(-1, Setting.getInstance().getUserId());
        main.exitDialog.findViewById(R.id.confirm_ok_core).performClick();
        assertTrue(awaitStarted(main).getComponent().getClassName().contains("Login"));
    }

    @Test
    public void disabledAccountCountsDownThenOpensLogin() {
        MainActivity main = open(prepare());
        // With code 1 the OK button is hidden. idleFor advances the looper's clock by 5 s without
        // real waiting, which is long enough for the countdown to close the dialog and start the
        // login screen.
        main.showExitDialog(1);
        assertEquals(View.GONE, main.exitDialog.findViewById(R.id.confirm_ok_core).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(main.exitDialog.isShowing());
        assertTrue(awaitStarted(main).getComponent().getClassName().contains("Login"));
    }

    @Test
    public void eventsDriveDotBarTabsProgressAndExit() {
        MainActivity main = open(prepare());
        EventBus bus = EventBus.getDefault();
        // Each assertion follows its post with no idling, so the screen's handlers must run during
        // the post itself.
        bus.post(new EventShowDotEvent(2));
        assertEquals(View.VISIBLE, main.tab.getMsgView(2).getVisibility());
        bus.post(new EventGoneDotEvent(0));
        assertEquals(View.GONE, main.tab.getMsgView(2).getVisibility());
        bus.post(new CourseGoneMainActivityBottomBarEvent());
        assertEquals(View.GONE, main.bottomTab.getVisibility());
        bus.post(new CourseVisibleMainActivityBottomBarEvent());
        assertEquals(View.VISIBLE, main.bottomTab.getVisibility());
        bus.post(new ToCourseListEvent());
        assertEquals(0, main.viewPager.getCurrentItem());

        // A permission row for class type 7 and lecture 8 with 3 uses left. Two study events for
        // that lecture store two progress rows, but the count drops by only one, from 3 to 2.
        DownLoadVideoPermission permission = new DownLoadVideoPermission();
        permission.setUserId(Setting.getInstance().getUserId());
        permission.setClassTypeId(7);
        permission.setLectureId(8);
        permission.setResidueDegree(3);
        session.getDownLoadVideoPermissionDao().insert(permission);
        bus.post(new SubmitStudyEvent(7, 8, 30, 600, 111, true));
        bus.post(new SubmitStudyEvent(7, 8, 60, 600, 111, true));
        assertEquals(2, session.getSubmitStudyProgressBeanDao().count());
        assertEquals(2, (int) session.getDownLoadVideoPermissionDao().loadAll().get(0).getResidueDegree());

        // ExitSchoolEvent must finish the screen.
        bus.post(new ExitSchoolEvent());
        assertTrue(main.isFinishing());
    }
}
