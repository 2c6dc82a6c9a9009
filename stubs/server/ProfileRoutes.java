package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.ApiServer.Fail;
import server.ApiServer.User;

import static server.ApiServer.map;
import static server.ApiServer.parseInt;

/**
 * The stand-in server's calls for profiles, follows, fans and visitors, blocks, the album, the message centre,
 * and the stand-in for Qiniu's form upload: the app's UploadManager is pointed (setting
 * {@value #UPLOAD_SETTING}, host[:port][/path]) at POST /qiniu/up on this server, which checks the token that
 * upload/token gave, keeps the file, serves it back at /qiniu/file/&lt;key&gt; and answers what the app server's
 * upload callback would (url/name, content/poster, v_link/v_poster). Album uploads (x:upload_type=user_verify)
 * become the user's photos and videos.
 */
final class ProfileRoutes {
    /** The app's setting naming the Qiniu up host (the same name as utils.QiniuUploads.UPLOAD_SETTING). */
    static final String UPLOAD_SETTING = "yihuwanying.upload_host";
    static final int PAGE = 20;

    /** follower id + ">" + followed id -> when, newest highest. */
    private static final Map<String, Long> follows = new LinkedHashMap<>();
    /** profile id -> visitor id -> time of the last visit (ms), oldest first. */
    private static final Map<Integer, Map<Integer, Long>> visits = new LinkedHashMap<>();
    /** user id -> album entries {id, type "1" image / "2" video, content, poster, status}, oldest first. */
    private static final Map<Integer, List<Map<String, Object>>> albums = new LinkedHashMap<>();
    /** user id -> system messages {msg_type, msg_time, title, msg_content}, oldest first. */
    private static final Map<Integer, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    /** upload token -> {user, bucket, deadline (s)}. */
    private static final Map<String, Object[]> tokens = new LinkedHashMap<>();
    /** upload key -> {key, user_id, bucket, upload_type, url, poster, bytes, params}. */
    private static final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();
    private static int nextPhotoId = 1;
    private static long clock;

