/*
 * Checks under Robolectric how the pay entry screen handles a WeChat pay result. Each test builds
 * the launch intent by sending a PayResp through the SDK's MMessageActV2 channel. It takes the
 * activity start that Robolectric recorded and builds the activity from that intent. The static
 * YunApplation.eventHandler decides the outcome: when it is set, it receives the response and the
 * screen finishes; when it is null, the screen stays open. tearDown clears the handler so it
 * cannot carry over into the next test.
 */
package cn.com.telvabex.live.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yunduoketang.YunApplation;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Holds what the test handler receives; JUnit creates a new test object for each method, so
     * the list starts empty in every test.
     */
    private final List<BaseResp> responses = new ArrayList<>();

    // YunApplation (the manifest's application) has set appId from its setting.
    @After
    public void tearDown() {
        // The handler is static, so without this reset a handler from one test would still be set
        // in the next.
        YunApplation.eventHandler = null;
    }

    /** A pay result as WeChat sends it back, through the SDK's own message channel. */
    private Intent payResultIntent() {
        PayResp resp = new PayResp();
        // The cancel code and the prepay id are two distinct values that the first test expects to
        // survive the trip through the bundle.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "prepay1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        // send starts the target activity from the application context; Robolectric records that
        // start without running it, and getNextStartedActivity returns the recorded intent, or
        // null if no start was recorded.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void payResultReachesTheHandlerAndTheScreenCloses() {
        // The handler must be in place before the activity is built, because the response is
        // delivered during setup.
        YunApplation.eventHandler = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp resp) {
                responses.add(resp);
            }
        };
        // setup() runs the activity through create, start and resume, so the intent has been
        // handled by the time the assertions run.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, payResultIntent()).setup().get();
        assertEquals(1, responses.size());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, responses.get(0).errCode);
        assertEquals("prepay1", ((PayResp) responses.get(0)).prepayId);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAHandlerTheScreenStaysOpen() {
        // No handler is set here; the test relies on tearDown having cleared any handler left by
        // the other test.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, payResultIntent()).setup().get();
        assertFalse(activity.isFinishing());
    }
}
