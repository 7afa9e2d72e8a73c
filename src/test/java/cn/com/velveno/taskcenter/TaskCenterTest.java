package cn.com.velveno.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.api.BaseResponse1;
import cn.com.velveno.taskcenter.beans.SubmitOkBean;
import cn.com.velveno.taskcenter.beans.param.SubmitAnswer;
import cn.com.velveno.taskcenter.beans.param.SubmitJson;
import cn.com.velveno.taskcenter.manager.ConfigBean;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.sp.BaseInfoSPHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.StubServer;

/**
 * Starts the task centre as the host does (EnterManager.init against the API server stand-in), with
 * requests sent at once (their replies still come through the main looper), and drives its screens:
 * each user id is new, so each test starts with an empty history on the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TaskCenterTest {
    private static int sUserId = 1000;
    protected Application app;
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void startTaskCenter() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        ConfigBean bean = new ConfigBean();
        bean.setUrl(StubServer.start());
        bean.setUserId(++sUserId);
        bean.setAccessToken("token" + sUserId);
        EnterManager.init(app, bean);
        // The saved practice choice lives in a singleton: a new one reads this test's empty preferences.
        Field helper = BaseInfoSPHelper.class.getDeclaredField("sHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** Closes every screen the test opened, so none still listens on EventBus in the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : mScreens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        RxJavaPlugins.reset();
    }

    /** A screen of the host app, from which it opens the task centre. */
    protected Activity host() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        mScreens.add(screen);
        return screen.get();
    }

    /** Runs the activity the app started last, as Android would, up to its first loaded data. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        mScreens.add(screen);
        idle();
        return screen.get();
    }

    /** The screen as Android builds it again after a rotation, from its saved state. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T rotate(T activity) {
        for (ActivityController<?> screen : mScreens) {
            if (screen.get() == activity) {
                screen.recreate();
                idle();
                return (T) screen.get();
            }
        }
        throw new AssertionError(activity + " was not opened by the test");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F root(FragmentActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** A tap, after the 500 ms every tap handler of the module waits between taps. */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        view.performClick();
        idle();
    }

    protected static void tapItem(RecyclerView list, int position) throws InterruptedException {
        idle();
        list.scrollToPosition(position);
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static WebView webView(Fragment fragment) {
        LinearLayout holder = fragment.getView().findViewById(R.id.ll_web);
        return (WebView) holder.getChildAt(0);
    }

    protected static ShadowWebView web(Fragment fragment) {
        return shadowOf(webView(fragment));
    }

    /** The page has loaded: the web view's client hears onPageFinished. */
    protected static void pageLoaded(Fragment fragment) {
        web(fragment).getWebViewClient().onPageFinished(webView(fragment), web(fragment).getLastLoadedUrl());
        idle();
    }

    /** What the Java side last handed to the page's onload(...). */
    protected static JsonElement sentToPage(Fragment fragment) {
        String script = web(fragment).getLastEvaluatedJavascript();
        assertEquals("javascript:onload(", script.substring(0, 18));
        return new JsonParser().parse(script.substring(18, script.length() - 1));
    }

    /** Hands in a homework through the module's API, every given question with the same answer; returns the hand-in's id. */
    protected static int handIn(int afterWorkId, String answer, String... questionIds) {
        SubmitJson json = new SubmitJson();
        json.setAfterWorkId(afterWorkId);
        json.setUsedTime(60000);
        List<SubmitAnswer> answers = new ArrayList<>();
        for (String id : questionIds) {
            SubmitAnswer submitAnswer = new SubmitAnswer();
            submitAnswer.setQuestionId(id);
            submitAnswer.setAnswer(answer);
            answers.add(submitAnswer);
        }
        json.setAnswers(answers);
        BaseResponse1<SubmitOkBean> reply = ApiCreator.getApiService().submitTask(json).blockingFirst();
        assertTrue(reply.isSucceed());
        return reply.getData().getAfterWorkFinishId();
    }

    /** Taps a button of the dialog on top. */
    protected static void dialogButton(int id) throws InterruptedException {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }
}
