/*
 * Checks JSON replies after they arrive. When the body carries code 401 with tokenCode 480, it
 * closes the reply and sends the same request again, with headers rebuilt by
 * TokenInterceptor.buildRequest from the current access token. A 401 with tokenCode 483 instead
 * posts a Message on the default EventBus and returns the reply unchanged. lastToken, timer and
 * timerTask share state: getNewToken records a token, and a repeat of it starts a timer whose
 * Handler message clears the record and cancels the timer.
 */
package cn.com.velveno.taskcenter.api.interceptors;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.com.velveno.taskcenter.api.HttpResponseCode;
import cn.com.velveno.taskcenter.manager.EnterManager;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：token过期统一拦截器，token失效时带上当前token重试请求
 */
public class RefreshInvalidTokenInterceptor implements Interceptor {
    private Timer timer;
    private TimerTask timerTask;
    String lastToken = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Takes the same lock as the synchronized startTimer, so clearing and scheduling
                // cannot interleave.
                synchronized (RefreshInvalidTokenInterceptor.this) {
                    lastToken = "";
                    if (timer != null) {
                        timer.cancel();
                        // A cancelled Timer rejects new tasks, so it is nulled to let startTimer
                        // create a fresh one.
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A builder copy is taken before proceeding, so the retry keeps the original URL, method
        // and body and only gets its token headers replaced.
        Request.Builder originRequestBuilder = chain.request().newBuilder();
        Request originRequest = chain.request();
        // The request goes out first; the token check only looks at the reply.
        Response originResponse = chain.proceed(originRequest);
        ResponseBody responseBody = originResponse.body();
        if (responseBody == null) {
            return originResponse;
        }
        MediaType mediaType = responseBody.contentType();
        //只拦截json类型
        if (mediaType != null && (mediaType.equals(MediaType.parse("application/json; charset=UTF-8")) || mediaType.equals(MediaType.parse("application/json;charset=UTF-8")))) {
            // peekBody copies up to 1 MiB without consuming the body, so the caller can still read
            // it. A longer body is cut off, the cut JSON fails to parse, and isInvalid returns
            // false.
            String json = originResponse.peekBody(1024 * 1024L).string();
            if (isInvalid(json)) {
                getNewToken();
                // The first reply is released before the second proceed so its connection is not
                // held.
                originResponse.close();
                // The retried reply is returned without a second check, so a reply that is still
                // invalid reaches the caller as it is.
                return chain.proceed(TokenInterceptor.buildRequest(originRequestBuilder));
            }
            return originResponse;
        }
        // Non-JSON replies are rebuilt around the same unread body.
        return originResponse.newBuilder().body(responseBody).build();
    }

    /**
     * 是否token无效（目前在应用中，非法登录与token过期用的是同一个code）
     *
     * @param responseString 接口返回数据
     * @return token是否已失效
     */
    private boolean isInvalid(String responseString) {
        boolean invalid = false;
        try {
            JSONObject result = new JSONObject(responseString);
            // optInt gives 0 for a missing key, so a body without "code" never counts as invalid.
            // A body that cannot be parsed also returns false.
            int code = result.optInt("code");
            int tokenCode = result.optInt("tokenCode");
            if (HttpResponseCode.REMOTE_LOGIN_ERROR == code) {
                if (tokenCode == 480) {
                    invalid = true;
                } else if (HttpResponseCode.REMOTE_LOGIN_OTHER == tokenCode) {
                    //被他人挤下线
                    Message message = new Message();
                    message.what = HttpResponseCode.REMOTE_LOGIN_OTHER;
                    // Subscribers receive an android.os.Message whose what field is
                    // REMOTE_LOGIN_OTHER; this path never triggers a retry.
                    EventBus.getDefault().post(message);
                }
            }
        } catch (JSONException ignored) {
        }
        return invalid;
    }

    //记录当前token，防止短时间内重复处理同一个token
    private void getNewToken() {
        EnterManager.getInstance().getConfigBean().getRefreshToken();
        String accessToken = EnterManager.getInstance().getConfigBean().getAccessToken();
        // If the same token is recorded again within the window, the timer starts and lastToken
        // is cleared about 3 s later.
        if (accessToken.equals(lastToken)) {//短时间内有多个请求获取同一个token，就取消后一个，防止异步高频调用
            // Example: two replies fail with token A. The first call stores A, and the second
            // finds A and starts the 3000 ms timer. Both branches return to intercept, which
            // retries either way.
            startTimer(3000L);
            return;
        } else {
            lastToken = accessToken;
        }
    }

    /**
     * 延迟一段时间后清除记录的token
     */
    private synchronized void startTimer(long delay) {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        try {
            if (timer != null && timerTask != null) {
                // The task first runs after delay, then every 1000 ms, and the first handled
                // message cancels both timer and task. If startTimer runs again before that reset,
                // the task is already scheduled and Timer throws IllegalStateException. That
                // exception is swallowed, so the pending reset still happens.
                timer.schedule(timerTask, delay, 1000L);
            }
        } catch (Exception ignored) {

        }
    }
}
