package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's calls for settings, city list, block list, reports. */
public final class SettingRoutes {
    /** The cities the service runs in (reference data of the service, not user state). */
    static final List<String> CITIES = Arrays.asList("北京市", "上海市", "广州市", "深圳市", "杭州市", "南京市", "成都市",
            "重庆市", "武汉市", "西安市", "天津市", "苏州市", "长沙市", "郑州市", "厦门市", "青岛市");
    private static final int HOT = 8;
    /** Users who turned notifications off (on by default). */
    private static final java.util.Set<Integer> muted = new java.util.HashSet<>();
    /** Reports kept for review, oldest first: reporter, report_user_id, detail, pictures. */
    private static final List<Map<String, Object>> reports = new java.util.concurrent.CopyOnWriteArrayList<>();

    static void install(ApiServer server) {
        // every city of the service; hot = the cities with the most users living there
        server.route("mall/city/list", req -> {
            Map<String, Integer> living = new HashMap<>();
            for (ApiServer.User user : server.usersById.values()) living.merge(user.city, 1, Integer::sum);
            List<String> hot = new ArrayList<>();
            for (String city : CITIES) if (living.containsKey(city)) hot.add(city);
            hot.sort((a, b) -> living.get(b) - living.get(a));
            return ApiServer.map("data", cities(CITIES), "hot", cities(hot.subList(0, Math.min(HOT, hot.size()))));
        });
        server.route("user/is_notify", req -> notify(req.me()));
        // the app sends no value: each call flips the flag
        server.route("user/set_notify", req -> {
            if (!muted.remove(req.me().id)) muted.add(req.me().id);
            return notify(req.me());
        });
        // newest block first
        server.route("user/blacklist", req -> {
            List<Integer> ids = new ArrayList<>(req.me().blocked);
            Collections.reverse(ids);
            int size = Math.max(1, ApiServer.parseInt(req.params.get("page_num")));
            int from = (Math.max(1, ApiServer.parseInt(req.get("page"))) - 1) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = from; i < Math.min(ids.size(), from + size); i++) {
                ApiServer.User user = server.user(ids.get(i));
                list.add(ApiServer.map("user_id", user.id, "avatar", user.avatar, "nick_name", user.nickname));
            }
            return ApiServer.map("list", list);
        });
        server.route("user/report", req -> {
            ApiServer.User target = server.user(ApiServer.parseInt(req.get("report_user_id")));
            String detail = req.get("detail").trim();
            if (detail.isEmpty()) throw new ApiServer.Fail(10201, "请输入内容");
            if (detail.length() > 150) throw new ApiServer.Fail(10202, "内容不能超过150字");
            if (target.id == req.me().id) throw new ApiServer.Fail(10203, "不能举报自己");
            String pictures = req.params.getOrDefault("report_picture", "");
            // each picture is a file this user uploaded (its Qiniu key, as the upload answered it)
            for (String key : pictures.isEmpty() ? new String[0] : pictures.split(",")) {
                Map<String, Object> upload = ProfileRoutes.uploaded(key);
                if (upload == null || !upload.get("user_id").equals(req.me().id)) throw new ApiServer.Fail(10204, "图片未上传");
            }
            reports.add(ApiServer.map("reporter", req.me().id, "report_user_id", target.id, "detail", detail,
                    "pictures", pictures.isEmpty() ? List.of() : Arrays.asList(pictures.split(","))));
            return ApiServer.map("info", "success");
        });
    }

    private static Map<String, Object> notify(ApiServer.User user) {
        return ApiServer.map("is_notify", muted.contains(user.id) ? 0 : 1);
    }

    private static List<Map<String, Object>> cities(List<String> names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) list.add(ApiServer.map("city", name, "select", 0));
        return list;
    }

    /** The reports kept against a user (what a reviewer would read). */
    public static List<Map<String, Object>> reportsAgainst(int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> report : reports) if (report.get("report_user_id").equals(userId)) list.add(report);
        return list;
    }
}
