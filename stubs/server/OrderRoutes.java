package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.DoubleConsumer;

import server.ApiServer.Fail;
import server.ApiServer.User;

import static server.ApiServer.map;
import static server.ApiServer.parseInt;

/**
 * The stand-in server's calls for orders: publishing an order (order/issue), sign-ups
 * (order/grab, order/sign_up, order/list), choosing people, paying (the order part of "pay"; the
 * wallet's "pay" hands calls with use_balance on to this one), my orders and their actions, comments.
 * A published order waits for sign-ups; once chosen and paid it becomes one order row per chosen user
 * (type 2); a paid one-to-one service becomes a row of type 1. Rows: status 0 waiting for the other
 * side, 1 accepted, 2 finished, 3 refused, -1 cancelled. Money: paying takes it off the payer's
 * balance (or a billing service pays it), refusing/cancelling gives it back, finishing moves it to
 * the other side.
 */
final class OrderRoutes {
    static final int PAGE = 20;
    /** Seconds a published order takes sign-ups and a choice (30 min push + 20 min choosing), and to pay after choosing. */
    static final long OPEN_SECONDS = 3000, PAY_SECONDS = 600;

    /** A published order (发单). state: 0 open, 1 people chosen, 2 paid, -1 cancelled. */
    static final class Issue {
        int id, state, gender, total;
        User owner;
        String content, city, address, remark, startedAt, duration, price, mallId, chosen = "";
        long created, chosenAt;
        final Set<Integer> signUps = new LinkedHashSet<>();
    }

    /** An order between a payer (user) and the other side (seller), as my orders list it. */
    static final class Row {
        int id, type, status, isComment;
        User user, seller;
        double amount;
        String content, duration;
        Map<String, Object> comment;
    }

    /** A paid 加道 red packet: payer, amount, and (once sent) its receivers. */
    static final class RedPacket {
        int id, type;
        User owner;
        double amount;
        String city, ids;
        boolean sent;
    }

    private static final Map<Integer, Issue> issues = new LinkedHashMap<>();
    private static final Map<Integer, Row> rows = new LinkedHashMap<>();
    static final Map<Integer, RedPacket> packets = new LinkedHashMap<>();
    /** Comments by the reviewed user's id: user_id (reviewer), comment, score, create_time. */
    private static final Map<Integer, List<Map<String, Object>>> comments = new HashMap<>();
    /** Payments a billing service was asked for, by trade number: settled when it reports them paid. */
    private static final Map<String, Object[]> trades = new HashMap<>();
    private static int nextId = 1;

