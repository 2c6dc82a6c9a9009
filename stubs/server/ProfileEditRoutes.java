/*
 * Keeps profile edits, verification videos, profession records and services in static maps that
 * every request shares. One nextId counter numbers catalogue groups, professions, service types,
 * records and services alike, so no two of these ids ever clash. Routes reach records through the
 * owner maps, so a record or service answers only to the user who made it, and the public readers
 * at the end give profiles and mall/detail the same data. A service can be created only for a type
 * that belongs to a profession the user passed, so profession/update must come before
 * service/create. Uploaded videos and materials are found through ProfileRoutes' kept uploads by
 * their key.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer.Fail;
import server.ApiServer.User;

import static server.ApiServer.map;
import static server.ApiServer.parseInt;

/**
 * The stand-in server's calls for editing one's profile, video verification, professions and services.
 * State: each user's verification video (-1 none, 0 under review, 1 passed, 2 refused), profession records and
 * services; the profession catalogue (groups of professions, each with the service types it allows) is set up by
 * {@link #profession}. A profession submission with its photo and history passes at once (no review desk here).
 */
public final class ProfileEditRoutes {
    static final class Video {
        String key, link, poster;
        int verified = -1;
    }

    static final class Profession {
        int id, type;
        String avatar, history;
        final String[][] materials = new String[3][]; // {v_type, v_link, v_poster}, null when empty
        int status; // 1 passed
    }

    static final class Service {
        int id, type, timeSpan, unit;
        String price;
    }

    /** A profession of the catalogue: its group, name and service types ({id, name}). */
    static final class Kind {
        final int id, group;
        final String name;
        final Map<Integer, String> services = new LinkedHashMap<>();

        Kind(int id, int group, String name) {
            this.id = id;
            this.group = group;
            this.name = name;
        }
    }

    private static final Map<String, Integer> GROUPS = new LinkedHashMap<>();
    private static final Map<Integer, Kind> KINDS = new LinkedHashMap<>();
    private static final Map<Integer, String> SERVICE_TYPES = new HashMap<>();
    private static final Map<User, Video> VIDEOS = new HashMap<>();
    private static final Map<Integer, Profession> PROFESSIONS = new LinkedHashMap<>();
    private static final Map<Integer, User> PROFESSION_OWNERS = new HashMap<>();
    private static final Map<Integer, Service> SERVICES = new LinkedHashMap<>();
    private static final Map<Integer, User> SERVICE_OWNERS = new HashMap<>();
    private static int nextId = 1;
    private static final String[] UNITS = {"", "分钟", "小时", "天"};

    /** Adds a profession to the catalogue (in its group, made when new) with the service types it allows; returns its id. */
    public static synchronized int profession(String group, String name, String... services) {
        Integer groupId = GROUPS.get(group);
        if (groupId == null) GROUPS.put(group, groupId = nextId++);
        Kind kind = new Kind(nextId++, groupId, name);
        for (String service : services) {
            SERVICE_TYPES.put(nextId, service);
            kind.services.put(nextId++, service);
        }
        KINDS.put(kind.id, kind);
        return kind.id;
    }

