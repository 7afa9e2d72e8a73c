/*
 * Robolectric tests of the user centre tab against the local test server that setUp selects.
 * openMine sets company 1, runs the splash screen until it finishes, and starts MainActivity with
 * the intent the splash launched. It then picks tab 2 and returns the UserModeTwoFragment found
 * there. The tests drive the header, list rows and EventBus badge events, then check which
 * activity was started next or what the header shows. openMine must run before next() or any
 * click, because it sets main.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.activity.SettingActivity;
import com.dravadex.yunduoketang.view.activity.ShowActivity;
import com.dravadex.yunduoketang.view.activity.VipActivity;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.com.velveno.taskcenter.manager.ConfigBean;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.ui.tasklist.TaskListActivity;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * Package prefix for login screens that are not imported, so their names are compared as
     * strings.
     */
    private static final String LOGIN = "com.dravadex.yunduoketang.view.activity.";
    /**
     * Replaced on each openMine call; next() reads the started activities of whichever
     * MainActivity was built last.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.use();
    }

    /** Starts the app's main screen as the splash's next screen does, on the user centre tab. */
    private UserModeTwoFragment openMine() {
        // Set before the splash screen is built, so the id is already in place when that screen
        // starts.
        Setting.getInstance().setCompanyId(1);
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        // Waits until the splash screen has finished; only then does its shadow hold the intent
        // for the screen it started.
        TestServer.await(show::isFinishing);
        // Builds MainActivity from that exact intent, so any extras the splash added reach it.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(show).getNextStartedActivity()).setup().get();
        main.selectTab(2);
        // Returns the first UserModeTwoFragment it finds; if the company's mode yields another
        // fragment type, the AssertionError below fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserModeTwoFragment) return (UserModeTwoFragment) f;
        }
        throw new AssertionError("no user centre");
    }

    /** Taps list row i (the header is row 0), after the one-tap-per-500-ms guard has passed. */
    private void tapRow(UserModeTwoFragment mine, int i) throws InterruptedException {
        // Sleeps 50 ms past the 500 ms guard, so a tap made just before this one is not swallowed.
        Thread.sleep(550);
        // Lays out the list at a fixed 320 by 4000 pixels so the rows have view holders;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        mine.mUserList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        mine.mUserList.layout(0, 0, 320, 4000);
        // Shifts by one for the header, so tapRow(mine, 4) clicks adapter position 5.
        TestServer.click(mine.mUserList.findViewHolderForAdapterPosition(i + 1).itemView);
    }

    /**
     * Each call takes one started intent off main's shadow queue and gives null once none is left,
     * so later assertions see only newer launches.
     */
    private String next() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void loggedOutTheHeaderAsksForLoginAndLoginRowsOpenLogin() throws Exception {
        UserModeTwoFragment mine = openMine();
        assertEquals("注册/登录", mine.headHolder.mUserName.getText().toString());
        assertEquals(View.GONE, mine.headHolder.ivOpenVip.getVisibility());
        // The header and the order row lead to two different login screens.
        TestServer.click(main.findViewById(R.id.user_login_layout));
        assertEquals(LOGIN + "login.LoginNewActivity", next());
        TestServer.click(main.findViewById(R.id.li_myorder));
        assertEquals(LOGIN + "loginnew.LoginAndRegisterActivity", next());
        tapRow(mine, 0);
        assertEquals(LOGIN + "loginnew.LoginAndRegisterActivity", next());
        // The settings row opens its screen even when logged out.
        tapRow(mine, 4);
        assertEquals(SettingActivity.class.getName(), next());
    }

    @Test
    public void loggedInTheHeaderShowsTheUserAndVipAndOpenVipReloadsTheStatus() {
        // Logs in before the fragment is built, so the fragment loads this user.
        TestServer.login("13800000001", "123456");
        UserModeTwoFragment mine = openMine();
        // The header fills in asynchronously from the server, so the test waits for both the name
        // and the VIP date.
        TestServer.await(() -> mine.headHolder.tvVipExpiredDate.getVisibility() == View.VISIBLE
                && "小云".equals(mine.headHolder.mUserName.getText().toString()));
        assertEquals("好好学习，天天向上", mine.headHolder.mUserSign.getText().toString());
        assertEquals("会员至：2099-12-31", mine.headHolder.tvVipExpiredDate.getText().toString());
        assertEquals(1, YunApplation.getYunApplation().getMDaoSession().getUserInfoDao().loadAll().size());
        assertTrue(Setting.getInstance().isVip());
        TestServer.await(() -> mine.headHolder.user_vip.getDrawable() != null);
        assertEquals(View.VISIBLE, mine.headHolder.user_vip.getVisibility());

        TestServer.click(mine.headHolder.ivOpenVip);
        // A one-slot array lets the lambda store the intent it finds, since a lambda cannot assign
        // a local variable.
        Intent[] vip = new Intent[1];
        TestServer.await(() -> (vip[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(VipActivity.class, shadowOf(vip[0]).getIntentClass());
        assertEquals(UrlList.ROOT_URL + "page/vip", vip[0].getStringExtra("url"));
        // Clearing VIP locally before sending RESULT_OK means the await below passes only if
        // handling the result reloads the status.
        Setting.getInstance().setVip(0);
        shadowOf(main).receiveResult(vip[0], Activity.RESULT_OK, null);
        TestServer.await(() -> Setting.getInstance().isVip());

        EventBus.getDefault().post(new EventShowDotEvent(5));
        ViewGroup frame = (ViewGroup) mine.headHolder.tv_mymsg.getParent();
        // The badge sits as the second child of the message label's parent frame.
        QBadgeView badge = (QBadgeView) frame.getChildAt(1);
        assertEquals(5, badge.getBadgeNumber());
        EventBus.getDefault().post(new EventGoneDotEvent(0));
        assertEquals(0, badge.getBadgeNumber());

        // a user who never was a member gets no VIP icon
        TestServer.login("13800000003", "135790");
        // Builds a new MainActivity, so main now points at the second user's screen.
        UserModeTwoFragment other = openMine();
        TestServer.await(() -> "student03".equals(other.headHolder.mUserName.getText().toString()));
        assertEquals(View.GONE, other.headHolder.user_vip.getVisibility());
    }

    @Test
    public void theTaskRowOpensTheTaskCentreOnTheSameServerAsTheUser() throws Exception {
        TestServer.login("13800000001", "123456");
        UserModeTwoFragment mine = openMine();
        tapRow(mine, 1);
        assertEquals(TaskListActivity.class.getName(), next());
        ConfigBean config = EnterManager.getInstance().getConfigBean();
        assertEquals(UrlList.ROOT_URL, config.getUrl());
        // The expected id matches the BAD_TOKEN flag in AppApi, the server the test drives, but it
        // is compared as the logged-in user's id.
        assertEquals(1001, config.getUserId());
        assertEquals(Setting.getInstance().getToken(), config.getAccessToken());
    }

    @Test
    public void unknownModesFallBackToModeOneAndTheViewCanBeBuiltAgain() {
        // The unknown MODE_FIVE falls back to the mode-one fragment.
        assertTrue(UserBaseFragment.newInstance("Me", ThemeModeEnum.MODE_FIVE) instanceof UserModeOneFragment);
        UserModeTwoFragment mine = openMine();
        // Detaching and reattaching rebuilds the fragment's view; the event posted afterwards
        // checks that the new header still gets its badge count.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        EventBus.getDefault().post(new EventShowDotEvent(2));
        assertEquals(2, ((QBadgeView) ((ViewGroup) mine.headHolder.tv_mymsg.getParent()).getChildAt(1)).getBadgeNumber());
    }
}