    static void install(ApiServer server) {
        server.route("order/issue", req -> {
            User me = req.me();
            if (me.vip <= 0 || me.vipStatus != 1) throw new Fail(12001, "开通会员后才能发单");
            Issue issue = new Issue();
            issue.owner = me;
            issue.content = req.get("content");
            issue.address = req.get("address");
            issue.startedAt = req.get("started_at");
            issue.price = req.get("price");
            if (issue.content.isEmpty() || issue.address.isEmpty() || issue.startedAt.isEmpty()) throw new Fail(12002, "订单信息不完整");
            int price = parseInt(issue.price);
            if (price < 200 || price > 99999) throw new Fail(12003, "价格须在200到99999元之间");
            issue.gender = parseInt(req.get("user_gender"));
            issue.total = Math.max(1, parseInt(req.params.get("total")));
            issue.city = req.params.getOrDefault("city", "");
            issue.remark = req.params.getOrDefault("remark", "");
            issue.duration = req.params.getOrDefault("duration", "");
            issue.mallId = req.params.getOrDefault("mall_id", "");
            issue.created = now();
            issue.id = nextId++;
            issues.put(issue.id, issue);
            // a grab-order reminder for everyone else in the order's city
            for (User user : server.usersById.values()) {
                if (user != me && !issue.city.isEmpty() && issue.city.equals(user.city)) {
                    ProfileRoutes.message(user, 102, "抢单提醒", me.nickname + "发布了新订单：" + issue.content);
                }
            }
            return map("order_id", issue.id);
        });
        // another user signs up to an open order (抢单)
        server.route("order/grab", req -> {
            User me = req.me();
            Issue issue = issue(req);
            if (issue.owner == me) throw new Fail(12004, "不能抢自己的订单");
            if (issue.signUps.contains(me.id)) throw new Fail(12005, "您已参与抢单，请等待结果");
            if (!open(issue)) throw new Fail(12006, "该订单已被抢");
            issue.signUps.add(me.id);
            return 1;
        });
        server.route("order/list", req -> {
            User me = req.me();
            String city = req.get("locate_city");
            List<Object> list = new ArrayList<>();
            for (Issue issue : reversed(issues.values())) {
                if (issue.owner == me || !issue.city.equals(city) || issue.state == -1) continue;
                boolean chosen = Arrays.asList(issue.chosen.split(",")).contains(String.valueOf(me.id));
                int partake = chosen ? 2 : !open(issue) ? 3 : issue.signUps.contains(me.id) ? 1 : 0;
                list.add(map("order_id", issue.id, "user_id", issue.owner.id, "nickname", issue.owner.nickname,
                        "avatar", issue.owner.avatar, "age", MainRoutes.age(issue.owner.birthday), "user_gender", issue.owner.gender,
                        "content", issue.content, "address", issue.address, "price", issue.price,
                        "start_time", new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(new Date(Long.parseLong(issue.startedAt) * 1000)),
                        "time", issue.duration, "invite_gender", issue.gender, "total", issue.total, "is_partake", partake));
            }
            return map("list", page(list, req));
        });
        // the owner's view of the sign-ups; status 3 once the order is cancelled or its time is up
        server.route("order/sign_up", req -> {
            Issue issue = mine(req);
            List<Object> list = new ArrayList<>();
            for (int id : issue.signUps) {
                User user = server.user(id);
                list.add(map("user_id", id, "nickname", user.nickname, "avatar", user.avatar, "user_gender", user.gender,
                        "age", String.valueOf(MainRoutes.age(user.birthday)), "video", ProfileEditRoutes.video(user)));
            }
            int status = issue.state == -1 || issue.state == 0 && !open(issue) ? 3 : issue.state;
            return map("status", status, "push_num", server.usersById.size() - 1, "list", list);
        });
        server.route("order/choose_user_com", req -> {
            Issue issue = mine(req);
            if (!open(issue)) throw new Fail(12007, "选人超时，请重新发单");
            Set<String> ids = new LinkedHashSet<>(Arrays.asList(req.get("choose_users").split(",")));
            for (String id : ids) {
                if (!issue.signUps.contains(parseInt(id))) throw new Fail(12008, "所选用户未报名");
            }
            issue.chosen = String.join(",", ids);
            issue.chosenAt = now();
            issue.state = 1;
            return map("info", "success");
        });
        // cancels a published order not yet paid, or a paid one's waiting row (money back)
        server.route("order/cancel", req -> {
            User me = req.me();
            int id = parseInt(req.get("order_id"));
            Issue issue = issues.get(id);
            if (issue != null) {
                if (issue.owner != me) throw new Fail(12009, "订单不存在");
                if (issue.state == 2) throw new Fail(12010, "订单已支付");
                issue.state = -1;
                return 1;
            }
            Row row = row(req, me, true, 0);
            if (row.type != 2) throw new Fail(12009, "订单不存在");
            row.status = -1;
            server.bill(me, row.amount, "订单取消退款");
            return 1;
        });
        server.route("order/oneToOneCancel", req -> {
            Row row = row(req, req.me(), true, 0);
            if (row.type != 1) throw new Fail(12009, "订单不存在");
            row.status = -1;
            server.bill(row.user, row.amount, "订单取消退款");
            return 1;
        });
        server.route("order/oneToOneAccept", req -> {
            row(req, req.me(), false, 0).status = 1;
            return 1;
        });
        server.route("order/oneToOneReject", req -> {
            Row row = row(req, req.me(), false, 0);
            row.status = 3;
            server.bill(row.user, row.amount, "订单被拒退款");
            return 1;
        });
        server.route("order/oneToOneConfirm", req -> {
            Row row = row(req, req.me(), true, 1);
            if (parseInt(req.get("seller_id")) != row.seller.id) throw new Fail(12009, "订单不存在");
            row.status = 2;
            server.bill(row.seller, row.amount, "订单收入");
            return 1;
        });
        server.route("user/order_list", req -> {
            User me = req.me();
            List<Object> list = new ArrayList<>();
            for (Row row : reversed(rows.values())) {
                if (row.user != me && row.seller != me) continue;
                User other = row.user == me ? row.seller : row.user;
                list.add(map("id", row.id, "type", row.type, "user_id", row.user.id, "seller_id", row.seller.id,
                        "price", WalletRoutes.money(row.amount), "status", row.status, "is_comment", row.isComment,
                        "content", row.content, "duration", row.duration, "comment", row.comment,
                        "user", map("id", other.id, "phone", other.phone, "easemob_account", other.easemobAccount(),
                                "nickname", other.nickname, "avatar", other.avatar, "age", MainRoutes.age(other.birthday), "gender", other.gender)));
            }
            return map("data", page(list, req));
        });
        server.route("comment/pub", req -> {
            User me = req.me();
            Row row = row(req, me, true, 2);
            if (row.isComment != 0) throw new Fail(12011, "已评价过");
            if (parseInt(req.get("comment_user_id")) != row.seller.id) throw new Fail(12009, "订单不存在");
            String text = req.get("comment");
            if (text.trim().isEmpty()) throw new Fail(12012, "请输入评论");
            int score = Math.max(0, Math.min(5, parseInt(req.get("score"))));
            row.isComment = 1;
            row.comment = map("comment", text, "score", score);
            comments.computeIfAbsent(row.seller.id, k -> new ArrayList<>()).add(map("user_id", me.id, "comment", text,
                    "score", score, "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date())));
            return 1;
        });
        server.route("comment/list", req -> {
            req.me();
            List<Object> list = reviews(server, parseInt(req.get("profile_user_id")));
            int[] stars = new int[6];
            double sum = 0;
            for (Object c : list) {
                int score = (Integer) ((Map<?, ?>) c).get("score");
                stars[Math.max(1, score)]++;
                sum += score;
            }
            int n = list.size();
            Map<String, Object> score = map("average", String.format(Locale.ROOT, "%.1f", n == 0 ? 0 : sum / n));
            String[] names = {"", "one", "two", "three", "four", "five"};
            for (int s = 5; s >= 1; s--) score.put(names[s], String.format(Locale.ROOT, "%.2f", n == 0 ? 0.0 : stars[s] / (double) n));
            return map("score", score, "total", n, "list", page(list, req));
        });

        // the order part of "pay" (OrderPayAct always sends use_balance): subject 1 one-to-one, 2 published order, 17 加道
        server.route("pay", req -> pay(server, req));
        // a billing service's notice that a trade was paid (the Alipay stand-in calls its notify_url)
        server.route("order/pay_notify", req -> {
            Object[] trade = trades.remove(req.get("out_trade_no"));
            if (trade == null) throw new Fail(12013, "交易不存在");
            User payer = (User) trade[1];
            ((DoubleConsumer) trade[0]).accept(Math.min(payer.balance, (Double) trade[2]));
            return "success";
        });
        server.route("coming/send_red_packet", req -> {
            User me = req.me();
            RedPacket packet = packets.get(parseInt(req.get("order_id")));
            if (packet == null || packet.owner != me) throw new Fail(12009, "订单不存在");
            if (packet.sent) throw new Fail(12014, "红包已发出");
            for (String id : req.get("ids").split(",")) server.user(parseInt(id));
            packet.sent = true;
            packet.ids = req.get("ids");
            packet.type = parseInt(req.params.get("type"));
            packet.city = req.params.getOrDefault("city", "");
            return map("group_id", "group" + packet.id, "red_packet_id", packet.id);
        });
    }

    private static Object pay(ApiServer server, ApiServer.Req req) {
        User me = req.me();
        int subject = parseInt(req.get("subject_id"));
        double amount;
        int orderId; // what the paid trade settles into, known before it is paid
        DoubleConsumer settle;
        if (subject == 1) {
            String serviceId = req.get("service_id");
            User seller = null;
            Map<String, Object> service = null;
            for (User user : server.usersById.values()) {
                for (Map<String, Object> s : ProfileEditRoutes.services(user)) {
                    if (serviceId.equals(s.get("id"))) {
                        seller = user;
                        service = s;
                    }
                }
            }
            if (seller == null) throw new Fail(12015, "服务不存在");
            if (seller == me) throw new Fail(12016, "不能预约自己的服务");
            if (parseInt(req.params.get("is_assign")) == 1 && (me.vip != 2 || me.vipStatus != 1)) throw new Fail(12017, "黑卡会员才能指定");
            int unit = parseInt(String.valueOf(service.get("price")));
            amount = Double.parseDouble(req.get("price"));
            if (unit <= 0 || amount < unit || amount > 99999 || amount % unit != 0) throw new Fail(12018, "金额不正确");
            User other = seller;
            String content = req.params.getOrDefault("content", String.valueOf(service.get("service")));
            String duration = req.params.getOrDefault("duration", "");
            int id = orderId = nextId++;
            settle = fromBalance -> {
                server.bill(me, -fromBalance, "预约服务");
                addRow(id, 1, me, other, amount, content, duration);
            };
        } else if (subject == 2) {
            Issue issue = issues.get(parseInt(req.get("order_id")));
            if (issue == null || issue.owner != me) throw new Fail(12009, "订单不存在");
            if (issue.state != 1 || !issue.chosen.equals(req.get("pay_order"))) throw new Fail(12019, "请先选人");
            if (now() - issue.chosenAt > PAY_SECONDS) throw new Fail(12020, "支付超时，请重新发单");
            double each = Double.parseDouble(issue.price);
            amount = each * issue.chosen.split(",").length;
            orderId = issue.id;
            settle = fromBalance -> {
                server.bill(me, -fromBalance, "发单支付");
                issue.state = 2;
                for (String id : issue.chosen.split(",")) addRow(nextId++, 2, me, server.user(parseInt(id)), each, issue.content, issue.duration + "小时");
            };
        } else if (subject == 17) {
            amount = Double.parseDouble(req.get("price"));
            if (amount < 10 || amount > 20000) throw new Fail(12021, "红包金额须在10到20000元之间");
            int id = orderId = nextId++;
            settle = fromBalance -> {
                server.bill(me, -fromBalance, "加道红包");
                RedPacket packet = new RedPacket();
                packet.id = id;
                packet.owner = me;
                packet.amount = amount;
                packets.put(packet.id, packet);
            };
        } else {
            throw new Fail(11002, "无效的支付项目");
        }
        if (parseInt(req.get("use_balance")) == 1 && me.balance >= amount) {
            settle.accept(amount);
            return map("pay_type", 0, "order_id", orderId);
        }
        // the rest goes to a billing service; the balance part is taken when it reports the trade paid
        double fromBalance = parseInt(req.get("use_balance")) == 1 ? me.balance : 0;
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
        trades.put(tradeNo, new Object[]{settle, me, fromBalance});
        String channel = req.get("pay_channel");
        if (channel.equals("alipay")) {
            Map<String, String> notice = new HashMap<>();
            notice.put("out_trade_no", tradeNo);
            String notify = server.url() + "order/pay_notify?out_trade_no=" + tradeNo + "&sign=" + ApiServer.sign(notice);
            // The order string carries only out_trade_no, total_amount, subject and notify_url,
            // unsigned. The string that Alipay's app payment expects also carries app_id, method,
            // charset, sign_type, timestamp, version and the fields in biz_content, and it is
            // signed.
            return map("pay_type", 2, "order_id", orderId, "alipay_info", "out_trade_no=" + tradeNo + "&total_amount="
                    + WalletRoutes.money(amount - fromBalance) + "&subject=" + subject + "&notify_url=" + URLEncoder.encode(notify, StandardCharsets.UTF_8));
        }
        if (!channel.equals("wechat")) throw new Fail(11003, "不支持的支付方式");
        String nonce = UUID.randomUUID().toString().substring(0, 16);
        String time = String.valueOf(now());
        Map<String, String> prepay = new HashMap<>();
        prepay.put("prepayid", tradeNo);
        prepay.put("noncestr", nonce);
        prepay.put("timestamp", time);
        // appid and partnerid are empty, and prepayid is the local trade number. WeChat Pay's app
        // payment takes the merchant's appid and partnerid and a prepayid issued by its unified
        // order. Its sign covers all of these fields, while here only prepayid, noncestr and
        // timestamp go into ApiServer.sign.
        return map("pay_type", 1, "order_id", orderId, "wechat_info", map("appid", "", "partnerid", "", "prepayid", tradeNo,
                "package_value", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", ApiServer.sign(prepay)));
    }

    private static void addRow(int id, int type, User user, User seller, double amount, String content, String duration) {
        Row row = new Row();
        row.id = id;
        row.type = type;
        row.user = user;
        row.seller = seller;
        row.amount = amount;
        row.content = content;
        row.duration = duration;
        rows.put(row.id, row);
    }

    /** Open to sign-ups and choosing: not yet chosen, cancelled or past its time. */
    private static boolean open(Issue issue) {
        return issue.state == 0 && now() - issue.created <= OPEN_SECONDS;
    }

    private static Issue issue(ApiServer.Req req) {
        Issue issue = issues.get(parseInt(req.get("order_id")));
        if (issue == null || issue.state == -1) throw new Fail(12009, "订单不存在");
        return issue;
    }

    private static Issue mine(ApiServer.Req req) {
        Issue issue = issues.get(parseInt(req.get("order_id")));
        if (issue == null || issue.owner != req.me()) throw new Fail(12009, "订单不存在");
        return issue;
    }

    /** The order row named by order_id, where the caller is its payer (or else its other side) and it has the given status. */
    private static Row row(ApiServer.Req req, User me, boolean payer, int status) {
        Row row = rows.get(parseInt(req.get("order_id")));
        if (row == null || (payer ? row.user : row.seller) != me) throw new Fail(12009, "订单不存在");
        if (row.status != status) throw new Fail(12022, "订单状态已改变");
        return row;
    }

    private static List<Object> page(List<Object> list, ApiServer.Req req) {
        int from = Math.max(0, parseInt(req.params.get("page")) - 1) * PAGE;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
    }

    private static <T> List<T> reversed(java.util.Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        java.util.Collections.reverse(list);
        return list;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The waiting published order of a user, for user/has_waiting_order: null when none. */
    static synchronized Map<String, Object> waitingOrder(User user) {
        for (Issue issue : reversed(issues.values())) {
            if (issue.owner != user || !(open(issue) || issue.state == 1)) continue;
            return map("is_choice", issue.state == 1 ? 1 : 0, "order", map("orderId", issue.id, "choose_users", issue.chosen,
                    "time", issue.state == 1 ? issue.chosenAt : issue.created, "price", parseInt(issue.price),
                    "content", issue.content, "city", issue.city));
        }
        return null;
    }
    /** A user's reviews, newest first, each with its writer's face. */
    static List<Object> reviews(ApiServer server, int userId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : reversed(comments.getOrDefault(userId, new ArrayList<>()))) {
            User user = server.user((Integer) c.get("user_id"));
            Map<String, Object> item = new LinkedHashMap<>(c);
            item.putAll(map("nickname", user.nickname, "avatar", user.avatar, "gender", user.gender, "age", MainRoutes.age(user.birthday)));
            list.add(item);
        }
        return list;
    }
}
