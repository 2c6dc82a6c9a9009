/*
 * Stand-in for the app's own API server, which can't be had: a small in-memory server on the JDK's
 * HttpServer. It answers the calls that com.zenviren.network.net.Api makes, in the envelope that
 * ProgressSubscriber reads ({ret, result, res_info, data}; ret 0 is success), checks each request's
 * `sign` as Api.getSign computes it, and hands out the Bearer token that Api sends back. Every
 * answer is computed from the stored state and the request.
 *
 * Start: java -cp <classpath> server.ApiServer [port]   (prints its base URL and each SMS code)
 */
package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

public class ApiServer {
    /** A rejected request: its message goes to res_info. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: its parameters and the user its Bearer token names (null when none). */
    public static class Req {
        public final Map<String, String> params;
        public final User user;

        Req(Map<String, String> params, User user) {
            this.params = params;
            this.user = user;
        }

        public String get(String key) {
            String value = params.get(key);
            if (value == null) throw new Fail(10002, "缺少参数 " + key);
            return value;
        }

        public User me() {
            if (user == null) throw new Fail(18001005, "请重新登录");
            return user;
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    public static class User {
        public final int id;
        public final String phone;
        public String password;
        public String nickname;
        public String avatar = "";
        public int gender;
        public String birthday = "";
        public String rememberToken = UUID.randomUUID().toString();
        public final String easemobPassword = UUID.randomUUID().toString().substring(0, 8);
        // state that several areas read and change
        public String city = "";
        public String signature = "";
        public double balance;
        /** VIP level (0 none) and its status (1 active), as user/vip_status answers them. */
        public int vip;
        public int vipStatus;
        public final java.util.Set<Integer> following = new java.util.LinkedHashSet<>();
        public final java.util.Set<Integer> blocked = new java.util.LinkedHashSet<>();
        /** Wallet rows, newest last: desc, created_at, status (1 income, 2 expense), count. */
        public final java.util.List<Map<String, Object>> bills = new java.util.ArrayList<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }

        public String easemobAccount() {
            return "hx" + id;
        }
    }

    private final HttpServer http;
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<Integer, User> usersById = new HashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    /** SMS code purposes: registration and SMS login, and a forgotten password. */
    static final String LOGIN = "login:", RESET = "reset:";
    /** The SMS code last "sent" for each purpose + phone, and the last code each phone got. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/api/clause.html", this::terms);
        accountRoutes();
        MainRoutes.install(this);
        OrderRoutes.install(this);
        ProfileRoutes.install(this);
        ProfileEditRoutes.install(this);
        WalletRoutes.install(this);
        SettingRoutes.install(this);
        ChatRoutes.install(this);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("API stand-in at " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The SMS code last sent to this phone (what the user would read on it). */
    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler installed for a path, for an area that wraps another's. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** Serves a path of its own, for calls that don't come through Api (files, uploads, the update check). */
    public void context(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Handler handler = routes.get(path);
            if (handler == null) throw new Fail(404, "unknown call " + path);
            if (!sign(params).equals(params.get("sign"))) throw new Fail(10001, "签名错误");
            Object data;
            synchronized (this) {
                data = handler.handle(new Req(params, usersByToken.get(bearer(exchange))));
            }
            answer.put("ret", 0);
            answer.put("result", 0);
            answer.put("res_info", "ok");
            answer.put("data", data);
        } catch (Fail fail) {
            answer.put("ret", 1);
            answer.put("result", fail.code);
            answer.put("res_info", fail.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, mapper.writeValueAsBytes(answer));
    }

    public static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String bearer(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new TreeMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Api.getSign: every other parameter as key=value, sorted by key, joined by &, MD5, upper case. */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getKey().equals("sign")) continue;
            if (text.length() > 0) text.append('&');
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts ----

