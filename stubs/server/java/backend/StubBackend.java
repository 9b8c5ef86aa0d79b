// Stands in for the app's backend, which cannot be had here: an in-memory server on the JDK's
// HttpServer that answers the BaseApiService calls under /api/ with {code, message, data}
// (code 1 = success), starting from the seed data in /backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class StubBackend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>(); // "mobile/smsType" -> last code sent
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final List<Map<String, Object>> users, banners, notices, messages, feedback;
    private final Map<String, Object> booths;
    private Map<String, Object> latestVersion;

    private StubBackend(int port) throws IOException {
        Map<String, Object> seed;
        try (Reader r = new InputStreamReader(StubBackend.class.getResourceAsStream("/backend/seed.json"), UTF_8)) {
            seed = GSON.fromJson(r, new TypeToken<Map<String, Object>>() { }.getType());
        }
        users = (List<Map<String, Object>>) seed.get("users");
        // Gson reads every number as a double; the user's authLevel is an int.
        for (Map<String, Object> u : users) {
            u.replaceAll((k, v) -> v instanceof Double ? (Object) ((Double) v).intValue() : v);
        }
        banners = (List<Map<String, Object>>) seed.get("banners");
        notices = (List<Map<String, Object>>) seed.get("notices");
        messages = (List<Map<String, Object>>) seed.get("messages");
        feedback = (List<Map<String, Object>>) seed.get("feedback");
        booths = (Map<String, Object>) seed.get("booths");
        latestVersion = (Map<String, Object>) seed.get("latestVersion");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts on the given port of the loopback address (0 = any free port). */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/api/";
    }

    public synchronized String lastCode(String mobile, String smsType) {
        return codes.get(mobile + "/" + smsType);
    }

    /** A copy of the stored user record, or null. */
    public synchronized Map<String, Object> user(String mobile) {
        Map<String, Object> u = byMobile(mobile);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    /** Leaves the place with no booths. */
    public synchronized void clearBooths(String place) {
        booths.remove(place);
    }

    public synchronized void setLatestVersion(String version, String url) {
        latestVersion = Map.of("version", version, "url", url);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> f = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), f);
        form(new String(exchange.getRequestBody().readAllBytes(), UTF_8), f);
        Map<String, Object> reply;
        String json;
        synchronized (this) {
            try {
                reply = answer(exchange.getRequestURI().getPath().substring("/api/".length()), f,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            } catch (RuntimeException e) {
                reply = fail("参数错误");
            }
            json = GSON.toJson(reply != null ? reply : fail("接口不存在"));
        }
        byte[] body = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> f, String token) {
        String mobile = f.get("mobile");
        Map<String, Object> u = tokens.get(token);
        if (path.startsWith("user/") && u == null) {
            return fail("登录已失效，请重新登录");
        }
        switch (path) {
            case "verificationCode":
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    return fail("请输入正确的手机号码");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile + "/" + f.get("smsType"), code);
                System.out.println("SMS to " + mobile + " [" + f.get("smsType") + "]: " + code);
                return ok("验证码已发送", null);
            case "register":
                if (byMobile(mobile) != null) {
                    return fail("该手机号已注册");
                }
                if (blank(f.get("password"))) {
                    return fail("请设置密码");
                }
                if (!codeOk(mobile, "REGISTER", f)) {
                    return fail("验证码错误");
                }
                u = new LinkedHashMap<>();
                u.put("uid", String.valueOf(users.size() + 1));
                u.put("username", mobile);
                u.put("mobile", mobile);
                u.put("password", f.get("password"));
                u.put("displayName", "用户" + mobile.substring(mobile.length() - 4));
                u.put("realName", f.get("realName"));
                u.put("identityNumber", f.get("identityNumber"));
                u.put("userType", f.get("userType"));
                u.put("companyType", f.get("companyType"));
                u.put("companyName", f.get("companyName"));
                u.put("companyCode", f.get("companyCode"));
                u.put("hasAuthc", true);
                u.put("authLevel", 1);
                users.add(u);
                return ok("注册成功", session(u));
            case "login":
                u = byMobile(f.get("username"));
                if (u == null || !u.get("password").equals(f.get("password"))) {
                    return fail("用户名或密码错误");
                }
                return ok("登录成功", session(u));
            case "setPassword":
                u = byMobile(mobile);
                return u == null ? fail("该手机号未注册") : newPassword(u, "FORGETPASSWORD", f, "密码重置成功");
            case "user/changePassword":
                if (!u.get("password").equals(f.get("originalPassword"))) {
                    return fail("原密码错误");
                }
                return newPassword(u, "CHANGEPASSWORD", f, "密码修改成功");
            case "user/updatePhone":
                if (byMobile(mobile) != null) {
                    return fail("该手机号已被使用");
                }
                if (!codeOk(mobile, "CHANGEPHONE", f)) {
                    return fail("验证码错误");
                }
                u.put("mobile", mobile);
                u.put("username", mobile);
                return ok("手机号修改成功", null);
            case "user/refreshToken":
                // The old token stays valid: MainActivity refreshes on every resume while the
                // tabs' own requests still carry it.
                return ok("刷新成功", newToken(u));
            case "user/getDetail":
                Map<String, Object> detail = new LinkedHashMap<>(u);
                detail.remove("password");
                return ok("获取成功", detail);
            case "user/updateInfo":
                String tag = f.get("tag");
                if (!"displayName".equals(tag) || blank(f.get(tag))) {
                    return fail("请填写昵称");
                }
                u.put(tag, f.get(tag));
                return ok("修改成功", null);
            case "user/authPhoto":
                if (blank(f.get("photo"))) {
                    return fail("请上传人脸照片");
                }
                u.put("hasAuthc", true);
                u.put("authLevel", 2);
                return ok("认证成功", "认证成功");
            case "user/pullNotify":
                return ok("获取成功", page(filter(messages, "uid", u.get("uid")), f.get("pageNum"), f.get("length")));
            case "user/saveNotify":
                List<String> ids = Arrays.asList(String.valueOf(f.get("notifyIds")).split(","));
                boolean found = false;
                for (Map<String, Object> m : filter(messages, "uid", u.get("uid"))) {
                    if (ids.contains(m.get("id"))) {
                        m.put("read", true);
                        found = true;
                    }
                }
                return found ? ok("已读", null) : fail("消息不存在");
            case "user/feedback/getList":
                return ok("获取成功", page(filter(feedback, "uid", u.get("uid")), f.get("pageNum"), f.get("length")));
            case "user/feedback/save":
                if (blank(f.get("content"))) {
                    return fail("请输入反馈内容");
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(feedback.size() + 1));
                item.put("uid", u.get("uid"));
                item.put("content", f.get("content"));
                item.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                item.put("replied", false);
                feedback.add(0, item);
                return ok("提交成功", item.get("id"));
            case "getBoothList":
                return ok("获取成功", booths.getOrDefault(f.get("place"), List.of()));
            case "getBanners":
                return ok("获取成功", banners);
            case "getLatestVersion":
                return ok("获取成功", latestVersion);
            case "requestApi":
                if (!"/article/listData".equals(f.get("path"))) {
                    return fail("不支持的接口");
                }
                return ok("获取成功", page(filter(notices, "type", f.get("type")), f.get("pageNum"), f.get("pageSize")));
            default:
                return null;
        }
    }

    private Map<String, Object> newPassword(Map<String, Object> u, String smsType, Map<String, String> f, String done) {
        String password = f.get("password");
        if (blank(password)) {
            return fail("请输入新密码");
        }
        if (!password.equals(f.get("confirmPassword"))) {
            return fail("两次密码输入不一致");
        }
        if (!codeOk((String) u.get("mobile"), smsType, f)) {
            return fail("验证码错误");
        }
        u.put("password", password);
        return ok(done, null);
    }

    private boolean codeOk(String mobile, String smsType, Map<String, String> f) {
        String code = codes.get(mobile + "/" + smsType);
        return code != null && code.equals(f.get("smsCode"));
    }

    private String newToken(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** The logged-in user as UserInfo reads it: uid and a new token. */
    private Map<String, Object> session(Map<String, Object> u) {
        return Map.of("uid", u.get("uid"), "token", newToken(u));
    }

    private Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : users) {
            if (u.get("mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> all, String key, Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (value == null || value.equals(m.get(key))) {
                list.add(m);
            }
        }
        return list;
    }

    /** Page pageNum (from 1) of the given length, as {"list": [...]}. */
    private static Map<String, Object> page(List<Map<String, Object>> all, String pageNum, String length) {
        int len = length == null ? 10 : Integer.parseInt(length);
        int from = Math.min(all.size(), Math.max(0, ((pageNum == null ? 1 : Integer.parseInt(pageNum)) - 1) * len));
        return Map.of("list", all.subList(from, Math.min(all.size(), from + len)));
    }

    private static void form(String s, Map<String, String> f) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> reply = ok(message, null);
        reply.put("code", 0);
        return reply;
    }
}