    static void install(ApiServer server) {
        server.route("user/update_profile", req -> {
            User me = req.me();
            String avatar = req.params.get("avatar");
            if (avatar != null) me.avatar = fileUrl(server, avatar);
            String nickname = req.params.get("nickname");
            if (nickname != null) {
                if (nickname.trim().isEmpty() || nickname.length() > 16) throw new Fail(10101, "昵称长度1到16个字");
                me.nickname = nickname;
            }
            if (req.params.containsKey("signature")) me.signature = req.params.get("signature");
            if (req.params.containsKey("gender")) me.gender = parseInt(req.params.get("gender"));
            if (req.params.containsKey("address")) me.city = req.params.get("address");
            String birthday = req.params.get("birthday");
            if (birthday != null) {
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail(10102, "生日格式不对");
                me.birthday = birthday;
            }
            String video = req.params.get("video");
            if (video != null) {
                Video v = VIDEOS.computeIfAbsent(me, u -> new Video());
                if (!video.equals(v.key)) {
                    Map<String, Object> upload = upload(server, video);
                    if (upload == null || !upload.get("user_id").equals(me.id)) throw new Fail(10103, "视频未上传");
                    v.key = video;
                    v.link = (String) upload.get("link");
                    v.poster = (String) upload.get("poster");
                    v.verified = 0;
                }
            }
            return 1;
        });
        server.route("user/verify/video", req -> {
            Video v = VIDEOS.get(req.me());
            return v == null ? map("verified", -1, "poster", "", "link", "")
                    : map("verified", v.verified, "poster", v.poster, "link", v.link);
        });
        // the catalogue: type 1 (certification) and type 2 (an order's wanted professions) list the same
        server.route("user/profession/list", req -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> group : GROUPS.entrySet()) {
                List<Object> items = new ArrayList<>();
                for (Kind kind : KINDS.values()) {
                    if (kind.group == group.getValue()) items.add(map("id", kind.id, "name", kind.name));
                }
                list.add(map("id", group.getValue(), "name", group.getKey(), "items", items));
            }
            return map("list", list);
        });
        server.route("user/profession/update", req -> {
            User me = req.me();
            int id = parseInt(req.params.get("pro_id"));
            Profession p;
            if (id == 0) {
                p = new Profession();
            } else {
                p = PROFESSIONS.get(id);
                if (p == null || PROFESSION_OWNERS.get(id) != me) throw new Fail(10111, "职业认证不存在");
            }
            Kind kind = KINDS.get(parseInt(req.params.get("profession")));
            if (kind == null) throw new Fail(10112, "请选择职业");
            String avatar = req.params.get("avatar");
            if (avatar == null) throw new Fail(10113, "请上传职业形象照");
            String history = req.params.get("history");
            if (history == null || history.trim().isEmpty()) throw new Fail(10114, "请输入职业经历");
            for (Profession other : mine(PROFESSIONS, PROFESSION_OWNERS, me)) {
                if (other != p && other.type == kind.id) throw new Fail(10115, "你已认证过该职业");
            }
            p.type = kind.id;
            p.avatar = fileUrl(server, avatar);
            p.history = history;
            for (int i = 0; i < 3; i++) p.materials[i] = material(server, req.params.get("material_" + (i + 1)));
            p.status = 1;
            if (id == 0) {
                p.id = nextId++;
                PROFESSIONS.put(p.id, p);
                PROFESSION_OWNERS.put(p.id, me);
            }
            return 1;
        });
        server.route("user/profession/show", req -> {
            req.me();
            Profession p = PROFESSIONS.get(parseInt(req.params.get("pro_id")));
            if (p == null) throw new Fail(10111, "职业认证不存在");
            Map<String, Object> show = map("id", p.id, "profession", String.valueOf(p.type), "avatar", p.avatar, "history", p.history);
            for (int i = 0; i < 3; i++) {
                String[] m = p.materials[i];
                show.put("material_" + (i + 1), m == null ? null : map("v_type", m[0], "v_link", m[1], "v_poster", m[2]));
            }
            return show;
        });
        server.route("user/has_pass_profession", req -> map("has_pass", passed(req.me()).size()));
        // the service types the user may offer: those of the professions they passed
        server.route("user/service/list", req -> {
            List<Object> list = new ArrayList<>();
            for (Kind kind : passed(req.me())) {
                for (Map.Entry<Integer, String> type : kind.services.entrySet()) {
                    list.add(map("id", type.getKey(), "name", type.getValue(), "photo", ""));
                }
            }
            return map("list", list);
        });
        server.route("user/service/create", req -> {
            User me = req.me();
            int type = parseInt(req.params.get("service_id"));
            boolean allowed = false;
            for (Kind kind : passed(me)) allowed |= kind.services.containsKey(type);
            if (!allowed) throw new Fail(10121, "你需要先通过职业认证才可以添加服务");
            Service s = new Service();
            s.type = type;
            terms(s, req);
            s.id = nextId++;
            SERVICES.put(s.id, s);
            SERVICE_OWNERS.put(s.id, me);
            return 1;
        });
        server.route("user/service", req -> {
            Service s = myService(req);
            return map("time_span", s.timeSpan, "unit", s.unit, "price", s.price);
        });
        server.route("user/service/update", req -> {
            terms(myService(req), req);
            return 1;
        });
    }

    /** Checks and stores a service's duration (unit 1 minutes ≤999, 2 hours / 3 days ≤99) and price (1..99999). */
    private static void terms(Service s, ApiServer.Req req) {
        int unit = parseInt(req.get("unit"));
        int span = parseInt(req.get("time_span"));
        if (unit < 1 || unit > 3) throw new Fail(10122, "请选择服务时长单位");
        if (span <= 0 || span > (unit == 1 ? 999 : 99)) throw new Fail(10123, "服务时长不对");
        int price = parseInt(req.get("price"));
        if (price <= 0 || price > 99999) throw new Fail(10124, "价格应在1到99999元之间");
        s.unit = unit;
        s.timeSpan = span;
        s.price = String.valueOf(price);
    }

    private static Service myService(ApiServer.Req req) {
        int id = parseInt(req.get("id"));
        Service s = SERVICES.get(id);
        if (s == null || SERVICE_OWNERS.get(id) != req.me()) throw new Fail(10125, "服务不存在");
        return s;
    }

    private static <T> List<T> mine(Map<Integer, T> all, Map<Integer, User> owners, User user) {
        List<T> list = new ArrayList<>();
        for (Map.Entry<Integer, T> entry : all.entrySet()) {
            if (owners.get(entry.getKey()) == user) list.add(entry.getValue());
        }
        return list;
    }

    private static List<Kind> passed(User user) {
        List<Kind> kinds = new ArrayList<>();
        for (Profession p : mine(PROFESSIONS, PROFESSION_OWNERS, user)) if (p.status == 1) kinds.add(KINDS.get(p.type));
        return kinds;
    }

    /**
     * A material as Api.userProfessionUpdate sends it: "image,<file>[,<file>]" or "video,<file>,<poster url or file>"
     * (files are upload keys, the last segments of their urls); null when empty.
     */
    private static String[] material(ApiServer server, String value) {
        if (value == null || value.isEmpty()) return null;
        String[] parts = value.split(",");
        if (parts.length < 2) return null;
        boolean video = parts[0].equals("video");
        String link = fileUrl(server, parts[1]);
        String poster = video ? (parts.length > 2 ? fileUrl(server, parts[2]) : "") : link;
        return new String[]{video ? "2" : "1", link, poster};
    }

    // ---- what other areas read (profiles: user/profile, mall/detail) ----

    /** The user's verification video as profiles show it ({poster, link}), or null when none was sent. */
    public static synchronized Map<String, Object> video(User user) {
        Video v = VIDEOS.get(user);
        return v == null ? null : map("poster", v.poster, "link", v.link);
    }

    /** The user's services as mall/detail lists them (UserDetailData.ServiceBean). */
    public static synchronized List<Map<String, Object>> services(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Service s : mine(SERVICES, SERVICE_OWNERS, user)) {
            list.add(map("id", String.valueOf(s.id), "timespan", s.timeSpan, "unit", s.unit, "price", s.price,
                    "service", SERVICE_TYPES.get(s.type), "content", s.price + "元/" + s.timeSpan + UNITS[s.unit], "avatar", user.avatar,
                    "average", 0));
        }
        return list;
    }

    /** The user's professions as mall/detail lists them (UserDetailData.ProfessionBean). */
    public static synchronized List<Map<String, Object>> professions(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Profession p : mine(PROFESSIONS, PROFESSION_OWNERS, user)) {
            list.add(map("id", String.valueOf(p.id), "profession", KINDS.get(p.type).name, "avatar", p.avatar,
                    "status", String.valueOf(p.status)));
        }
        return list;
    }

    /** The catalogue ids of the professions the user passed (e.g. to match an order's wanted professions). */
    public static synchronized List<Integer> passedProfessions(User user) {
        List<Integer> ids = new ArrayList<>();
        for (Kind kind : passed(user)) ids.add(kind.id);
        return ids;
    }

    // ---- uploads (kept by ProfileRoutes' Qiniu stand-in) ----

    static String fileUrl(ApiServer server, String key) {
        return ProfileRoutes.fileUrl(server, key);
    }

    /** The upload stored under this key ({link, poster, ...}), or null when there is none. */
    static Map<String, Object> upload(ApiServer server, String key) {
        return ProfileRoutes.uploaded(key);
    }
}
