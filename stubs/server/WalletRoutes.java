package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** The stand-in server's calls for wallet, bills, recharge, Alipay binding, withdrawal, VIP. */
final class WalletRoutes {
    /** The server's price lists: recharge amounts by subject id, elite VIP plans by id (months, price). */
    static final Map<Integer, Integer> RECHARGE = new LinkedHashMap<>();
    static final Map<Integer, int[]> VIP_PLANS = new LinkedHashMap<>();
    static final String WITHDRAW_RATIO = "0.1";
    static final double BLACK_CARD_BALANCE = 10000;
    static final int BILL_PAGE = 20;

    static {
        for (int amount : new int[]{100, 500, 1000, 5000, 10000}) RECHARGE.put(100 + RECHARGE.size() + 1, amount);
        VIP_PLANS.put(201, new int[]{1, 30});
        VIP_PLANS.put(202, new int[]{12, 298});
    }

    /** A payment the server asked a billing service for; settled once that service reports it paid. */
    private static final class Trade {
        final int userId;
        final int subjectId;
        boolean paid;

        Trade(int userId, int subjectId) {
            this.userId = userId;
            this.subjectId = subjectId;
        }
    }

    static void install(ApiServer server) {
        // elite VIP expiry per user id (the black card does not expire)
        Map<Integer, LocalDate> vipExpire = new HashMap<>();
        // bound Alipay account and real name per user id
        Map<Integer, String[]> alipay = new HashMap<>();
        Map<String, Trade> trades = new HashMap<>();

        server.route("user/vip_status", req -> {
            ApiServer.User me = me(req, vipExpire);
            LocalDate expire = vipExpire.get(me.id);
            return ApiServer.map("vip", me.vip, "status", me.vipStatus, "vip_expire",
                    expire == null ? "" : expire.getYear() + "-" + expire.getMonthValue() + "-" + expire.getDayOfMonth());
        });
        server.route("wallet/balance", req -> ApiServer.map("balance", money(req.me().balance)));
        server.route("user/is_black_vip", req -> {
            ApiServer.User me = me(req, vipExpire);
            return me.vip == 2 && me.vipStatus == 1 ? 1 : 0;
        });
        server.route("user/apply_black_vip", req -> {
            ApiServer.User me = req.me();
            if (me.balance < BLACK_CARD_BALANCE) throw new ApiServer.Fail(11001, "余额达到￥10000即可申请,请先充值~~");
            me.vip = 2;
            me.vipStatus = 1;
            return 1;
        });

        server.route("wallet/subject_list", req -> {
            List<Object> list = new ArrayList<>();
            RECHARGE.forEach((id, amount) -> list.add(ApiServer.map("id", id, "price", String.valueOf(amount))));
            return ApiServer.map("subject_list", list);
        });
        server.route("wallet/buy_vip_list", req -> {
            List<Object> list = new ArrayList<>();
            VIP_PLANS.forEach((id, plan) -> list.add(ApiServer.map("id", id, "price", String.valueOf(plan[1]), "content", plan[0] + "个月")));
            return ApiServer.map("vip_list", list);
        });

        // "pay" is shared with the order payments (OrderPayAct), which always send use_balance:
        // those go on to the handler the order routes installed before this one.
        ApiServer.Handler orderPay = server.handler("pay");
        server.route("pay", req -> {
            if (req.params.containsKey("use_balance")) {
                if (orderPay == null) throw new ApiServer.Fail(404, "unknown call pay");
                return orderPay.handle(req);
            }
            ApiServer.User me = req.me();
            int subject = ApiServer.parseInt(req.get("subject_id"));
            // the amount comes from the price list, never from the price the client sends
            Integer amount = RECHARGE.containsKey(subject) ? RECHARGE.get(subject)
                    : VIP_PLANS.containsKey(subject) ? Integer.valueOf(VIP_PLANS.get(subject)[1]) : null;
            if (amount == null) throw new ApiServer.Fail(11002, "无效的支付项目");
            String tradeNo = UUID.randomUUID().toString().replace("-", "");
            trades.put(tradeNo, new Trade(me.id, subject));
            String channel = req.get("pay_channel");
            if (channel.equals("alipay")) {
                Map<String, String> notice = new HashMap<>();
                notice.put("out_trade_no", tradeNo);
                String notify = server.url() + "alipay/notify?out_trade_no=" + tradeNo + "&sign=" + ApiServer.sign(notice);
                // alipay_info is a plain query string holding the trade number, amount, subject
                // and notify URL. Alipay's app payment instead takes an order string that carries
                // the app id, biz_content, method and an RSA signature.
                return ApiServer.map("pay_type", 2, "order_id", trades.size(), "alipay_info",
                        "out_trade_no=" + tradeNo + "&total_amount=" + amount + "&subject=" + subject
                                + "&notify_url=" + URLEncoder.encode(notify, StandardCharsets.UTF_8));
            }
            if (!channel.equals("wechat")) throw new ApiServer.Fail(11003, "不支持的支付方式");
            String nonce = UUID.randomUUID().toString().substring(0, 16);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            Map<String, String> prepay = new HashMap<>();
            prepay.put("prepayid", tradeNo);
            prepay.put("noncestr", nonce);
            prepay.put("timestamp", time);
            // The WeChat fields copy the app payment parameter names, but appid and partnerid are
            // empty and the sign covers only prepayid, noncestr and timestamp through
            // ApiServer.sign. WeChat Pay signs all six fields, package and both ids included, with
            // the merchant key.
            return ApiServer.map("pay_type", 1, "order_id", trades.size(), "wechat_info", ApiServer.map("appid", "",
                    "partnerid", "", "prepayid", tradeNo, "package_value", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", time, "sign", ApiServer.sign(prepay)));
        });
        // Alipay's asynchronous notice that a trade was paid (the Alipay stand-in sends it only
        // for a paid order): credits the recharge or the VIP time once.
        server.route("alipay/notify", req -> {
            // Only out_trade_no is read here. Alipay's real asynchronous notice is a signed POST
            // that also carries trade_status and total_amount, which this route does not check
            // before crediting.
            Trade trade = trades.get(req.get("out_trade_no"));
            if (trade == null) throw new ApiServer.Fail(11004, "交易不存在");
            if (trade.paid) return "success";
            trade.paid = true;
            ApiServer.User user = server.user(trade.userId);
            if (RECHARGE.containsKey(trade.subjectId)) {
                server.bill(user, RECHARGE.get(trade.subjectId), "充值");
            } else {
                LocalDate from = vipExpire.getOrDefault(user.id, LocalDate.now());
                if (from.isBefore(LocalDate.now())) from = LocalDate.now();
                vipExpire.put(user.id, from.plusMonths(VIP_PLANS.get(trade.subjectId)[0]));
                if (user.vip != 2) user.vip = 1;
                user.vipStatus = 1;
            }
            return "success";
        });

        server.route("wallet/detail", req -> {
            List<Map<String, Object>> bills = req.me().bills;
            int page = Math.max(1, ApiServer.parseInt(req.get("page")));
            List<Object> rows = new ArrayList<>();
            for (int i = bills.size() - 1 - (page - 1) * BILL_PAGE; i >= 0 && rows.size() < BILL_PAGE; i--) rows.add(bills.get(i));
            return ApiServer.map("data", rows);
        });
        server.route("wallet/bind_alipay", req -> {
            ApiServer.User me = req.me();
            if (req.get("act").equals("bind")) {
                String account = req.params.getOrDefault("alipay_account", "").trim();
                String name = req.params.getOrDefault("real_name", "").trim();
                if (account.isEmpty()) throw new ApiServer.Fail(11005, "请输入支付宝账号");
                if (name.isEmpty()) throw new ApiServer.Fail(11006, "请输入您真实姓名");
                alipay.put(me.id, new String[]{account, name});
            } else if (!req.get("act").equals("check")) {
                throw new ApiServer.Fail(10002, "无效的操作");
            }
            String[] bound = alipay.get(me.id);
            return ApiServer.map("alipay_account", bound == null ? "" : bound[0], "withdraw_ratio", WITHDRAW_RATIO);
        });
        server.route("wallet/withdraw", req -> {
            ApiServer.User me = req.me();
            int count = ApiServer.parseInt(req.get("count"));
            if (!alipay.containsKey(me.id)) throw new ApiServer.Fail(11007, "请先绑定支付宝");
            if (count < 100) throw new ApiServer.Fail(11008, "提现金额不能少于100元");
            if (count > 10000) throw new ApiServer.Fail(11009, "提现金额不能大于10000元");
            if (count > me.balance) throw new ApiServer.Fail(11010, "余额不足");
            server.bill(me, -count, "提现");
            return ApiServer.map("count", String.valueOf(count),
                    "fee", money(count * Double.parseDouble(WITHDRAW_RATIO)), "alipay_account", alipay.get(me.id)[0]);
        });
    }

    /** The caller, with an elite VIP whose time has run out marked inactive. */
    private static ApiServer.User me(ApiServer.Req req, Map<Integer, LocalDate> vipExpire) {
        ApiServer.User me = req.me();
        LocalDate expire = vipExpire.get(me.id);
        if (me.vip == 1 && expire != null && expire.isBefore(LocalDate.now())) me.vipStatus = 0;
        return me;
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
