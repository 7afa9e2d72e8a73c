/*
 * Keeps one WebSocket for the logged-in user in a process-wide instance. startSocket closes any
 * open socket, asks the API for the socket address, and opens a socket there with the user id as a
 * query parameter. endSocket closes it. Listener parses each text frame: unread counts go straight
 * out on EventBus, while kick notices move to the main thread and reach each open MainActivity,
 * unless they came from a socket that is no longer current.
 */
package com.dravadex.yunduoketang.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.ApiSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MainActivity;
import com.dravadex.yunduoketang.view.event.EventGoneDotEvent;
import com.dravadex.yunduoketang.view.event.EventShowDotEvent;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The push connection of a logged-in user: a WebSocket to the address "system/socketUrl" gives. A
 * kick-out ({"type":"kick","kickType":n}) goes to MainActivity.showExitDialog(n); the count of unread
 * messages ({"type":"unread","count":n}) shows or hides the main screen's red dot.
 */
public class YunduoSocketService {
    private static YunduoSocketService instance;
    /**
     * One client shared by every socket this instance opens.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebSocket mWebSocket;

    public static synchronized YunduoSocketService getInstance() {
        if (instance == null) instance = new YunduoSocketService();
        return instance;
    }

    public void startSocket() {
        Setting setting = Setting.getInstance(YunApplation.context);
        // A user id of -1 means nobody is logged in, so no connection is made and any open socket
        // stays as it is.
        if (setting.getUserId() == -1) return;
        // Closing first means a repeated call replaces the socket instead of leaving two sockets
        // delivering pushes.
        endSocket();
        JsonObject params = BasicBean.newInstance();
        params.addProperty("token", setting.getToken());
        YunApplation.getYunApplation().getAppComponent().getNetManager().getApiData("system/socketUrl", params)
                .subscribe(new ApiSubscriber<String>(String.class) {
                    @Override
                    protected void onHandleSuccess(String url) {
                        // The address is used as given and the user id is appended as its query,
                        // e.g. address A and user 42 give A?userId=42.
                        Request request = new Request.Builder().url(url + "?userId=" + setting.getUserId()).build();
                        mWebSocket = mClient.newWebSocket(request, new Listener());
                    }
                });
    }

    public void endSocket() {
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure code. Clearing the field lets kick handlers
            // still queued for the old socket see that it is no longer current.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject message = JsonUtil.json2Bean(text, new TypeToken<JsonObject>() {
            });
            if ("unread".equals(message.get("type").getAsString())) {
                int count = message.get("count").getAsInt();
                // A count of zero or less hides the dot; a positive count shows it with that
                // number.
                EventBus.getDefault().post(count > 0 ? new EventShowDotEvent(count) : new EventGoneDotEvent(0));
            } else if ("kick".equals(message.get("type").getAsString())) {
                int kickType = message.get("kickType").getAsInt();
                // Listener callbacks arrive off the main thread, and showExitDialog works on the
                // UI, so the kick is posted to the main looper.
                mMainHandler.post(() -> {
                    // This check runs later, on the main thread, after endSocket or a new
                    // startSocket may have replaced mWebSocket; a kick from a replaced socket is
                    // dropped.
                    if (webSocket != mWebSocket) return;
                    // Each MainActivity in the application's activity list is told, not just the
                    // first one found.
                    for (Activity activity : YunApplation.getActivities()) {
                        if (activity instanceof MainActivity) ((MainActivity) activity).showExitDialog(kickType);
                    }
                });
            }
        }
    }
}
