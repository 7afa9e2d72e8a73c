package com.dravadex.yunduoketang;

import android.os.Looper;
import android.view.View;

import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiserver.StubServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: starts the API server stand-in (once) and points the app at it; logs a seeded user in;
 * taps views; runs the main looper until a condition holds.
 */
public final class TestServer {
    private TestServer() {
    }

    /** Starts the stand-in and sets UrlList.ROOT_URL to it; returns the root. Call in @Before. */
    public static String use() {
        try {
            UrlList.ROOT_URL = StubServer.start();
            return UrlList.ROOT_URL;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts params to the stand-in through NetManager and returns the reply's envelope. */
    public static JsonObject call(String path, JsonObject params) {
        AtomicReference<String> body = new AtomicReference<>();
        NetManager.getInstance().getApiData(path, params).subscribe(r -> body.set(r.body()), e -> body.set(String.valueOf(e)));
        await(() -> body.get() != null);
        return new JsonParser().parse(body.get()).getAsJsonObject();
    }

    /**
     * Logs a seeded user in at school 1 as the app does (anonymous token, login, user token) and
     * stores the result in Setting.
     */
    public static void login(String mobile, String password) {
        Setting setting = Setting.getInstance();
        setting.setCompanyId(1);
        JsonObject params = BasicBean.newInstance();
        params.addProperty("companyId", 1);
        params.addProperty("token", call("company/getUserToken", params).get("data").getAsString());
        params.addProperty("mobile", mobile);
        params.addProperty("password", password);
        JsonObject user = call("user/login", params).getAsJsonObject("data");
        setting.setUserId(user.get("userId").getAsLong());
        setting.setTokenSign(user.get("sign").getAsString());
        setting.setStuId(user.get("stuId").getAsInt());
        setting.setSchoolId(user.get("schoolId").getAsLong());
        params.addProperty("userId", setting.getUserId());
        params.addProperty("sign", setting.getTokenSign());
        setting.setToken(call("company/getUserToken", params).get("data").getAsString());
    }

    /**
     * Taps a view and runs the main looper. ButterKnife's one-tap-a-loop guard is re-armed first: a
     * test that ended right after a tap leaves it closed, since its looper is reset.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, failing after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
