package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's calls for the main screen and its tabs: app config, the categories
 * (malls) of a city and their users, providers per city, the waiting order and the app version.
 * Categories, their members, the config and released versions are data a test puts in through the
 * public methods below; every answer is computed from them and the shared users.
 */
public final class MainRoutes {
    private static ApiServer server;
    /** Categories by id: id, items (name), photo; members: user ids by category id. */
    private static final Map<Integer, Map<String, Object>> malls = new LinkedHashMap<>();
    private static final Map<Integer, Set<Integer>> members = new LinkedHashMap<>();
    private static final Map<String, String> conf = new LinkedHashMap<>();
    /** Released versions, oldest first: version, desc, force, file name, bytes. */
    private static final List<Map<String, Object>> releases = new ArrayList<>();

    static void install(ApiServer server) {
        MainRoutes.server = server;
        server.route("app/conf", req -> {
            req.me();
            return ApiServer.map("official", ApiServer.map("poster", conf("poster"), "content", conf("content")),
                    "kefu", ApiServer.map("phone", conf("kefu")), "jiadao", ApiServer.map("background", conf("jiadao")));
        });
        server.route("mall/user/list", req -> {
            req.me();
            String city = served(req.get("city"));
            // the categories with providers in the city
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> mall : malls.values()) {
                int num = usersIn((Integer) mall.get("id"), city).size();
                if (num == 0) continue;
                Map<String, Object> item = new LinkedHashMap<>(mall);
                item.put("num", num);
                list.add(item);
            }
            return list;
        });
        server.route("mall/rec/list", req -> {
            req.me();
            if (!malls.containsKey(ApiServer.parseInt(req.get("mall_id")))) throw new ApiServer.Fail(10601, "分类不存在");
            List<ApiServer.User> users = usersIn(ApiServer.parseInt(req.get("mall_id")), req.get("city"));
            int size = Math.max(1, ApiServer.parseInt(req.params.get("page_num")));
            int from = Math.max(0, ApiServer.parseInt(req.get("page")) - 1) * size;
            List<Object> list = new ArrayList<>();
            for (int i = from; i < Math.min(users.size(), from + size); i++) {
                Map<String, Object> row = server.profile(users.get(i));
                row.put("age", age(users.get(i).birthday));
                list.add(row);
            }
            return ApiServer.map("list", list);
        });
        server.route("coming/city", req -> {
            req.me();
            String city = served(req.get("city"));
            Set<Integer> providers = new LinkedHashSet<>();
            for (Integer mall : malls.keySet()) for (ApiServer.User user : usersIn(mall, city)) providers.add(user.id);
            return ApiServer.map("city", city, "user_count", providers.size());
        });
        server.route("user/has_waiting_order", req -> {
            Map<String, Object> waiting = OrderRoutes.waitingOrder(req.me());
            return waiting == null ? ApiServer.map() : waiting;
        });
        server.context("/api/v2/check/version", MainRoutes::checkVersion);
        server.context("/files/", MainRoutes::file);
    }

    // ---- data a test puts in ----

    /** Adds a category: a profession of the catalogue (its id is an order's mall_id), with its photo; returns its id. */
    public static synchronized int addMall(String items, String photo) {
        int id = ProfileEditRoutes.profession("发现", items);
        malls.put(id, ApiServer.map("id", id, "items", items, "photo", photo));
        members.put(id, new LinkedHashSet<>());
        return id;
    }

    /** Makes a registered user a provider of a category, as a passed certification of its profession does. */
    public static synchronized void join(int mallId, String phone) {
        members.get(mallId).add(server.registered(phone).id);
    }

    /** The shared state of a registered user (city, vip, ...). */
    public static synchronized ApiServer.User user(String phone) {
        return server.registered(phone);
    }

    /** Sets the app config: official poster and link, service phone, 驾到 background. */
    public static synchronized void config(String poster, String content, String kefu, String jiadao) {
        conf.put("poster", poster);
        conf.put("content", content);
        conf.put("kefu", kefu);
        conf.put("jiadao", jiadao);
    }

    /** Releases a version whose apk the stand-in serves for download. */
    public static synchronized void release(String version, String desc, boolean force, byte[] apk) {
        releases.add(ApiServer.map("version", version, "desc", desc, "force", force ? 1 : 0,
                "file", "app-" + version + ".apk", "bytes", apk));
    }

    /** Takes the released versions back. */
    public static synchronized void withdrawReleases() {
        releases.clear();
    }

    /** Leaves a system message for a user (what the service's notices do). */
    public static void notice(String phone, String content) {
        ChatRoutes.notice(user(phone), content);
    }

    // ---- helpers ----

    /** A city of the service (SettingRoutes' city list), else the call fails. */
    private static String served(String city) {
        if (!SettingRoutes.CITIES.contains(city)) throw new ApiServer.Fail(10602, "该城市暂未开通服务");
        return city;
    }

    private static String conf(String key) {
        return conf.getOrDefault(key, "");
    }

    /** The providers of a category in a city: users set up as such or who passed its profession, by id. */
    private static List<ApiServer.User> usersIn(int mallId, String city) {
        List<ApiServer.User> users = new ArrayList<>();
        for (ApiServer.User user : new java.util.TreeMap<>(server.usersById).values()) {
            boolean provider = members.getOrDefault(mallId, new LinkedHashSet<>()).contains(user.id)
                    || ProfileEditRoutes.passedProfessions(user).contains(mallId);
            if (provider && user.city.equals(city)) users.add(user);
        }
        return users;
    }

    static int age(String birthday) {
        try {
            String[] ymd = birthday.split("-");
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - Integer.parseInt(ymd[0]);
            int month = now.get(Calendar.MONTH) + 1;
            if (month < Integer.parseInt(ymd[1]) || month == Integer.parseInt(ymd[1]) && now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(ymd[2])) age--;
            return Math.max(0, age);
        } catch (RuntimeException e) {
            return 0;
        }
    }


    private static void checkVersion(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(ApiServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        Map<String, Object> data;
        synchronized (MainRoutes.class) {
            Map<String, Object> newest = releases.isEmpty() ? null : releases.get(releases.size() - 1);
            String installed = form.getOrDefault("version", "");
            if (newest != null && newer((String) newest.get("version"), installed)) {
                String host = "http://" + exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
                data = ApiServer.map("update", 1, "version", newest.get("version"), "link", host + "/files/" + newest.get("file"),
                        "desc", newest.get("desc"), "force", newest.get("force"));
            } else {
                data = ApiServer.map("update", 0, "version", installed, "link", "", "desc", "", "force", 0);
            }
        }
        ApiServer.send(exchange, 200, new ObjectMapper().writeValueAsBytes(ApiServer.map("ret", 0, "res_info", "ok", "data", data)));
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = null;
        synchronized (MainRoutes.class) {
            for (Map<String, Object> release : releases) if (release.get("file").equals(name)) bytes = (byte[]) release.get("bytes");
        }
        if (bytes == null) ApiServer.send(exchange, 404, new byte[0]);
        else ApiServer.send(exchange, 200, bytes);
    }

    /** True when version a is above b, comparing dotted numbers; an unknown b is below any version. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? ApiServer.parseInt(x[i]) : 0, q = i < y.length ? ApiServer.parseInt(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

}
