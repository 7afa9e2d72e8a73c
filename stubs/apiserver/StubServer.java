package apiserver;

import java.io.IOException;

/**
 * Stand-in for the school's API server: the one instance a JVM runs, with the app's paths ({@link AppApi})
 * and the task centre's ({@link TaskApi}). Tests and the start command call {@link #start()}.
 */
public final class StubServer {
    private static ApiServer server;

    private StubServer() {
    }

    /** Starts the server once on a free loopback port and returns its API root (ends with "/"). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            ApiServer s = new ApiServer();
            AppApi.register(s);
            TaskApi.register(s);
            s.start(0);
            server = s;
        }
        return server.rootUrl();
    }
}
