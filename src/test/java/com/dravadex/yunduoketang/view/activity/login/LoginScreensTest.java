/*
 * Exercises the login, registration and password screens end to end against the test server,
 * reading the SMS codes it prints to standard output. setUp routes System.out into a buffer and
 * stores an anonymous token fetched for company 1, so every screen starts as a fresh visitor;
 * tearDown restores the console. Helpers click past the double-click guards, wait for started
 * activities and toasts, and check credentials directly with the server. This lets each test
 * follow a screen's flow through to the finished activities and the stored account, user id and
 * database rows. The tests cover LoginAndRegisterActivity, the modes of LoginNewActivity, the
 * agreement pages and SetPasswordActivity.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.ModeController;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.WebViewActivity;
import com.dravadex.yunduoketang.view.activity.loginnew.LoginAndRegisterActivity;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login, register and password screens on the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * Collects everything printed during a test, and smsTo searches it for the codes the server
     * prints.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Holds the console stream replaced in setUp so that tearDown can put it back.
     */
    private PrintStream console;
    private YunApplation app;

    @Before
    public void setUp() {
        TestServer.use();
        app = (YunApplation) RuntimeEnvironment.getApplication();
        console = System.out;
        // Autoflush is on so each printed line reaches the buffer at once, where smsTo polls for
        // it.
        System.setOut(new PrintStream(printed, true));
        // the anonymous token the app gets at its start
        Setting.getInstance(app).setCompanyId(1);
        JsonObject params = BasicBean.newInstance();
        params.addProperty("companyId", 1);
        // Calls the token endpoint directly and keeps its data field as the session token, which
        // later requests such as logsIn send.
        Setting.getInstance().setToken(TestServer.call("company/getUserToken", params).get("data").getAsString());
    }

    @After
    public void tearDown() {
        System.setOut(console);
    }

    /** The code the stand-in "sent" to mobile (it prints each SMS). */
    private String smsTo(String mobile) {
        // The matcher is built once on empty input and reset to the whole buffer on each poll; a
        // line such as "SMS to <mobile> (findPwd): code 123456" matches and group 1 gives the six
        // digits.
        Matcher m = Pattern.compile("SMS to " + mobile + " \\(\\w+\\): code (\\d{6})").matcher("");
        TestServer.await(() -> m.reset(printed.toString()).find());
        return m.group(1);
    }

    /**
     * A click after the double-click guards have passed (the screens' 500 ms, and ButterKnife's,
     * whose re-enabling post may be lost with an earlier test's looper) and the replies that came
     * meanwhile were handled.
     */
    private static void click(View view) throws Exception {
        // Sleeping 510 ms clears the screens' 500 ms guard, and idling the main looper then runs
        // any server replies posted in the meantime.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idle();
        // The enabled flag of DebouncingOnClickListener is static (set with a null target), and it
        // is forced back to true by reflection because the post that re-enables it may never run.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Intent nextStarted(Class<?> cls) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        TestServer.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for a toast with this text, made by Toast.makeText or (AndroidUtilCode) with a view of its own. */
    private static void awaitToast(String text) {
        // Views found by text collect here across polls, so once any toast view has matched, the
        // list stays non-empty.
        ArrayList<View> found = new ArrayList<>();
        // Toasts made from text are checked first; otherwise the views of the shown toasts are
        // searched for one that displays the text.
        TestServer.await(() -> ShadowToast.showedToast(text) || shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> {
                    if (t.getView() != null) t.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                    return !found.isEmpty();
                }));
    }

    /** Whether the stand-in takes this account and password. */
    private static boolean logsIn(String account, String password) {
        JsonObject params = BasicBean.newInstance();
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("mobile", account);
        params.addProperty("password", password);
        // A flag of 0 counts as a successful login; the reply is read straight from the server
        // without going through any screen.
        return TestServer.call("user/login", params).get("flag").getAsInt() == 0;
    }

    private LoginNewActivity loginNew(Intent intent) {
        LoginNewActivity a = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        // The screen is ready once its config bean has arrived and the title has text, which the
        // mode tests read right after.
        TestServer.await(() -> a.mConfigBean != null && ((TextView) a.findViewById(R.id.tv_title)).length() > 0);
        return a;
    }

    // ---- code login / register and password login ----

    @Test
    public void codeLoginRegistersANewNumberAndRunsTheLoginChain() throws Exception {
        // Starts the flow from a plain activity, so the intent that ModeController builds is the
        // one that opens LoginAndRegisterActivity.
        ModeController.startLogin(Robolectric.setupActivity(Activity.class));
        LoginAndRegisterActivity a = Robolectric.buildActivity(LoginAndRegisterActivity.class, nextStarted(LoginAndRegisterActivity.class)).setup().get();
        TextView getCode = a.findViewById(R.id.tv_get_code);
        // A ten-digit number keeps the get-code button disabled, and the eleventh digit enables
        // it.
        type(a, R.id.et_mobile, "1390000001");
        assertFalse(getCode.isEnabled());
        type(a, R.id.et_mobile, "13900000011");
        assertTrue(getCode.isEnabled());
        click(getCode);
        type(a, R.id.et_code, smsTo("13900000011"));
        TextView login = a.findViewById(R.id.tv_login_and_register);
        assertTrue(login.isEnabled());
        click(login);
        TestServer.await(a::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertEquals("13900000011", Setting.getInstance().getLoginAccount());
        // An id greater than 1002 shows that a new account was created rather than an existing one
        // used.
        assertTrue(Setting.getInstance().getUserId() > 1002);
        // The login chain stores one user-info row and one marquee row.
        assertEquals(1, app.getMDaoSession().getUserInfoDao().count());
        assertEquals(1, app.getMDaoSession().getMarqueeBeanDao().count());
    }

    @Test
    public void passwordLoginShowsTheServersMessageThenLogsIn() throws Exception {
        LoginAndRegisterActivity a = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        // Password mode shows the password row, hides the code row and makes the tips invisible
        // while keeping their space.
        click(a.findViewById(R.id.tv_login_pwd));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_pwd).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_code).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_tips).getVisibility());
        type(a, R.id.et_mobile, "13800000001");
        type(a, R.id.et_pwd, "wrong1");
        click(a.findViewById(R.id.tv_login_and_register));
        // The wrong password leaves the screen open and shows the server's message.
        awaitToast("账号或密码错误");
        assertFalse(a.isFinishing());
        type(a, R.id.et_pwd, "123456");
        click(a.findViewById(R.id.tv_login_and_register));
        TestServer.await(a::isFinishing);
        assertEquals(1001, Setting.getInstance().getUserId());
    }

    @Test
    public void closingTheScreenBeforeTheRepliesStillCompletesTheLogin() throws Exception {
        ActivityController<LoginAndRegisterActivity> c = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup();
        LoginAndRegisterActivity a = c.get();
        click(a.findViewById(R.id.tv_login_pwd));
        type(a, R.id.et_mobile, "13800000001");
        type(a, R.id.et_pwd, "123456");
        click(a.findViewById(R.id.tv_login_and_register));
        // The activity is destroyed right after the click, so the login must complete from replies
        // handled without the screen.
        c.pause().stop().destroy();
        TestServer.await(() -> app.getMDaoSession().getUserInfoDao().count() == 1);
        assertEquals(1001, Setting.getInstance().getUserId());
    }

    @Test
    public void aFailedCodeSendFreesTheButton() throws Exception {
        LoginAndRegisterActivity a = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        // The server refuses to send a code to this number, and the button must become enabled
        // again with its initial text.
        type(a, R.id.et_mobile, "12000000000");
        TextView getCode = a.findViewById(R.id.tv_get_code);
        click(getCode);
        // The button is disabled straight after the click while the request is in flight.
        assertFalse(getCode.isEnabled());
        TestServer.await(getCode::isEnabled);
        assertEquals(a.getString(R.string.get_verifyCode), getCode.getText().toString());
    }

    // ---- the account screen's five modes ----

    @Test
    public void accountLoginPrefillsTheLastAccount() throws Exception {
        // The saved account must reappear in the phone field of the account login screen.
        Setting.getInstance().saveLoginAccount("student01");
        ModeController.startLoginActivity(Robolectric.setupActivity(Activity.class));
        LoginNewActivity a = loginNew(nextStarted(LoginNewActivity.class));
        assertEquals("欢迎登录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("student01", ((EditText) a.findViewById(R.id.edit_phone)).getText().toString());
        type(a, R.id.edit_pwd, "123456");
        // With the account prefilled, typing a password is enough to enable the next button.
        assertTrue(a.findViewById(R.id.btn_next).isEnabled());
        click(a.findViewById(R.id.btn_next));
        TestServer.await(a::isFinishing);
        assertEquals(1001, Setting.getInstance().getUserId());
    }

    @Test
    public void registerChecksTheAccountThenSetsThePasswordAndLogsIn() throws Exception {
        LoginNewActivity login = loginNew(new Intent(app, LoginNewActivity.class));
        click(login.findViewById(R.id.tv_toLogin));
        LoginNewActivity a = loginNew(nextStarted(LoginNewActivity.class));
        // In mode 1001 the screen shows the user-name row and hides the password row.
        assertEquals(1001, a.mType);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_username).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_pwd).getVisibility());
        type(a, R.id.edit_phone, "13900000021");
        click(a.findViewById(R.id.tv_verifyCode_send));
        type(a, R.id.edit_verifyCode, smsTo("13900000021"));
        type(a, R.id.edit_username, "student01");
        // This first try is refused until the agreement box is checked, and the next one because
        // the server already has this user name.
        click(a.findViewById(R.id.btn_next));
        awaitToast("请阅读并同意用户协议和隐私政策");
        ((CheckBox) a.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        click(a.findViewById(R.id.btn_next));
        awaitToast("该用户名已存在");
        type(a, R.id.edit_username, "newuser21");
        click(a.findViewById(R.id.btn_next));
        // A free user name leads to a new LoginNewActivity in mode 1004 to set the password.
        Intent setPwd = nextStarted(LoginNewActivity.class);
        assertEquals(1004, setPwd.getIntExtra(LoginNewActivity.TYPE, 0));
        LoginNewActivity b = Robolectric.buildActivity(LoginNewActivity.class, setPwd).setup().get();
        assertEquals("设置密码", ((TextView) b.findViewById(R.id.tv_title)).getText().toString());
        type(b, R.id.edit_pwd, "abc123");
        type(b, R.id.edit_pwd_confirm, "abc123");
        click(b.findViewById(R.id.btn_next));
        // Finishing the password step also closes the register screen and the login screen that
        // opened it.
        TestServer.await(() -> a.isFinishing() && b.isFinishing() && login.isFinishing());
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertEquals("13900000021", Setting.getInstance().getLoginAccount());
        // The new account logs in by user name with the chosen password.
        assertTrue(logsIn("newuser21", "abc123"));
    }

    @Test
    public void registerRejectsBadPhonesAndUserNames() throws Exception {
        LoginNewActivity a = loginNew(new Intent(app, LoginNewActivity.class).putExtra(LoginNewActivity.TYPE, 1001));
        ((CheckBox) a.findViewById(R.id.yd_cb_agreed)).setChecked(true);
        // The checks run in order: phone length, then user-name length, then user-name format (a
        // leading digit is refused), and the code error appears only once those pass.
        type(a, R.id.edit_verifyCode, "123456");
        type(a, R.id.edit_phone, "1390000002");
        type(a, R.id.edit_username, "abcd");
        click(a.findViewById(R.id.btn_next));
        awaitToast(a.getString(R.string.please_enter_valid_phoneNumber));
        type(a, R.id.edit_phone, "13900000022");
        type(a, R.id.edit_username, "abc");
        click(a.findViewById(R.id.btn_next));
        awaitToast("用户名长度为4～16个字符");
        type(a, R.id.edit_username, "1abc");
        click(a.findViewById(R.id.btn_next));
        awaitToast("用户名格式不正确");
        type(a, R.id.edit_username, "abcd");
        click(a.findViewById(R.id.btn_next));
        awaitToast("验证码错误");
        // None of the refused attempts started another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordChecksTheCodeThenResetsWithThePasswordRules() throws Exception {
        LoginNewActivity login = loginNew(new Intent(app, LoginNewActivity.class));
        click(login.findViewById(R.id.tv_forgotPwd));
        LoginNewActivity a = loginNew(nextStarted(LoginNewActivity.class));
        assertEquals(1002, a.mType);
        type(a, R.id.edit_phone, "13800000002");
        click(a.findViewById(R.id.tv_verifyCode_send));
        String code = smsTo("13800000002");
        // The SMS for this mode is sent with the findPwd type, which the server prints in
        // brackets.
        assertTrue(printed.toString().contains("(findPwd)"));
        // Picks a code that differs from the one sent, whatever its digits are.
        type(a, R.id.edit_verifyCode, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.btn_next));
        awaitToast("验证码错误");
        assertNull(shadowOf(app).getNextStartedActivity());
        type(a, R.id.edit_verifyCode, code);
        click(a.findViewById(R.id.btn_next));
        Intent next = nextStarted(LoginNewActivity.class);
        assertEquals(1003, next.getIntExtra(LoginNewActivity.TYPE, 0));
        LoginNewActivity b = Robolectric.buildActivity(LoginNewActivity.class, next).setup().get();
        // Each row holds a password, its confirmation and the expected toast: empty, five
        // characters, nineteen characters, then a mismatch; "newpass1", with eight characters,
        // then passes.
        String[][] wrong = {{"", "abc123", "密码不能为空"}, {"abc12", "abc12", "密码不能小于6位"},
                {"abcdefghij123456789", "abcdefghij123456789", "密码不能大于18位"}, {"abc123", "abc124", "两次密码输入不同"}};
        for (String[] w : wrong) {
            type(b, R.id.edit_pwd, w[0]);
            type(b, R.id.edit_pwd_confirm, w[1]);
            // confirmOrNext is called directly, bypassing the click guard, so the four checks run
            // without waits.
            b.confirmOrNext();
            assertTrue(w[2], ShadowToast.showedToast(w[2]));
        }
        type(b, R.id.edit_pwd, "newpass1");
        type(b, R.id.edit_pwd_confirm, "newpass1");
        click(b.findViewById(R.id.btn_next));
        TestServer.await(() -> a.isFinishing() && b.isFinishing());
        // Resetting closes the forgot-password and reset screens but leaves the login screen open.
        assertFalse(login.isFinishing());
        assertTrue(logsIn("13800000002", "newpass1"));
    }

    // ---- agreements ----

    @Test
    public void agreementLinksOpenTheAgreementPages() throws Exception {
        LoginNewActivity a = loginNew(new Intent(app, LoginNewActivity.class).putExtra(LoginNewActivity.TYPE, 1001));
        assertEquals(View.VISIBLE, a.findViewById(R.id.yd_ll_protocol).getVisibility());
        click(a.findViewById(R.id.yd_tv_user_protocol));
        WebViewProtocolActivity terms = Robolectric.buildActivity(WebViewProtocolActivity.class, nextStarted(WebViewProtocolActivity.class)).setup().get();
        assertEquals("用户注册协议", terms.mToolbar.getTitle().toString());
        // The user agreement is loaded as inline data with a base URL, whereas the privacy page
        // below is loaded from a URL.
        assertTrue(shadowOf((WebView) terms.mWebview.getView()).getLastLoadDataWithBaseURL().data.contains("注册条款"));
        click(a.findViewById(R.id.yd_tv_hide_protocol));
        WebViewProtocolActivity privacy = Robolectric.buildActivity(WebViewProtocolActivity.class, nextStarted(WebViewProtocolActivity.class)).setup().get();
        assertEquals("用户隐私协议", privacy.mToolbar.getTitle().toString());
        // The app name is URL-encoded as UTF-8 twice before it is expected as the appName
        // parameter.
        String name = URLEncoder.encode(URLEncoder.encode(app.getString(R.string.app_name), "utf-8"), "utf-8");
        assertTrue(shadowOf((WebView) privacy.mWebview.getView()).getLastLoadedUrl().endsWith("?appName=" + name));

        LoginAndRegisterActivity b = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        TextView statement = b.findViewById(R.id.tv_statement);
        ClickableSpan[] links = ((Spanned) statement.getText()).getSpans(0, statement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The span's onClick is called directly instead of through click, so this wait clears the
        // screen's 500 ms guard by hand.
        Thread.sleep(510);
        links[1].onClick(statement);
        nextStarted(WebViewActivity.class);
    }

    // ---- the set-password screen ----

    @Test
    public void setPasswordScreenResetsThroughTheControlPresenter() throws Exception {
        JsonObject params = BasicBean.newInstance();
        params.addProperty("token", Setting.getInstance().getToken());
        params.addProperty("mobile", "13800000002");
        params.addProperty("type", "findPwd");
        // Requests the reset code directly from the server to get the uuid that
        // SetPasswordActivity needs along with the mobile and the code.
        String uuid = TestServer.call("user/sendSms", params).getAsJsonObject("data").get("uuid").getAsString();
        String code = smsTo("13800000002");
        Intent intent = new Intent(app, SetPasswordActivity.class).putExtra("mobile", "13800000002").putExtra("code", code).putExtra("uuid", uuid);
        SetPasswordActivity a = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // The enter button stays disabled until both fields have text, and the two texts need not
        // match yet.
        assertFalse(a.mEnterBtn.isEnabled());
        type(a, R.id.login_password_edit, "newpass2");
        type(a, R.id.login_confirm_edit, "newpass3");
        assertTrue(a.mEnterBtn.isEnabled());
        ((CheckBox) a.findViewById(R.id.login_password_visible)).setChecked(true);
        assertTrue(a.mPasswordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(a.mEnterBtn);
        assertTrue(ShadowToast.showedToast("两次密码输入不同"));
        type(a, R.id.login_confirm_edit, "newpass2");
        click(a.mEnterBtn);
        TestServer.await(a::isFinishing);
        assertTrue(logsIn("13800000002", "newpass2"));
        // The toolbar's register link opens LoginNewActivity in mode 1001.
        click(a.findViewById(R.id.toolbar_register));
        assertEquals(1001, nextStarted(LoginNewActivity.class).getIntExtra(LoginNewActivity.TYPE, 0));
    }
}