    static void install(ApiServer server) {
        server.context("/qiniu/", exchange -> qiniu(server, exchange));
        if (System.getProperty(UPLOAD_SETTING) == null) {
            // an app in this JVM (the tests) uploads here; an app elsewhere is given this setting by hand
            System.setProperty(UPLOAD_SETTING, "127.0.0.1:" + server.port() + "/qiniu/up");
        }
        server.route("mall/detail", req -> {
            User me = req.me();
            User him = target(server, req);
            if (him != me && !him.blocked.contains(me.id)) {
                Map<Integer, Long> seen = visits.computeIfAbsent(him.id, k -> new LinkedHashMap<>());
                seen.remove(me.id);
                seen.put(me.id, System.currentTimeMillis());
            }
            Map<String, Object> data = map("user_id", him.id, "nickname", him.nickname, "avatar", him.avatar,
                    "easemob_account", him.easemobAccount(), "video", ProfileEditRoutes.video(him), "vip", vip(him),
                    "gender", him.gender, "age", MainRoutes.age(him.birthday), "is_followed", me.following.contains(him.id) ? 1 : 0,
                    "signature", him.signature, "city", him.city, "last_location", "",
                    "fans", String.valueOf(fans(server, him).size()), "follow", String.valueOf(him.following.size()),
                    "visitor", String.valueOf(visits.getOrDefault(him.id, Collections.emptyMap()).size()),
                    "comment", reviews(server, him),
                    "service", ProfileEditRoutes.services(him), "profession", ProfileEditRoutes.professions(him));
            return data;
        });
        server.route("user/profile", req -> {
            User me = req.me();
            return map("avatar", me.avatar, "nickname", me.nickname, "age", MainRoutes.age(me.birthday), "gender", me.gender,
                    "vip", vip(me), "birthday", me.birthday, "address", me.city, "signature", me.signature,
                    "video", ProfileEditRoutes.video(me));
        });
        server.route("user/profile/photo_list", req -> {
            User him = server.user(parseInt(req.get("profile_user_id")));
            return map("photo", new ArrayList<>(albums.getOrDefault(him.id, Collections.emptyList())));
        });
        server.route("user/verify/del", req -> {
            List<Map<String, Object>> album = albums.getOrDefault(req.me().id, new ArrayList<>());
            List<Map<String, Object>> gone = new ArrayList<>();
            for (String id : req.get("verify_id").split(",")) {
                Map<String, Object> photo = null;
                for (Map<String, Object> p : album) if (String.valueOf(p.get("id")).equals(id.trim())) photo = p;
                if (photo == null) throw new Fail(10901, "照片或视频不存在");
                gone.add(photo);
            }
            album.removeAll(gone);
            return 1;
        });
        server.route("user/follow", req -> {
            User me = req.me();
            User him = server.user(parseInt(req.get("follow_id")));
            if (him == me) throw new Fail(10902, "不能关注自己");
            if (him.blocked.contains(me.id)) throw new Fail(10903, "你已经被对方拉黑");
            if (!me.following.add(him.id)) return map("ret", 0, "msg", "你已经关注了Ta");
            follows.put(me.id + ">" + him.id, ++clock);
            message(him, 101, "新粉丝", me.nickname + "关注了你");
            return map("ret", 1, "msg", "关注成功");
        });
        server.route("user/unfollow", req -> {
            User me = req.me();
            User him = server.user(parseInt(req.get("follow_id")));
            if (!me.following.remove(him.id)) return map("ret", 0, "msg", "你还没有关注Ta");
            follows.remove(me.id + ">" + him.id);
            return map("ret", 1, "msg", "已取消关注");
        });
        server.route("user/follow/list", req -> {
            User me = req.me();
            User him = server.user(parseInt(req.get("profile_user_id")));
            List<User> users = "0".equals(req.get("type")) ? fans(server, him) : new ArrayList<>();
            if (!"0".equals(req.get("type"))) {
                for (int id : him.following) users.add(server.user(id));
                users.sort((a, b) -> Long.compare(follows.getOrDefault(him.id + ">" + b.id, 0L), follows.getOrDefault(him.id + ">" + a.id, 0L)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : page(users, req)) {
                list.add(map("user_id", u.id, "followed", me.following.contains(u.id) ? "1" : "0", "avatar", u.avatar,
                        "nick_name", u.nickname, "age", MainRoutes.age(u.birthday), "gender", u.gender));
            }
            return map("list", list);
        });
        server.route("visitor/list", req -> {
            req.me();
            User him = server.user(parseInt(req.get("visitor_user_id")));
            List<Map.Entry<Integer, Long>> seen = new ArrayList<>(visits.getOrDefault(him.id, Collections.emptyMap()).entrySet());
            Collections.reverse(seen);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Long> visit : page(seen, req)) {
                User u = server.user(visit.getKey());
                list.add(map("user_id", u.id, "avatar", u.avatar, "nickname", u.nickname, "age", MainRoutes.age(u.birthday),
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(visit.getValue())), "gender", u.gender));
            }
            return map("list", list);
        });
        server.route("user/black_check", req -> {
            User me = req.me();
            User him = server.user(parseInt(req.get("uid")));
            return map("is_him_blacklist", him.blocked.contains(me.id) ? 1 : 0, "is_me_blacklist", me.blocked.contains(him.id) ? 1 : 0);
        });
        server.route("user/black", req -> {
            User me = req.me();
            User him = server.user(parseInt(req.get("black_user_id")));
            if (him == me) throw new Fail(10904, "不能拉黑自己");
            if ("1".equals(req.get("type"))) me.blocked.add(him.id);
            else if ("2".equals(req.get("type"))) me.blocked.remove(him.id);
            else throw new Fail(10002, "参数错误 type");
            return map("info", "success");
        });
        server.route("upload/token", req -> {
            User me = req.me();
            String bucket = req.get("type");
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}")
                    .getBytes(StandardCharsets.UTF_8));
            // The token only copies Qiniu's access-key:sign:policy shape: the middle part is
            // random rather than an HMAC signature. The upload side accepts a token by finding it
            // in tokens, whereas Qiniu verifies the signature against the secret key.
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":" + policy;
            tokens.put(token, new Object[]{me, bucket, deadline});
            return token;
        });
        server.route("message/list", req -> {
            List<Map<String, Object>> mine = new ArrayList<>(messages.getOrDefault(req.me().id, Collections.emptyList()));
            Collections.reverse(mine);
            return page(mine, req);
        });
    }

    // ---- what other areas use ----

    /** Leaves a system message for the user in the message centre (msg_type 102 = a grab-order message). */
    static synchronized void message(User user, int type, String title, String content) {
        messages.computeIfAbsent(user.id, k -> new ArrayList<>()).add(map("msg_type", type,
                "msg_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "title", title, "msg_content", content,
                "at", System.currentTimeMillis()));
    }

    /** The user's system messages, oldest first. */
    static synchronized List<Map<String, Object>> messages(User user) {
        return new ArrayList<>(messages.getOrDefault(user.id, Collections.emptyList()));
    }

    /** The upload kept under this key ({key, user_id, bucket, upload_type, url, link, poster, params}), or null. */
    static synchronized Map<String, Object> uploaded(String key) {
        return uploads.get(key);
    }

    /** Where an uploaded file is served; a value that already is a url stays as it is. */
    static String fileUrl(ApiServer server, String key) {
        if (key.contains("/")) return key;
        return "http://127.0.0.1:" + server.port() + "/qiniu/file/" + key;
    }

    // ---- helpers ----

    private static User target(ApiServer server, ApiServer.Req req) {
        String hx = req.params.get("easemob_accounts");
        if (hx != null) {
            for (User u : server.usersById.values()) if (u.easemobAccount().equals(hx)) return u;
            throw new Fail(10006, "用户不存在");
        }
        return server.user(parseInt(req.get("profile_user_id")));
    }

    private static int vip(User user) {
        return user.vipStatus == 1 ? user.vip : 0;
    }

    /** The user's fans, the latest follower first. */
    private static List<User> fans(ApiServer server, User him) {
        List<User> fans = new ArrayList<>();
        for (User u : server.usersById.values()) if (u.following.contains(him.id)) fans.add(u);
        fans.sort((a, b) -> Long.compare(follows.getOrDefault(b.id + ">" + him.id, 0L), follows.getOrDefault(a.id + ">" + him.id, 0L)));
        return fans;
    }

    /** One page (1-based `page`, `pageNum` rows, 20 when absent) of the list. */
    private static <T> List<T> page(List<T> all, ApiServer.Req req) {
        int size = parseInt(req.params.get("pageNum"));
        if (size <= 0) size = PAGE;
        int from = (Math.max(1, parseInt(req.params.get("page"))) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Qiniu's form upload (POST /qiniu/up, multipart: token, key, file, x:*) and the files it keeps. */
    private static void qiniu(ApiServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/qiniu/file/")) {
            // Files are served back from this same server path, whereas Qiniu serves them from the
            // bucket's own download domain.
            Map<String, Object> upload = uploaded(path.substring("/qiniu/file/".length()));
            if (upload == null) ApiServer.send(exchange, 404, "{\"error\":\"no such file\"}".getBytes(StandardCharsets.UTF_8));
            else ApiServer.send(exchange, 200, (byte[]) upload.get("bytes"));
            return;
        }
        Map<String, Object> form = multipart(exchange);
        Map<String, Object> answer;
        int status = 200;
        synchronized (server) {
            Object[] token = tokens.get(String.valueOf(form.get("token")));
            // Without a key part, the file gets a random UUID key here, whereas Qiniu names such a
            // file by its content hash.
            String key = form.get("key") instanceof String ? (String) form.get("key") : UUID.randomUUID().toString();
            if (token == null || (Long) token[2] < System.currentTimeMillis() / 1000) {
                status = 401;
                answer = map("error", "bad token");
            } else if (!(form.get("file") instanceof byte[])) {
                status = 400;
                answer = map("error", "file is empty");
            } else if (uploaded(key) != null) {
                status = 614;
                answer = map("error", "file exists");
            } else {
                answer = store(server, (User) token[0], (String) token[1], key, (byte[]) form.get("file"), form);
            }
        }
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        ApiServer.send(exchange, status, new ObjectMapper().writeValueAsBytes(answer));
    }

    private static Map<String, Object> store(ApiServer server, User user, String bucket, String key, byte[] bytes, Map<String, Object> form) {
        String url = fileUrl(server, key);
        boolean video = "video".equals(bucket);
        String poster = video ? url : "";
        Map<String, String> params = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : form.entrySet()) if (e.getKey().startsWith("x:")) params.put(e.getKey(), String.valueOf(e.getValue()));
        String type = params.getOrDefault("x:upload_type", "");
        synchronized (ProfileRoutes.class) {
            uploads.put(key, map("key", key, "user_id", user.id, "bucket", bucket, "upload_type", type, "url", url, "link", url,
                    "poster", poster, "bytes", bytes, "params", params));
            if (type.equals("user_verify")) {
                albums.computeIfAbsent(user.id, k -> new ArrayList<>()).add(map("id", nextPhotoId++, "type", video ? "2" : "1",
                        "content", url, "poster", poster, "status", 1));
            }
        }
        return map("key", key, "name", key, "url", url, "content", url, "poster", poster, "v_link", url, "v_poster", poster);
    }

    /** The fields of a multipart/form-data body: text parts as Strings, the `file` part as bytes. */
    private static Map<String, Object> multipart(HttpExchange exchange) throws IOException {
        Map<String, Object> form = new LinkedHashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = ApiServer.readAll(exchange.getRequestBody());
        if (at < 0) return form;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            form.put(name.group(1), headers.contains("filename=") ? raw : new String(raw, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The profile's review block: the latest three and the count (all of them: AllEvaluateAct). */
    private static Map<String, Object> reviews(ApiServer server, User him) {
        List<Object> all = OrderRoutes.reviews(server, him.id);
        return map("list", new ArrayList<>(all.subList(0, Math.min(3, all.size()))), "total", all.size());
    }
}