    private void accountRoutes() {
        route("captcha/check", req -> map("status", usersByPhone.containsKey(req.get("phone")) ? 1 : 0));
        // registration and SMS login both take a "login" code (the app asks for both with check_reg 1)
        route("captcha/register", req -> sendCode(LOGIN, req.get("phone")));
        route("captcha/send", req -> {
            registered(req.get("phone"));
            return sendCode(RESET, req.get("phone"));
        });
        // op 0: a login/registration code, op 1: a password-reset code; checking does not use it up
        route("captcha/check_code", req -> map("success",
                req.get("captcha").equals(codes.get(("1".equals(req.get("op")) ? RESET : LOGIN) + req.get("phone")))));
        route("captcha/resetPwd", req -> {
            User user = registered(req.get("phone"));
            String password = req.get("password");
            useCode(RESET, req.get("phone"), req.get("captcha"));
            user.password = password;
            return 1;
        });
        route("auth/register/captcha", req -> {
            User user = registered(req.get("username"));
            useCode(LOGIN, req.get("username"), req.get("captcha"));
            return session(user);
        });
        // login, auto-login and registration share this call
        route("auth/register", req -> {
            String phone = req.get("username");
            User user = usersByPhone.get(phone);
            if (user == null) {
                if (!req.params.containsKey("captcha")) throw new Fail(10003, "该手机号未注册");
                String password = req.get("password");
                useCode(LOGIN, phone, req.get("captcha"));
                user = new User(usersById.size() + 1, phone);
                user.password = password;
                String nickname = req.params.get("nickname");
                if (nickname != null && !nickname.isEmpty()) user.nickname = nickname;
                user.avatar = req.params.getOrDefault("avatar", "");
                user.birthday = req.params.getOrDefault("birthday", "");
                user.gender = parseInt(req.params.get("gender"));
                usersByPhone.put(phone, user);
                usersById.put(user.id, user);
            } else if (req.params.containsKey("password") ? !req.params.get("password").equals(user.password)
                    : !user.rememberToken.equals(req.params.get("remember_token"))) {
                throw new Fail(10004, "账号或密码错误");
            }
            return session(user);
        });
    }

    /** The terms page (UrlConstants.PROTOCOL_LINK, which App points here with the domain setting). */
    private void terms(HttpExchange exchange) throws IOException {
        byte[] body = ("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h3>用户协议</h3>"
                + "<p>注册即表示您同意遵守本平台的服务规则，妥善保管账号和密码，并对账号下的行为负责。</p>"
                + "<p>客服电话可在验证码页面拨打。</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return map("success", true);
    }

    /** Accepts the code last sent to the phone for this purpose, once. */
    private void useCode(String purpose, String phone, String code) {
        if (!code.equals(codes.get(purpose + phone))) throw new Fail(10005, "验证码无效");
        codes.remove(purpose + phone);
    }

    /** Changes a user's balance and leaves a wallet row for it; nothing for a zero amount (a payment wholly by a billing service). */
    public void bill(User user, double amount, String desc) {
        if (amount == 0) return;
        user.balance += amount;
        user.bills.add(map("desc", desc, "created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                "status", amount >= 0 ? 1 : 2, "count", String.format("%.2f", Math.abs(amount))));
    }

    public User user(int id) {
        User user = usersById.get(id);
        if (user == null) throw new Fail(10006, "用户不存在");
        return user;
    }

    User registered(String phone) {
        User user = usersByPhone.get(phone);
        if (user == null) throw new Fail(10003, "该手机号未注册");
        return user;
    }

    private Map<String, Object> session(User user) {
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        Map<String, Object> data = profile(user);
        data.put("phone", user.phone);
        data.put("access_token", token);
        data.put("remember_token", user.rememberToken);
        data.put("dongdong", String.valueOf(100000 + user.id));
        data.put("easemob", map("username", user.easemobAccount(), "password", user.easemobPassword));
        return data;
    }

    /** The public face of a user, as lists and profiles show it. */
    public Map<String, Object> profile(User user) {
        return map("user_id", user.id, "nickname", user.nickname, "avatar", user.avatar, "gender", user.gender);
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
