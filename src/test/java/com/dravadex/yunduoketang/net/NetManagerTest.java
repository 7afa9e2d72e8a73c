/*
 * Checks NetManager's request paths against the local API server that TestServer.use starts before
 * each test. Replies arrive on the main thread, so each test collects them into an AtomicReference
 * from a BaseSubscriber or OkGo callback and lets TestServer.await run the main looper until they
 * arrive. One test points UrlList.ROOT_URL at a closed port to compare getApiDataFirstNet's
 * fallback to its last reply with the plain getApiData failure. Another builds its own
 * OkHttpClient to check that BaseInterceptor.getResponseData leaves the body readable for the
 * caller.
 */
package com.dravadex.yunduoketang.net;

import android.os.Looper;

import com.dravadex.yunduoketang.TestServer;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.net.interceptor.BaseInterceptor;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {
    /**
     * Server root returned by TestServer.use; the fallback test's port extraction expects it to
     * end in ":<port>/api/".
     */
    private String root;

    @Before
    public void setUp() {
        root = TestServer.use();
    }

    /**
     * A fresh object on each call, so fields a test adds to one request never reach another;
     * companyId 1 is the school used throughout these tests.
     */
    private static JsonObject tokenParams() {
        JsonObject params = BasicBean.newInstance();
        params.addProperty("companyId", 1);
        return params;
    }

    /**
     * Success and failure share one reference, the Response or the Throwable, so the caller tells
     * the outcome with instanceof. It blocks through TestServer.await, which fails after 10 s if
     * neither handler runs.
     */
    private static AtomicReference<Object> subscribe(io.reactivex.Observable<Response<String>> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                result.set(response);
            }

            @Override
            protected void onHandleError(Throwable e) {
                result.set(e);
            }
        });
        TestServer.await(() -> result.get() != null);
        return result;
    }

    @Test
    public void requestReachesTheServerAndComesBackOnTheMainThread() {
        // The thread is captured inside the handler so the assertion can compare it with the main
        // looper's thread rather than the network thread.
        AtomicReference<Thread> thread = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        NetManager.getInstance().getApiData("company/getUserToken", tokenParams()).subscribe(new BaseSubscriber<Response<String>>() {
            @Override
            protected void onHandleSuccess(Response<String> response) {
                thread.set(Thread.currentThread());
                body.set(response.body());
            }
        });
        TestServer.await(() -> body.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        // The body is the assertion message, so a failure prints the whole reply; this test takes
        // "flag":0 in the envelope as a successful reply.
        assertTrue(body.get(), body.get().contains("\"flag\":0"));
    }

    @Test
    public void updateCheckNamesAPackageThatDownloadsIntoTheApkFolder() throws Exception {
        AtomicReference<Object> reply = subscribe(NetManager.getInstance().getAppUpdateData());
        // The update reply's data array; its first entry carries num, expected to be 2, and the
        // url the download below fetches.
        JsonObject update = new JsonParser().parse(((Response<?>) reply.get()).body().toString())
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, update.get("num").getAsInt());
        // FileCallback writes into this folder, and the test then requires exactly dir/update.apk
        // with a length above zero.
        String dir = DeviceInfoManager.getInstance(YunApplation.context).getFilePath();
        AtomicReference<File> file = new AtomicReference<>();
        NetManager.getInstance().downLoadFile(update.get("url").getAsString(), new FileCallback(dir, "update.apk") {
            @Override
            public void onSuccess(Response<File> response) {
                file.set(response.body());
            }
        });
        TestServer.await(() -> file.get() != null);
        assertEquals(new File(dir, "update.apk"), file.get());
        assertTrue(file.get().length() > 0);
    }

    @Test
    public void firstNetFallsBackToTheLastReplyWhenTheServerIsDownPlainRequestFails() throws Exception {
        // This first call runs while the server is up, so getApiDataFirstNet has a reply stored to
        // fall back on.
        Object first = subscribe(NetManager.getInstance().getApiDataFirstNet("company/getUserToken", tokenParams())).get();
        // Binding to port 0 takes a free port, and try-with-resources closes it again, leaving a
        // port that refuses connections. For example, ":5123/api/" in the root becomes
        // ":5124/api/" when 5124 is the closed port.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        String port = root.replaceAll(".*:(\\d+)/api/$", "$1");
        UrlList.ROOT_URL = root.replace(":" + port + "/", ":" + closed + "/");

        // The server is now unreachable, yet this call must still succeed, with the same body as
        // the first one.
        Object cached = subscribe(NetManager.getInstance().getApiDataFirstNet("company/getUserToken", tokenParams())).get();
        assertTrue(cached instanceof Response);
        assertEquals(((Response<?>) first).body(), ((Response<?>) cached).body());
        assertNotNull(((Response<?>) cached).body());

        // getApiData has no fallback, so the same request must end in the error handler with a
        // Throwable.
        Object plain = subscribe(NetManager.getInstance().getApiData("company/getUserToken", tokenParams())).get();
        assertTrue(String.valueOf(plain), plain instanceof Throwable);
    }

    @Test
    public void anInterceptorReadsTheWholeReplyAndLeavesItForTheCaller() throws Exception {
        // A one-element array lets the anonymous interceptor pass what it read back to the test.
        String[] read = new String[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BaseInterceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // The interceptor reads the body and still returns the same response, and the
                // assertion below checks that the caller's body().string() equals that text.
                okhttp3.Response response = chain.proceed(chain.request());
                read[0] = getResponseData(response);
                return response;
            }
        }).build();
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), tokenParams().toString());
        // The request goes straight to the server rather than through NetManager, so this
        // interceptor is the only one in the chain; try-with-resources closes the response.
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(root + "company/getUserToken").post(json).build()).execute()) {
            assertEquals(response.body().string(), read[0]);
        }
        assertTrue(read[0], read[0].contains("\"flag\":0"));
    }
}
