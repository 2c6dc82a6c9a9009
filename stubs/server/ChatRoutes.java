package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.hyphenate.chat.EMClient;

/**
 * The stand-in server's calls for chat groups, red packets, messages: a paid 驾到 order
 * (OrderRoutes) becomes a red packet split among the invited users, in a new group of them and its payer,
 * which the chat service is told of;
 * invited users get a system message, which message/total reports.
 */
@SuppressWarnings("unchecked")
final class ChatRoutes {
    /** A red packet is split so that each invited user can get at least this much (yuan). */
    static final int MIN_SHARE = 10;
    static final long EXPIRES_MS = 24 * 3600 * 1000L;

    static final class Group {
        String id, name;
        ApiServer.User owner;
        final List<ApiServer.User> members = new ArrayList<>();
    }

    static final class Packet {
        int id;
        Group group;
        final List<Long> cents = new ArrayList<>();
        final Map<Integer, Map<String, Object>> grabs = new LinkedHashMap<>();
        long created = System.currentTimeMillis();
    }

    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static final Map<Integer, Packet> packets = new LinkedHashMap<>();
    private static final Random random = new Random();

    static void install(ApiServer server) {
        server.route("message/total", req -> {
            long since = 0;
            try {
                since = Long.parseLong(req.params.get("last_req_time")) * 1000;
            } catch (RuntimeException e) {
                since = 0;
            }
            List<Map<String, Object>> mine = ProfileRoutes.messages(req.me());
            int fresh = 0;
            for (Map<String, Object> message : mine) if ((Long) message.get("at") > since) fresh++;
            Map<String, Object> last = mine.isEmpty() ? ApiServer.map("msg_content", "", "msg_time", "") : mine.get(mine.size() - 1);
            return ApiServer.map("sys", ApiServer.map("content", last.get("msg_content"), "msg_time", last.get("msg_time"), "has_new", fresh),
                    "last_query_time", System.currentTimeMillis() / 1000, "total_has_new", fresh);
        });
        server.route("coming/user_list", req -> {
            List<ApiServer.User> found = coming(server, req);
            int page = Math.max(1, ApiServer.parseInt(req.params.get("page")));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * 20; i < Math.min(found.size(), page * 20); i++) {
                ApiServer.User user = found.get(i);
                rows.add(ApiServer.map("id", user.id, "select", 0, "avatar", user.avatar, "nickname", user.nickname,
                        "age", MainRoutes.age(user.birthday), "gender", user.gender));
            }
            return ApiServer.map("max", max(req.params.get("money")), "user_count", found.size(), "user_list", ApiServer.map("data", rows));
        });
        // the paid 驾到 order (OrderRoutes' "pay", subject 17) and its sending belong to OrderRoutes: its
        // handler checks the order and marks it sent; here the group and the shares are made from it
        ApiServer.Handler orderSend = server.handler("coming/send_red_packet");
        server.route("coming/send_red_packet", req -> {
            ApiServer.User me = req.me();
            OrderRoutes.RedPacket order = OrderRoutes.packets
                    .get(ApiServer.parseInt(req.get("order_id")));
            Group group = new Group();
            group.owner = me;
            group.members.add(me);
            for (String id : req.get("ids").split(",")) {
                ApiServer.User user = server.user(ApiServer.parseInt(id.trim()));
                if (user != me && !group.members.contains(user)) group.members.add(user);
            }
            int invited = group.members.size() - 1;
            if (invited == 0) throw new ApiServer.Fail(13002, "请选人");
            if (order != null && invited > max(String.valueOf(order.amount))) throw new ApiServer.Fail(13003, "不能超过红包最大匹配人数");
            Map<String, Object> sent = (Map<String, Object>) orderSend.handle(req);
            group.id = String.valueOf(sent.get("group_id"));
            group.name = me.nickname + "的驾到群";
            groups.put(group.id, group);
            List<String> accounts = new ArrayList<>();
            for (ApiServer.User user : group.members) accounts.add(user.easemobAccount());
            // The group id is made here from the order's answer (group plus the packet id) and
            // handed to EMClient.createGroup, whereas with the Easemob chat service the service
            // creates a group and assigns its id.
            EMClient.createGroup(group.id, accounts);
            Packet packet = new Packet();
            packet.id = (Integer) sent.get("red_packet_id");
            packet.group = group;
            split(packet, Math.round(order.amount * 100), invited, "1".equals(req.params.get("type")));
            packets.put(packet.id, packet);
            for (ApiServer.User user : group.members) {
                if (user != me) notice(user, me.nickname + "邀请你加入" + group.name + "，快去抢红包吧");
            }
            return sent;
        });
        server.route("coming/group_detail", req -> {
            req.me();
            Group group = groups.get(req.get("group_id"));
            if (group == null) return ApiServer.map("status", 0, "name", "", "affiliations_count", 0);
            return ApiServer.map("status", 1, "name", group.name, "affiliations_count", group.members.size(),
                    "owner", ApiServer.map("id", group.owner.id, "easemob_account", group.owner.easemobAccount()));
        });
        server.route("coming/click_red_packet", req -> {
            Packet packet = packet(req);
            boolean expired = System.currentTimeMillis() - packet.created > EXPIRES_MS;
            return ApiServer.map("nickname", packet.group.owner.nickname, "is_expire", expired ? 1 : 0,
                    "is_grab", canGrab(packet, req.me()) && !expired ? 0 : 1);
        });
        server.route("coming/grab_red_packet", req -> {
            Packet packet = packet(req);
            ApiServer.User me = req.me();
            if (canGrab(packet, me) && System.currentTimeMillis() - packet.created <= EXPIRES_MS) {
                double amount = packet.cents.remove(0) / 100.0;
                server.bill(me, amount, "领取红包");
                packet.grabs.put(me.id, ApiServer.map("avatar", me.avatar, "nickname", me.nickname,
                        "created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "count", String.format("%.2f", amount)));
            }
            Map<String, Object> mine = packet.grabs.get(me.id);
            int total = packet.grabs.size() + packet.cents.size();
            return ApiServer.map("self", mine == null ? null : ApiServer.map("count", mine.get("count"), "avatar", me.avatar),
                    "title", packet.group.owner.nickname + "的红包，已领取" + packet.grabs.size() + "/" + total + "个",
                    "grab_list", new ArrayList<>(packet.grabs.values()));
        });
    }

    /** Leaves a system message for the user (the message centre lists it, message/total reports it). */
    static void notice(ApiServer.User user, String content) {
        ProfileRoutes.message(user, 100, "系统消息", content);
    }

    /** Others in the city matching sex (0 female, 1 male, else any) and the "from-to" age range. */
    private static List<ApiServer.User> coming(ApiServer server, ApiServer.Req req) {
        ApiServer.User me = req.me();
        String city = req.get("city");
        int sex = ApiServer.parseInt(req.get("sex"));
        String[] ages = req.get("age").split("-");
        int from = ages.length == 2 ? ApiServer.parseInt(ages[0]) : 0, to = ages.length == 2 ? ApiServer.parseInt(ages[1]) : 200;
        List<ApiServer.User> found = new ArrayList<>();
        for (ApiServer.User user : server.usersById.values()) {
            int age = MainRoutes.age(user.birthday);
            if (user != me && user.city.equals(city) && (sex > 1 || user.gender == sex) && age >= from && age <= to) found.add(user);
        }
        return found;
    }

    private static int max(String money) {
        try {
            return (int) (Double.parseDouble(money) / MIN_SHARE);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Equal shares (the remainder cent by cent to the first), or random ones of at least a cent each. */
    private static void split(Packet packet, long cents, int count, boolean lucky) {
        long left = cents;
        for (int i = count; i > 1; i--) {
            long share = lucky ? 1 + (long) (random.nextDouble() * (2 * left / i - 1)) : cents / count + (i == count ? cents % count : 0);
            packet.cents.add(share);
            left -= share;
        }
        packet.cents.add(left);
    }

    private static Packet packet(ApiServer.Req req) {
        Packet packet = packets.get(ApiServer.parseInt(req.get("red_packet_id")));
        if (packet == null || !packet.group.id.equals(req.get("group_id"))) throw new ApiServer.Fail(13004, "红包不存在");
        return packet;
    }

    /** Invited (not the payer), not yet grabbed, and shares left. */
    private static boolean canGrab(Packet packet, ApiServer.User user) {
        return packet.group.members.contains(user) && user != packet.group.owner && !packet.grabs.containsKey(user.id) && !packet.cents.isEmpty();
    }
}
