package com.dravadex.yunduoketang;

import android.os.Looper;
import android.view.View;

import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.util.Setting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the user centre's tests: logs a seeded user in on the API stand-in (school token, login,
 * user token) and stores the login in Setting, as the login screens do.
 */
public final class UserTestLogin {
    private UserTestLogin() {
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

    public static void login(String mobile, String password) {
        JsonObject p = new JsonObject();
        p.addProperty("companyId", 1);
        p.addProperty("token", post("company/getUserToken", p).get("data").getAsString());
        p.addProperty("mobile", mobile);
        p.addProperty("password", password);
        JsonObject login = post("user/login", p).getAsJsonObject("data");
        p = new JsonObject();
        p.addProperty("companyId", 1);
        p.addProperty("userId", login.get("userId").getAsLong());
        p.addProperty("sign", login.get("sign").getAsString());
        Setting setting = Setting.getInstance(YunApplation.context);
        setting.setCompanyId(1);
        setting.setToken(post("company/getUserToken", p).get("data").getAsString());
        setting.setUserId(login.get("userId").getAsLong());
        setting.setStuId(login.get("stuId").getAsInt());
        setting.setTokenSign(login.get("sign").getAsString());
    }

    private static JsonObject post(String path, JsonObject params) {
        Request request = new Request.Builder().url(UrlList.ROOT_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), params.toString())).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
