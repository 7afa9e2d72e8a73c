package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's paths of the API server stand-in, with the state they keep: schools, users (passwords,
 * VIP expiry), issued tokens and signs, SMS codes (printed to standard output, as the SMS the user
 * would get), uploaded study records and the config rows the app stores. Seeded from appseed.json.
 * Other parts add their paths in their own register methods and share the state through the
 * package-visible helpers below.
 */
public final class AppApi {
    /** Flag of a reply to a missing, unknown or anonymous token where a user's is needed. */
    static final int BAD_TOKEN = 1001;
    static JsonObject seed;
    /** Users by mobile number. */
    static final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Issued tokens: companyId and userId (-1 for an anonymous token). */
    static final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    /** SMS codes by uuid: mobile, code, type. */
    static final Map<String, JsonObject> smsCodes = new LinkedHashMap<>();
    /** Study records uploaded by the app. */
    static final JsonArray studyRecords = new JsonArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AppApi() {
    }

    static void register(ApiServer server) {
        seed = ApiServer.seed("appseed.json");
        users.clear();
        tokens.clear();
        smsCodes.clear();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("mobile").getAsString(), u.getAsJsonObject().deepCopy());
        }
        registerAccount(server);
        server.route("company/getUserToken", AppApi::userToken)
                .route("company/app-config", AppApi::appConfig)
                .route("company/marquee", req -> {
                    anyToken(req);
                    return seed.get("marquee");
                })
                .route("system/queryConfigItem", req -> {
                    anyToken(req);
                    return seed.get("courseList");
                })
                .route("user/sendSms", AppApi::sendSms)
                .route("user/login", AppApi::login)
                .route("user/login-Register", AppApi::loginRegister)
                .route("user/getCurrentUser", AppApi::currentUser)
                .route("user/vip-status", req -> vipStatus(userOf(req)))
                .route("user/vip-url", req -> {
                    userOf(req);
                    JsonObject o = new JsonObject();
                    o.addProperty("vipUrl", root(req) + "page/vip");
                    return o;
                })
                .route("user/mall-token", req -> {
                    userOf(req);
                    JsonObject o = new JsonObject();
                    o.addProperty("mallDomain", root(req) + "page/mall");
                    o.addProperty("accessToken", issueToken(tokens.get(req.str("token"))));
                    return o;
                })
                .route("page/vip", req -> page("会员中心"))
                .route("page/mall", req -> page("商城"))
                .route("page/vip.png", req -> ApiServer.readAll(AppApi.class.getResourceAsStream("vip.png")))
                .route("course/schedule/class", AppApi::schedule)
                .route("course/study-progress", AppApi::studyProgress)
                .route("app/version", req -> {
                    JsonObject o = seed.getAsJsonObject("update").deepCopy();
                    o.addProperty("url", root(req) + "app/apk");
                    JsonArray list = new JsonArray();
                    list.add(o);
                    return list;
                })
                .route("app/apk", req -> apk());
        registerUserCentre(server);
        registerSocket(server);
    }

    // ---- shared state helpers (also for the other parts' register methods) ----

    static String root(ApiServer.Request req) {
        return "http://" + req.header("host") + "/api/";
    }

    static String issueToken(JsonObject owner) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, owner.deepCopy());
        return token;
    }

    /** The owner of the request's token; any issued token will do. */
    static JsonObject anyToken(ApiServer.Request req) {
        JsonObject owner = req.str("token") == null ? null : tokens.get(req.str("token"));
        if (owner == null) throw new ApiError(BAD_TOKEN, "token无效，请重新获取");
        return owner;
    }

    /** The user whose token the request carries. */
    static JsonObject userOf(ApiServer.Request req) {
        long userId = anyToken(req).get("userId").getAsLong();
        for (JsonObject u : users.values()) {
            if (u.get("userId").getAsLong() == userId) return u;
        }
        throw new ApiError(BAD_TOKEN, "请先登录");
    }

    /** Sends (prints) a code and returns its uuid. */
    static String issueSms(String mobile, String type) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        String uuid = UUID.randomUUID().toString();
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", code);
        sms.addProperty("type", type);
        smsCodes.put(uuid, sms);
        System.out.println("[api stand-in] SMS to " + mobile + " (" + type + "): code " + code);
        return uuid;
    }

    /** Checks a code against the uuid it was sent under and that mobile; a used code is gone. */
    static void checkSms(String uuid, String code, String mobile) {
        JsonObject sms = uuid == null ? null : smsCodes.get(uuid);
        if (sms == null || !sms.get("code").getAsString().equals(code)
                || (mobile != null && !sms.get("mobile").getAsString().equals(mobile))) {
            throw new ApiError(1, "验证码错误");
        }
        smsCodes.remove(uuid);
    }

    /** A new user of the token's school. */
    static JsonObject newUser(String mobile, String userName, String password, JsonObject token) {
        long userId = 1000;
        int stuId = 5000;
        for (JsonObject u : users.values()) {
            userId = Math.max(userId, u.get("userId").getAsLong());
            stuId = Math.max(stuId, u.get("stuId").getAsInt());
        }
        JsonObject company = company(token.get("companyId").getAsLong());
        JsonObject u = new JsonObject();
        u.addProperty("userId", userId + 1);
        u.addProperty("stuId", stuId + 1);
        u.addProperty("schoolId", company.get("schoolId").getAsLong());
        u.addProperty("mobile", mobile);
        u.addProperty("userName", userName == null ? mobile : userName);
        u.addProperty("nickName", "");
        u.addProperty("password", password == null ? "" : password);
        u.addProperty("headPicMax", "");
        u.addProperty("userSign", "");
        u.addProperty("vipExpiredDateStr", "");
        u.addProperty("memberId", 0);
        u.addProperty("userVipConfigIco", "");
        users.put(mobile, u);
        return u;
    }

    /** The login reply: a new sign for the token request that follows. */
    static JsonObject loginBean(JsonObject user, boolean registered) {
        String sign = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("sign", sign);
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.get("userId").getAsLong());
        o.addProperty("sign", sign);
        o.addProperty("stuId", user.get("stuId").getAsInt());
        o.addProperty("schoolId", user.get("schoolId").getAsLong());
        o.addProperty("vipFlag", isVip(user) ? 1 : 0);
        o.addProperty("isRegister", registered ? 1 : 0);
        return o;
    }

    static boolean isVip(JsonObject user) {
        String expiry = user.get("vipExpiredDateStr").getAsString();
        return !expiry.isEmpty() && expiry.compareTo(today(0)) >= 0;
    }

    // ---- the account paths (login part): register config, account check, code check, reset, register ----

    /** How the school lets people register; a protocolUrl shows the agreement (the app only checks it is set). */
    static final JsonObject registerConfig = new JsonObject();

    static void registerAccount(ApiServer server) {
        registerConfig.addProperty("closeRegister", false);
        registerConfig.addProperty("mobileRegister", true);
        registerConfig.addProperty("usernameRegister", true);
        registerConfig.addProperty("protocolUrl", "protocol");
        server.route("user/registerConfig", req -> {
                    anyToken(req);
                    return registerConfig;
                })
                .route("user/checkAccount", AppApi::checkAccount)
                .route("user/checkSmsCode", req -> {
                    anyToken(req);
                    if (!smsMatches(req.str("uuid"), req.str("smsCode"), null)) throw new ApiError(1, "验证码错误");
                    return null;
                })
                .route("user/resetPwd", AppApi::resetPwd)
                .route("user/register", AppApi::registerUser);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Whether the code is the one sent under uuid (to that mobile, if given); the code stays usable. */
    private static boolean smsMatches(String uuid, String code, String mobile) {
        JsonObject sms = uuid == null ? null : smsCodes.get(uuid);
        return sms != null && sms.get("code").getAsString().equals(code)
                && (mobile == null || sms.get("mobile").getAsString().equals(mobile));
    }

    private static JsonObject userByName(String userName) {
        for (JsonObject u : users.values()) {
            if (u.get("userName").getAsString().equals(userName)) return u;
        }
        return null;
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 18) throw new ApiError(1, "密码长度为6～18位");
    }

    /** 1 in mobileExist / userNameExist when taken, in codeExist when the code is wrong; msg says which. */
    private static Object checkAccount(ApiServer.Request req) {
        anyToken(req);
        String mobile = req.str("mobile");
        String userName = req.str("userName");
        int mobileExist = !isEmpty(mobile) && users.containsKey(mobile) ? 1 : 0;
        int userNameExist = !isEmpty(userName) && userByName(userName) != null ? 1 : 0;
        int codeExist = !isEmpty(mobile) && !smsMatches(req.str("uuid"), req.str("smsCode"), mobile) ? 1 : 0;
        JsonObject o = new JsonObject();
        o.addProperty("mobileExist", mobileExist);
        o.addProperty("userNameExist", userNameExist);
        o.addProperty("codeExist", codeExist);
        o.addProperty("msg", mobileExist == 1 ? "该手机号已注册" : userNameExist == 1 ? "该用户名已存在" : codeExist == 1 ? "验证码错误" : "");
        return o;
    }

    private static Object resetPwd(ApiServer.Request req) {
        anyToken(req);
        String mobile = req.str("mobile");
        checkSms(req.str("uuid"), req.str("smsCode"), mobile);
        JsonObject user = users.get(mobile);
        if (user == null) throw new ApiError(1, "该手机号未注册");
        checkPassword(req.str("password"));
        user.addProperty("password", req.str("password"));
        return null;
    }

    /** A new user by mobile (with its code) and/or user name; one by user name alone is keyed by that name. */
    private static Object registerUser(ApiServer.Request req) {
        JsonObject token = anyToken(req);
        if (registerConfig.get("closeRegister").getAsBoolean()) throw new ApiError(1, "暂未开放注册");
        String mobile = req.str("mobile");
        String userName = req.str("userName");
        if (isEmpty(mobile) && isEmpty(userName)) throw new ApiError(1, "请输入手机号或用户名");
        if (!isEmpty(mobile)) {
            if (users.containsKey(mobile)) throw new ApiError(1, "该手机号已注册");
            checkSms(req.str("uuid"), req.str("smsCode"), mobile);
        }
        if (!isEmpty(userName) && (userByName(userName) != null || users.containsKey(userName))) {
            throw new ApiError(1, "该用户名已存在");
        }
        checkPassword(req.str("password"));
        JsonObject user = newUser(isEmpty(mobile) ? userName : mobile, isEmpty(userName) ? null : userName,
                req.str("password"), token);
        if (isEmpty(mobile)) user.addProperty("mobile", "");
        return null;
    }

    // ---- handlers ----

    private static JsonObject company(long companyId) {
        for (JsonElement c : seed.getAsJsonArray("companies")) {
            if (c.getAsJsonObject().get("companyId").getAsLong() == companyId) return c.getAsJsonObject();
        }
        throw new ApiError(1, "网校不存在");
    }

    /** An anonymous token for a school, or a user's token when userId comes with the sign of its last login. */
    private static Object userToken(ApiServer.Request req) {
        JsonObject owner = new JsonObject();
        owner.addProperty("companyId", company(req.num("companyId", -1)).get("companyId").getAsLong());
        long userId = -1;
        if (req.str("userId") != null && req.num("userId", -1) != -1) {
            JsonObject user = null;
            for (JsonObject u : users.values()) {
                if (u.get("userId").getAsLong() == req.num("userId", -1)) user = u;
            }
            if (user == null || !user.has("sign") || !user.get("sign").getAsString().equals(req.str("sign"))) {
                throw new ApiError(1, "登录已失效，请重新登录");
            }
            userId = user.get("userId").getAsLong();
        }
        owner.addProperty("userId", userId);
        return issueToken(owner);
    }

    /** The rows the app keeps for a school: bottom menu, template style, services, question-bank names. */
    private static Object appConfig(ApiServer.Request req) {
        anyToken(req);
        JsonObject o = new JsonObject();
        for (String key : new String[]{"menuBar", "templateStyle", "sysConfigService", "tikuTopicConfig"}) {
            o.add(key, seed.get(key));
        }
        return o;
    }

    private static Object sendSms(ApiServer.Request req) {
        anyToken(req);
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) throw new ApiError(1, "手机号格式不正确");
        if ("findPwd".equals(req.str("type")) && !users.containsKey(mobile)) throw new ApiError(1, "该手机号未注册");
        JsonObject o = new JsonObject();
        o.addProperty("uuid", issueSms(mobile, req.str("type")));
        return o;
    }

    private static Object login(ApiServer.Request req) {
        anyToken(req);
        JsonObject user = users.get(req.str("mobile"));
        if (user == null) {
            for (JsonObject u : users.values()) {
                if (u.get("userName").getAsString().equals(req.str("mobile"))) user = u;
            }
        }
        if (user == null || !user.get("password").getAsString().equals(req.str("password"))
                || user.get("password").getAsString().isEmpty()) {
            throw new ApiError(1, "账号或密码错误");
        }
        return loginBean(user, false);
    }

    /** Code login: a new mobile number is registered on the way. */
    private static Object loginRegister(ApiServer.Request req) {
        JsonObject token = anyToken(req);
        String mobile = req.str("mobile");
        checkSms(req.str("uuid"), req.str("smsCode"), mobile);
        JsonObject user = users.get(mobile);
        boolean registered = user == null;
        if (registered) user = newUser(mobile, null, null, token);
        return loginBean(user, registered);
    }

    private static Object currentUser(ApiServer.Request req) {
        JsonObject user = userOf(req);
        if (req.num("userId", -1) != user.get("userId").getAsLong()) throw new ApiError(1, "用户不匹配");
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("sign");
        o.remove("userId");
        boolean vip = isVip(user);
        o.addProperty("vipFlag", vip ? 1 : 0);
        o.addProperty("memberStatus", vip ? 1 : 0);
        // the app shows the VIP icon for a member whose memberStatus is non-zero and vipIsOverdue is not "0"
        o.addProperty("vipIsOverdue", vip ? "1" : "0");
        return o;
    }

    private static Object vipStatus(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("vipStatus", isVip(user) ? 1 : 0);
        o.addProperty("vipExpiredDateStr", user.get("vipExpiredDateStr").getAsString());
        return o;
    }

    /** The student's lessons on queryDate; seed rows give a day offset from today and a time. */
    private static Object schedule(ApiServer.Request req) {
        JsonObject user = userOf(req);
        if (req.num("studentId", -1) != user.get("stuId").getAsInt()) throw new ApiError(1, "学员不匹配");
        String date = req.str("queryDate");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("schedule")) {
            JsonObject s = e.getAsJsonObject();
            String day = today(s.get("dayOffset").getAsInt());
            if (s.get("studentId").getAsInt() != user.get("stuId").getAsInt() || !day.equals(date)
                    || s.has("cancelled")) {
                continue;
            }
            JsonObject row = s.deepCopy();
            row.remove("dayOffset");
            row.remove("studentId");
            row.addProperty("startTime", day + " " + s.get("startTime").getAsString());
            row.addProperty("endTime", day + " " + s.get("endTime").getAsString());
            list.add(row);
        }
        return list;
    }

    /** Stores the uploaded records of the token's user; answers how many were taken. */
    private static Object studyProgress(ApiServer.Request req) {
        JsonObject user = userOf(req);
        JsonElement list = req.params.get("list");
        if (list == null || !list.isJsonArray()) throw new ApiError(1, "缺少学习记录");
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.getAsJsonObject().get("userId").getAsLong() != user.get("userId").getAsLong()) {
                throw new ApiError(1, "学习记录的用户不匹配");
            }
            studyRecords.add(e);
        }
        return list.getAsJsonArray().size();
    }

    static String today(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    private static byte[] page(String title) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The update's package: a small archive standing in for the new APK. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("version " + seed.getAsJsonObject("update").get("num").getAsInt() + " " + new Date())
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The user centre's paths: cancelling a booked lesson of the timetable, the practice history (userseed.json). */
    static void registerUserCentre(ApiServer server) {
        JsonObject userSeed = ApiServer.seed("userseed.json");
        server.route("course/meet-hour/cancel", req -> {
            JsonObject user = userOf(req);
            for (JsonElement e : seed.getAsJsonArray("schedule")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("lessonId").getAsLong() == req.num("lessonId", -1) && !s.has("cancelled")
                        && s.get("studentId").getAsInt() == user.get("stuId").getAsInt()) {
                    s.addProperty("cancelled", true);
                    return null;
                }
            }
            throw new ApiError(1, "预约不存在或已取消");
        }).route("exercise/history", req -> {
            JsonObject user = userOf(req);
            int subjectId = req.num("subjectId", -1);
            JsonArray list = new JsonArray();
            for (JsonElement e : userSeed.getAsJsonArray("practiceHistory")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("userId").getAsLong() == user.get("userId").getAsLong()
                        && h.get("exerciseType").getAsString().equals(req.str("exerciseType"))
                        && (subjectId == -1 || h.get("subjectId").getAsInt() == subjectId)) {
                    list.add(h);
                }
            }
            return list;
        });
    }

    // ---- the push socket (main screen) ----

    /**
     * The push socket ({@link SocketServer}) and "system/socketUrl", which tells a logged-in user where it
     * is. A user's unread count is that of the seed's unread messages addressed to the user.
     */
    static void registerSocket(ApiServer server) {
        SocketServer socket;
        try {
            socket = new SocketServer(userId -> {
                int unread = 0;
                for (JsonElement m : seed.getAsJsonArray("messages")) {
                    JsonObject message = m.getAsJsonObject();
                    if (message.get("userId").getAsLong() == userId && !message.get("read").getAsBoolean()) unread++;
                }
                return unread;
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("system/socketUrl", req -> {
            userOf(req);
            return socket.url();
        });
    }
}
