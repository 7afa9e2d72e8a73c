package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the school's API server (the real one can't be had here): a small HTTP server on loopback
 * that answers the paths the app and the task centre call, with the {flag, msg, data} envelope, from the
 * seed data files beside it. Each part registers its own paths ({@link #route}); replies are computed
 * from the state the part keeps.
 */
public class ApiServer {
    /** A handler returns the reply's data; throwing {@link ApiError} answers with that flag and message. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A non-zero flag with the server's message. */
    public static class ApiError extends RuntimeException {
        public final int flag;

        public ApiError(int flag, String msg) {
            super(msg);
            this.flag = flag;
        }
    }

    /** One request: its path below the root, query and body parameters merged into one object. */
    public static class Request {
        public final String method;
        public final String path;
        public final JsonObject params;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, JsonObject params, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String name, int fallback) {
            String s = str(name);
            if (s == null || s.isEmpty()) return fallback;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new Gson();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;

    public ApiServer route(String path, Handler handler) {
        routes.put(path, handler);
        return this;
    }

    /** Reads a seed file that lies beside this class. */
    public static JsonObject seed(String name) {
        InputStream in = ApiServer.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("no seed " + name);
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the API root, ending with "/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return rootUrl();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "").replaceFirst("^/", "");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        JsonObject params = new JsonObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            new JsonParser().parse(text).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } else if (!text.isEmpty()) {
            addForm(params, text);
        }
        Handler handler = routes.get(path);
        JsonObject reply = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            reply.addProperty("flag", 404);
            reply.addProperty("msg", "no such path: " + path);
        } else {
            try {
                Object data = handler.handle(new Request(exchange.getRequestMethod(), path, params, headers, body));
                if (data instanceof byte[]) {
                    send(exchange, 200, "application/octet-stream", (byte[]) data);
                    return;
                }
                reply.addProperty("flag", 0);
                reply.addProperty("msg", "success");
                reply.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (ApiError e) {
                reply.addProperty("flag", e.flag);
                reply.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                status = 500;
                reply.addProperty("flag", 500);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        send(exchange, status, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
