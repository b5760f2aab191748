// Stands in for the rider app's backend server: the endpoints the app calls.
package stubserver;

import stubserver.State.*;

import java.util.*;

final class Api {
    static final class Err extends RuntimeException {
        final String code;
        Err(String code, String msg) { super(msg); this.code = code; }
    }
    record Upload(String name, byte[] data) {}
    record Req(Map<String, String> p, List<Upload> files) {
        String get(String key) { return p.get(key); }
        String need(String msg, String key) {
            String v = get(key);
            if (v == null || v.trim().isEmpty()) throw fail(msg);
            return v.trim();
        }
        int page() { return Math.max(1, num(get("pageNum"), 1)); }
        int size() { return Math.max(1, num(get("pageSize"), 10)); }
        double[] loc() {
            String lng = get("longitude"), lat = get("latitude"), l = get("location");
            if ((lng == null || lat == null) && l != null && l.contains(",")) { lng = l.split(",")[0]; lat = l.split(",")[1]; }
            try {
                double x = Double.parseDouble(lng.trim()), y = Double.parseDouble(lat.trim());
                return x == 0 && y == 0 ? null : new double[]{y, x};
            } catch (Exception e) { return null; }
        }
    }
    interface H { Object run(Req r); }

    final State s;
    final Map<String, H> routes = new HashMap<>();
    private final Random rnd = new Random();

    Api(State s) {
        this.s = s;
        // login, register, password
        routes.put("/app/passwordLogin", r -> {
            Rider x = s.byPhone(r.need("请输入手机号", "riderPhone"));
            if (x == null || !x.password.equals(r.get("riderPassword"))) throw fail("账号或密码错误");
            return login(x, r);
        });
        routes.put("/app/phoneLogin", r -> {
            String phone = r.need("请输入手机号", "riderPhone");
            Rider x = s.byPhone(phone);
            if (x == null) throw fail("该手机号未注册");
            useCode(phone, r);
            return login(x, r);
        });
        routes.put("/app/getMobileValidateCode", r -> {
            String phone = r.need("请输入手机号", "mobile");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            String code = String.format("%06d", rnd.nextInt(1_000_000));
            s.sms.put(phone, new String[]{code, "" + (System.currentTimeMillis() + s.seed.config.smsMinutes * State.MIN)});
            // The code is only printed to this process's standard output and no text message
            // reaches the phone, so a tester reads it from the console.
            System.out.println("SMS code for " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        routes.put("/app/resetPassword", r -> {
            String phone = r.need("请输入手机号", "riderPhone");
            Rider x = s.byPhone(phone);
            if (x == null) throw fail("该手机号未注册");
            String pw = r.need("请输入新密码", "password");
            useCode(phone, r);
            x.password = pw;
            x.token = null;
            return ok("重置成功", null);
        });
        routes.put("/app/register", r -> {
            String phone = r.need("请输入手机号", "riderPhone");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (s.byPhone(phone) != null) throw fail("该手机号已注册");
            String pw = r.need("请输入密码", "riderPassword");
            useCode(phone, r);
            Rider x = new Rider();
            x.riderCode = "R" + (10000 + s.riders.size() + 1);
            while (s.riders.containsKey(x.riderCode)) x.riderCode += "1";
            x.phone = phone;
            x.password = pw;
            x.rider_name = "骑手" + phone.substring(7);
            s.riders.put(x.riderCode, x);
            return ok("注册成功", null);
        });
        routes.put("/app/my/updatePassword", r -> {
            Rider x = auth(r);
            if (!x.password.equals(r.get("oldPassword"))) throw fail("原密码错误");
            x.password = r.need("请输入新密码", "newPassword");
            return ok("修改成功", null);
        });
        routes.put("/app/loginOut", r -> {
            Rider x = s.riders.get(r.get("riderCode"));
            if (x == null) throw fail("用户不存在");
            x.token = null;
            x.isOrder = 0;
            return ok("退出成功", null);
        });
        // home and grabbing
        routes.put("/app/index/getIsAuthNewsCount", r -> {
            Rider x = auth(r);
            return ok("", m("bondBalance", x.bondBalance, "isTest", x.isTest, "relationShopNum", s.relationShopNum(x), "riderIsAuth", x.idAuth,
                    "isAuth", s.certified(x) ? 1 : 0, "riderCode", x.riderCode, "newsCount", s.unread(x), "isOrder", x.isOrder));
        });
        routes.put("/app/index/updateIsOrder", r -> {
            Rider x = auth(r);
            boolean on = "1".equals(r.get("isOrder"));
            if (on && !s.certified(x)) throw fail("请先完成认证");
            x.isOrder = on ? 1 : 0;
            return ok("修改成功", null);
        });
        H pool = r -> {
            Rider x = auth(r);
            double[] at = r.loc();
            List<Map<String, Object>> l = new ArrayList<>();
            if (x.isOrder == 1) for (Order o : s.orders.values()) {
                Relation rel = s.relation(x, o.shop_unique);
                if (o.assigned || o.grabDeadline < System.currentTimeMillis() || rel != null && rel.status == 1) continue;
                l.add(put(order(o, at), "totalDate", (int) ((o.grabDeadline - System.currentTimeMillis()) / 1000)));
            }
            l.sort(Comparator.comparingInt(a -> (Integer) a.get("rider_shop_distance")));
            return ok("", page(l, r));
        };
        routes.put("/app/index/queryRiderDeliveyList", pool);
        routes.put("/app/index/pendingOrderList", pool);
        routes.put("/app/index/pendingOrder", r -> {
            auth(r);
            Order o = grabbable(r);
            double[] at = r.loc();
            Map<String, Object> v = order(o, at);
            int d = (Integer) v.get("rider_shop_distance");
            boolean far = at != null && d > s.seed.config.outDistanceKm * 1000;
            return ok("", put(v, "order_time", State.time(o.created), "take_time", o.take_time, "outDistanceOrder", far ? 1 : 0,
                    "outDistanceMsg", far ? String.format("距离店铺%.1f公里，超出接单范围，确定抢单吗？", d / 1000.0) : ""));
        });
        routes.put("/app/index/robbing", r -> {
            Rider x = auth(r);
            Order o = grabbable(r);
            if (!s.certified(x)) throw fail("请先完成认证");
            if (x.isOrder != 1) throw fail("休息中，不能抢单");
            Relation rel = s.relation(x, o.shop_unique);
            if (rel != null && rel.status == 1) throw fail("该店铺已被拉黑");
            Delivery d = new Delivery();
            d.id = s.seq++;
            d.code = "D" + (100000 + d.id);
            d.o = o;
            d.rider = x.riderCode;
            d.status = 1;
            d.orderTime = System.currentTimeMillis();
            d.deadline = d.orderTime + o.time_prediction * State.MIN;
            o.assigned = true;
            s.deliveries.add(d);
            s.message(x.riderCode, 1, "您已抢到订单" + o.order_num + "，请尽快前往" + s.shops.get(o.shop_unique).shop_name + "取货", d.code);
            return ok("抢单成功", null);
        });
        // delivery flow
        routes.put("/app/index/pickupOrderList", r -> ok("", page(rows(auth(r), r.loc(), 1, 2), r)));
        routes.put("/app/index/deliveryOrderList", r -> ok("", page(rows(auth(r), r.loc(), 3), r)));
        routes.put("/app/index/updateRiderDeliver", r -> {
            Rider x = auth(r);
            Delivery d = delivery(x, r.get("deliveryRiderCode"), r.get("orderNum"));
            String to = r.need("缺少配送状态", "riderDeliveryStatus");
            long now = System.currentTimeMillis();
            switch (to) {
                case "2": step(d, 1); d.status = 2; d.arriveTime = now; return ok("已确认到店", null);
                case "3": step(d, 2); d.status = 3; d.takeTime = now; return ok("已确认取货", null);
                case "4":
                    step(d, 3);
                    d.status = 4;
                    d.endTime = now;
                    d.deduct = overdue(d);
                    s.ledger(x, d.o.rider_delivery_price - d.deduct, "+", "配送收入", d.o.order_num, "已到账");
                    s.message(x.riderCode, 1, "订单" + d.o.order_num + "已送达，配送收入已到账", d.code);
                    return ok("已确认送达", null);
                case "5":
                    if (d.status != 1 && d.status != 2) throw fail("订单状态已变更");
                    d.status = 5;
                    d.cancelTime = d.punishTime = now;
                    d.behavior = "骑手取消配送";
                    d.deductScore = s.seed.config.cancelScore;
                    d.deductAccount = s.seed.config.cancelAccount;
                    d.appealTime = s.seed.config.appealHours;
                    s.credit(x, 1, d.deductScore, "取消配送 " + d.o.order_num);
                    s.ledger(x, d.deductAccount, "-", "取消订单扣款", d.o.order_num, "已扣除");
                    d.o.assigned = false;
                    d.o.grabDeadline = Math.max(d.o.grabDeadline, now + d.o.grab_minutes * State.MIN);
                    s.message(x.riderCode, 1, "订单" + d.o.order_num + "已取消，扣除信用分" + d.deductScore + "分", d.code);
                    return ok("订单已取消", null);
                default: throw fail("配送状态不正确");
            }
        });
        routes.put("/app/index/newLinePlanning", r -> {
            Rider x = auth(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Delivery d : s.deliveriesOf(x, 3)) l.add(m("type", 1, "longitude", d.o.shipping_longitude, "latitude", d.o.shipping_latitude));
            for (Delivery d : s.deliveriesOf(x, 1, 2)) {
                Shop sh = s.shops.get(d.o.shop_unique);
                l.add(m("type", 0, "longitude", sh.longitude, "latitude", sh.latitude));
                l.add(m("type", 1, "longitude", d.o.shipping_longitude, "latitude", d.o.shipping_latitude));
            }
            if (l.isEmpty()) throw fail("暂无配送中的订单");
            return ok("", l);
        });
        routes.put("/app/index/linePlanning", r -> {
            Rider x = auth(r);
            return ok("", rows(x, null, 1, 2, 3));
        });
        routes.put("/app/my/getDeliveryRider", r -> {
            Rider x = auth(r);
            Delivery d = delivery(x, r.get("deliveryRiderCode"), r.get("deliveryRiderCode"));
            return ok("", put(row(d, null), "id", d.id, "create_time", State.time(d.o.created), "update_time", State.time(Math.max(d.orderTime, Math.max(d.endTime, d.cancelTime))),
                    "take_time", State.time(d.takeTime), "user_comment", d.userComment, "shop_comment", d.shopComment, "total_date", d.o.time_prediction,
                    "rider_code", d.rider, "order_time", State.time(d.orderTime), "fail_reason", "", "behavior", d.behavior, "abnormity_desc", "",
                    "deduct_score", d.deductScore, "deduct_account", d.deductAccount, "is_normal", d.punishTime == 0 ? 0 : 1,
                    "cancel_time", State.time(d.cancelTime), "punish_time", State.time(d.punishTime)));
        });
        // personal centre
        routes.put("/app/my/myIndexInfo", r -> {
            Rider x = auth(r);
            double todayIncome = x.account.stream().filter(l -> "+".equals(l.sign) && "配送收入".equals(l.describes) && State.today(l.time)).mapToDouble(l -> l.amount).sum();
            Level lv = s.level(x);
            return ok("", m("code", x.riderCode, "is_auth", x.idAuth, "rider_name", x.rider_name, "total_order_num", s.completed(x),
                    "credit_score", s.creditScore(x), "rider_phone", x.phone, "rider_id_card_img", x.rider_id_card_img_front, "head_img", x.head_img,
                    "rider_sex", x.rider_sex, "today_order_num", (int) s.deliveriesOf(x, 4, 7).stream().filter(d -> State.today(d.endTime)).count(),
                    "account_balance", money(s.balance(x)), "level_name", lv.name, "stay_balance", money(todayIncome), "level", lv.level,
                    "rider_id_card_img_front", x.rider_id_card_img_front, "rider_id_card_img_black", x.rider_id_card_img_black));
        });
        routes.put("/app/my/updatePhone", r -> {
            Rider x = auth(r);
            String phone = r.need("请输入手机号", "riderPhone");
            if (s.byPhone(phone) != null) throw fail("该手机号已被使用");
            useCode(phone, r);
            x.phone = phone;
            return ok("修改成功", null);
        });
        routes.put("/app/my/updateHeadImg", r -> {
            Rider x = auth(r);
            Upload f = r.files.stream().filter(u -> u.name().equals("file")).findFirst().orElseThrow(() -> fail("请选择图片"));
            x.head_img = "upload/head/" + x.riderCode + "_" + s.seq++ + ".jpg";
            s.files.put("/" + x.head_img, f.data());
            return ok("上传成功", null);
        });
        routes.put("/app/my/getMyDeliveryList", r -> {
            Rider x = auth(r);
            List<Map<String, Object>> l = new ArrayList<>();
            boolean cancelled = "1".equals(r.get("deliveryType"));
            List<Delivery> ds = cancelled ? s.deliveriesOf(x, 5) : s.deliveriesOf(x, 4, 7);
            ds.sort((a, b) -> Long.compare(Math.max(b.endTime, b.cancelTime), Math.max(a.endTime, a.cancelTime)));
            for (Delivery d : ds)
                l.add(put(row(d, null), "delivery_order_status", "" + d.status, "end_time", State.time(d.endTime), "cancel_time", State.time(d.cancelTime),
                        "rider_delivery_price", money(d.o.rider_delivery_price)));
            return ok("", m("list", page(l, r)));
        });
        // ratings, tickets, rules, credit
        routes.put("/app/my/getTotalScore", r -> ok("", (int) Math.round(s.userScore(auth(r)))));
        routes.put("/app/my/getRiderCommentList", r -> {
            Rider x = auth(r);
            String who = r.get("commentUser");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Comment c : s.comments)
                if (c.riderCode.equals(x.riderCode) && (who == null || who.equals("" + c.commentUser)))
                    l.add(0, m("order_num", c.order_num, "content", c.content, "create_time", c.create_time, "score", c.score));
            return ok("", page(l, r));
        });
        routes.put("/app/my/getMyPunishDeliveryList", r -> {
            Rider x = auth(r);
            boolean open = "1".equals(r.get("type"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Delivery d : s.deliveriesOf(x, 5, 4, 7))
                if (d.punishTime > 0 && (!open || appealable(d)))
                    l.add(put(row(d, null), "punish_time", State.time(d.punishTime)));
            return ok("", m("list", page(l, r)));
        });
        routes.put("/app/my/punishAppeal", r -> {
            Rider x = auth(r);
            Delivery d = delivery(x, r.get("deliveryRiderCode"), null);
            if (d.punishTime == 0) throw fail("该订单没有罚单");
            if (d.appealStatus != 0) throw fail("罚单正在处理中");
            if (!appealable(d)) throw fail("已超过申诉时间");
            d.appealStatus = 1;
            return ok("申诉已提交", null);
        });
        routes.put("/app/my/getRuleList", r -> { auth(r); return ok("", s.seed.rules); });
        routes.put("/app/my/getAgreeMentList", r -> {
            auth(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, String> a : s.seed.agreements) l.add(m("code", a.get("code"), "title", a.get("title")));
            return ok("", l);
        });
        routes.put("/app/auth/getRiderCreditScoreList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Credit c : auth(r).credit) l.add(m("describes", c.describes, "create_time", State.time(c.time), "type", c.type, "credit_score", c.score));
            return ok("", page(l, r));
        });
        // wallet, withdrawal, bond
        routes.put("/app/my/getRiderAccountInfo", r -> {
            Rider x = auth(r);
            double in = 0, out = 0;
            List<Map<String, Object>> l = new ArrayList<>();
            for (Ledger e : x.account) {
                if (State.today(e.time)) { if ("+".equals(e.sign)) in += e.amount; else out += e.amount; }
                if (l.size() < 10) l.add(ledgerRow(e));
            }
            return ok("", m("todayIncome", State.round(in), "todaySpending", State.round(out), "balance", s.balance(x), "detailsList", l));
        });
        routes.put("/app/my/getRiderAccountDetailList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Ledger e : auth(r).account) l.add(ledgerRow(e));
            return ok("", page(l, r));
        });
        routes.put("/app/my/getAccountRule", r -> { auth(r); return ok("", m("describes", s.seed.config.walletRule)); });
        routes.put("/app/my/getSettingWithdraw", r -> {
            Config c = s.seed.config;
            return ok("", m("accountBalance", money(s.balance(auth(r))),
                    "settingWithdraw", m("minAmount", c.minWithdraw, "maxAmount", c.maxWithdraw, "describes", c.withdrawDescribes)));
        });
        routes.put("/app/my/getBankList", r -> {
            auth(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (String b : s.seed.banks) l.add(m("bankName", b));
            return ok("", l);
        });
        routes.put("/app/my/addWithdraw", r -> {
            Rider x = auth(r);
            String type = r.need("请选择提现方式", "presentType");
            String account = r.need("请输入提现账号", "presentAccount");
            double amount;
            try { amount = Double.parseDouble(r.need("请输入提现金额", "amount")); } catch (NumberFormatException e) { throw fail("金额格式不正确"); }
            Config c = s.seed.config;
            if (amount < c.minWithdraw || amount > c.maxWithdraw) throw fail("提现金额须在" + money(c.minWithdraw) + "至" + money(c.maxWithdraw) + "元之间");
            if (amount > s.balance(x)) throw fail("余额不足");
            s.ledger(x, amount, "-", "提现", ("0".equals(type) ? "支付宝 " : "银行卡 ") + account, "审核中");
            s.withdrawals.add(m("riderCode", x.riderCode, "presentType", type, "presentAccount", account, "amount", amount, "status", "审核中"));
            return ok("提现申请已提交", null);
        });
        routes.put("/app/auth/getRiderBondBalance", r -> {
            Rider x = auth(r);
            return ok("", m("bondBalance", x.bondBalance, "bondAmount", s.seed.config.bondAmount, "describes", s.seed.config.bondDescribes));
        });
        routes.put("/app/auth/bondRecharge", r -> {
            Rider x = auth(r);
            if (x.bondBalance > 0) throw fail("保证金已缴纳");
            Recharge p = new Recharge();
            p.id = "B" + System.currentTimeMillis() + s.seq++;
            p.rider = x.riderCode;
            p.payType = "1".equals(r.get("payType")) ? "1" : "0";
            p.ip = r.get("ip");
            p.amount = s.seed.config.bondAmount;
            s.recharges.add(p);
            // Alipay's app payment expects a server-signed order string with sign and sign_type
            // fields; this one has neither, and the Alipay stub ignores its params and answers
            // cancelled.
            if (p.payType.equals("0"))
                return ok("", m("orderString", "app_id=stub&out_trade_no=" + p.id + "&total_amount=" + money(p.amount) + "&subject=保证金"));
            String nonce = Long.toHexString(rnd.nextLong());
            // WeChat Pay's sign is a digest of the sorted fields keyed with the merchant's API
            // key; here it is only the hex of a Java string hash of prepay id plus nonce, and
            // WXPay.doPay in the stubs ignores payParam.
            return ok("", m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stub", "prepayid", p.id, "package", "Sign=WXPay", "packageX", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", "" + System.currentTimeMillis() / 1000, "sign", Integer.toHexString((p.id + nonce).hashCode())));
        });
        routes.put("/app/auth/returnBondToAccount", r -> {
            Rider x = auth(r);
            if (x.bondBalance <= 0) throw fail("暂无可退还的保证金");
            if (!s.deliveriesOf(x, 1, 2, 3).isEmpty()) throw fail("有未完成的订单，暂不能退还");
            double b = x.bondBalance;
            s.bond(x, 1, b);
            s.ledger(x, b, "+", "保证金退还", "保证金退至余额", "已到账");
            x.isOrder = 0;
            return ok("保证金已退还至余额", null);
        });
        routes.put("/app/auth/getRiderBondList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Bond b : auth(r).bond) l.add(m("type", b.type, "amount", money(b.amount), "cerate_time", State.time(b.time), "create_time", State.time(b.time)));
            return ok("", page(l, r));
        });
        // certification
        routes.put("/app/auth/myAuthInfo", r -> {
            Rider x = auth(r);
            Level next = s.nextLevel(x);
            int shops = s.relationShopNum(x);
            return ok("", m("authStatus", s.certified(x) ? 1 : 0, "riderName", x.rider_name, "creditScore", s.creditScore(x), "isAuth", x.idAuth,
                    "levelName", s.level(x).name, "isShop", shops > 0 ? 1 : 0, "shopNum", shops, "isBond", x.bondBalance > 0 ? 1 : 0, "isTest", x.isTest,
                    "nowOrderNum", "" + s.completed(x), "levelOrderNum", "" + next.orderNum, "levelCreditScore", next.creditScore,
                    "deliveryRate", s.onTimeRate(x) + "%", "leveldeliveryRate", next.deliveryRate + "%",
                    "userScore", String.format("%.1f", s.userScore(x)), "leveluserScore", String.format("%.1f", next.userScore)));
        });
        routes.put("/app/aliReal/getRealPersionToken.do", r -> {
            Rider x = auth(r);
            String ticket = "TK" + System.currentTimeMillis() + s.seq++;
            s.tickets.put(ticket, x.riderCode);
            if (x.idAuth == 0 || x.idAuth == 3) x.idAuth = 1;
            return ok("", m("token", UUID.randomUUID().toString().replace("-", ""), "ticketId", ticket));
        });
        routes.put("/app/aliReal/completionOfCertification.do", r -> {
            Rider x = auth(r);
            if (!x.riderCode.equals(s.tickets.remove(r.need("缺少认证编号", "ticketId")))) throw fail("认证信息不存在");
            x.idAuth = 2;
            return ok("认证成功", null);
        });
        // shops
        routes.put("/app/auth/getRiderShopList", r -> {
            Rider x = auth(r);
            boolean black = "1".equals(r.get("type"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Relation rel : s.relations)
                if (rel.riderCode.equals(x.riderCode) && (rel.status == 1) == black) {
                    Shop sh = s.shops.get(rel.shop_unique);
                    l.add(m("code", rel.code, "shopImagePath", "https://images.example/" + sh.shop_image_path, "shopName", sh.shop_name,
                            "shopAddressDetail", sh.shop_address_detail, "status", rel.status));
                }
            return ok("", l);
        });
        routes.put("/app/auth/updateRiderShopStatus", r -> {
            Relation rel = myRelation(auth(r), r);
            String to = r.need("缺少状态", "status");
            if (rel.status > 1 || !to.matches("[01]")) throw fail("当前状态不能修改");
            rel.status = Integer.parseInt(to);
            return ok(rel.status == 1 ? "已拉黑" : "已取消拉黑", null);
        });
        routes.put("/app/auth/deleteRiderShop", r -> {
            s.relations.remove(myRelation(auth(r), r));
            return ok("删除成功", null);
        });
        routes.put("/app/auth/addRiderShop", r -> {
            Rider x = auth(r);
            Shop sh = s.shops.get(r.need("请选择店铺", "shopUnique"));
            if (sh == null) throw fail("店铺不存在");
            int status = "2".equals(r.get("status")) ? 2 : 0;
            Relation rel = s.relation(x, sh.shop_unique);
            if (rel != null && rel.status != 3) throw fail(rel.status == 1 ? "该店铺已被拉黑" : rel.status == 2 ? "已申请，等待店铺审核" : "该店铺已关联");
            if (rel == null) {
                rel = new Relation();
                rel.code = "RS" + s.seq++;
                rel.riderCode = x.riderCode;
                rel.shop_unique = sh.shop_unique;
                s.relations.add(rel);
            }
            rel.status = status;
            return ok(status == 2 ? "申请已提交，等待店铺审核" : "关联成功", null);
        });
        routes.put("/app/auth/queryRiderNearbyShopList", r -> {
            Rider x = auth(r);
            double[] at = r.loc();
            if (at == null) throw fail("获取位置失败");
            List<Shop> l = new ArrayList<>();
            for (Shop sh : s.shops.values()) {
                Relation rel = s.relation(x, sh.shop_unique);
                if ((rel == null || rel.status == 3) && State.metres(at[0], at[1], sh.latitude, sh.longitude) <= s.seed.config.nearbyKm * 1000) l.add(sh);
            }
            l.sort(Comparator.comparingInt(sh -> State.metres(at[0], at[1], sh.latitude, sh.longitude)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Shop sh : l) out.add(m("shop_unique", sh.shop_unique, "shop_name", sh.shop_name, "shop_address_detail", sh.shop_address_detail,
                    "latitude", sh.latitude, "longitude", sh.longitude));
            return ok("", out);
        });
        // messages
        routes.put("/app/index/getRiderNewList", r -> {
            Rider x = auth(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Msg g : s.messagesOf(x))
                l.add(m("code", g.code, "news_type", g.news_type, "news_content", g.news_content, "update_time", State.time(g.time),
                        "is_read", g.readBy.contains(x.riderCode) ? 1 : 0, "relation_code", g.relation_code));
            return ok("", page(l, r));
        });
        routes.put("/app/index/getRiderNew", r -> {
            Rider x = auth(r);
            String code = r.get("code");
            Msg g = s.messagesOf(x).stream().filter(e -> e.code.equals(code)).findFirst().orElseThrow(() -> fail("消息不存在"));
            g.readBy.add(x.riderCode);
            return ok("", m("newsType", g.news_type, "newsContent", g.news_content, "news_type", g.news_type, "news_content", g.news_content));
        });
        // update check and the shop QR code's URL (their own envelope)
        routes.put("/shopmanager/app/shop/updateAppCheck.do", r -> {
            Version v = s.seed.version;
            if (!v.app_id.equals(r.p().getOrDefault("app_id", v.app_id)) || !v.app_type.equals(r.p().getOrDefault("app_type", v.app_type)))
                return m("status", 1, "msg", "应用不存在", "total", 0);
            return m("status", 0, "msg", "", "total", 0, "data", m("code", v.code, "update_install", v.update_install,
                    "update_url", "https://rider-app.example/download/rider-app.apk", "update_version", v.update_version, "update_id", 1,
                    "update_des", v.update_des, "update_log", v.update_log));
        });
        routes.put("/shop/info", r -> {
            Shop sh = s.shops.get(r.get("shopUnique"));
            if (!"ykz".equals(r.get("source"))) return m("status", 1, "msg", "无效的二维码");
            if (sh == null) return m("status", 1, "msg", "店铺不存在");
            return m("status", 0, "msg", "", "data", m("shop_unique", sh.shop_unique, "shop_image_path", sh.shop_image_path,
                    "shop_name", sh.shop_name, "shop_phone", sh.shop_phone, "shop_address_detail", sh.shop_address_detail));
        });
        // feedback
        routes.put("/app/my/addFeedback", r -> {
            Rider x = auth(r);
            String type = r.get("feedbackType");
            if (type == null || !type.matches("[0-4]")) throw fail("请选择反馈类型");
            String desc = r.need("请填写反馈内容", "feedbackDesc");
            List<String> paths = new ArrayList<>();
            for (Upload u : r.files) {
                String path = "/upload/feedback/" + s.seq++ + ".jpg";
                s.files.put(path, u.data());
                paths.add(path);
            }
            s.feedback.add(m("riderCode", x.riderCode, "feedbackType", type, "feedbackDesc", desc, "feedbackSystem", r.get("feedbackSystem"), "files", paths));
            return ok("提交成功", null);
        });
    }

    // ---- helpers
    Rider auth(Req r) {
        Rider x = s.riders.get(r.get("riderCode"));
        String t = r.get("loginToken");
        if (x == null || x.token == null || !x.token.equals(t)) throw new Err("LOGINERROE", "账号在其他地方登录，请重新登录");
        if (x.tokenExpiry < System.currentTimeMillis()) throw new Err("TIMEOUT", "登录信息已过期，请重新登录");
        return x;
    }
    private Object login(Rider x, Req r) {
        x.token = UUID.randomUUID().toString().replace("-", "");
        x.tokenExpiry = System.currentTimeMillis() + s.seed.config.tokenDays * State.DAY;
        x.registrationId = Objects.toString(r.get("registrationId"), "");
        x.registrationPhoneType = Objects.toString(r.get("registrationPhoneType"), "");
        return ok("登录成功", m("riderCode", x.riderCode, "loginToken", x.token, "newsCount", "" + s.unread(x), "isOrder", "" + x.isOrder));
    }
    private void useCode(String phone, Req r) {
        String code = r.need("请输入验证码", "mobileCode");
        String[] c = s.sms.get(phone);
        if (c == null || !c[0].equals(code)) throw fail("验证码错误");
        if (Long.parseLong(c[1]) < System.currentTimeMillis()) throw fail("验证码已过期");
        s.sms.remove(phone);
    }
    private Order grabbable(Req r) {
        Order o = s.orders.get(r.need("缺少订单号", "orderNum"));
        if (o == null) throw fail("订单不存在");
        if (o.assigned) throw fail("订单已被抢");
        if (o.grabDeadline < System.currentTimeMillis()) throw fail("订单已过期");
        return o;
    }
    private Delivery delivery(Rider x, String code, String orderNum) {
        Delivery found = null;
        for (Delivery d : s.deliveries) if (d.rider.equals(x.riderCode) && d.code.equals(code)) return d;
        for (Delivery d : s.deliveries)
            if (d.rider.equals(x.riderCode) && d.o.order_num.equals(orderNum) && (found == null || found.status >= 4 || d.status < 4)) found = d;
        if (found == null) throw fail("订单不存在");
        return found;
    }
    private void step(Delivery d, int from) { if (d.status != from) throw fail("订单状态已变更"); }
    private Relation myRelation(Rider x, Req r) {
        String code = r.get("riderShopCode");
        return s.relations.stream().filter(e -> e.code.equals(code) && e.riderCode.equals(x.riderCode)).findFirst().orElseThrow(() -> fail("店铺关系不存在"));
    }
    private boolean appealable(Delivery d) {
        return d.appealStatus == 0 && d.appealTime > 0 && System.currentTimeMillis() < d.punishTime + d.appealTime * 60 * State.MIN;
    }
    private int surplus(Delivery d) { return (int) ((d.deadline - System.currentTimeMillis()) / 1000); }
    private double overdue(Delivery d) { return System.currentTimeMillis() > d.deadline ? Math.min(s.seed.config.overdueAccount, d.o.rider_delivery_price) : 0; }
    /** The fields every order bean shares; extra ones are ignored by the app's beans. */
    private Map<String, Object> order(Order o, double[] at) {
        Shop sh = s.shops.get(o.shop_unique);
        return m("order_num", o.order_num, "shop_name", sh.shop_name, "shop_address", sh.shop_address_detail, "shop_phone", sh.shop_phone,
                "shop_longitude", sh.longitude, "shop_latitude", sh.latitude, "shipping_address", o.shipping_address,
                "shipping_longitude", o.shipping_longitude, "shipping_latitude", o.shipping_latitude, "contact_name", o.contact_name,
                "contact_phone", o.contact_phone, "pay_price", o.pay_price, "rider_delivery_price", o.rider_delivery_price, "remark", o.remark,
                "item_type", o.item_type, "time_prediction", "" + o.time_prediction, "delivery_type", 0,
                "distance", State.metres(sh.latitude, sh.longitude, o.shipping_latitude, o.shipping_longitude),
                "rider_shop_distance", at == null ? 0 : State.metres(at[0], at[1], sh.latitude, sh.longitude));
    }
    private Map<String, Object> row(Delivery d, double[] at) {
        return put(order(d.o, at), "code", d.code, "delivery_rider_code", d.code, "delivery_order_status", d.status, "surplus_time", surplus(d),
                "deductAccount", d.status >= 4 ? d.deduct : overdue(d), "appeal_time", d.appealTime, "appeal_status", d.appealStatus);
    }
    private List<Map<String, Object>> rows(Rider x, double[] at, int... st) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Delivery d : s.deliveriesOf(x, st)) l.add(row(d, at));
        return l;
    }
    static Map<String, Object> put(Map<String, Object> a, Object... kv) {
        a.putAll(m(kv));
        return a;
    }
    private static Map<String, Object> ledgerRow(Ledger e) {
        return m("amount", e.amount, "details", e.details, "time", State.time(e.time), "describes", e.describes, "addAndSubtract", e.sign, "status", e.status);
    }
    static <T> List<T> page(List<T> l, Req r) {
        int from = (r.page() - 1) * r.size();
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + r.size())));
    }
    static int num(String v, int def) {
        try { return Integer.parseInt(v.trim()); } catch (Exception e) { return def; }
    }
    static String money(double v) { return String.format("%.2f", v); }
    static Err fail(String msg) { return new Err("FAIL", msg); }
    static Map<String, Object> ok(String msg, Object obj) {
        Map<String, Object> out = m("returnCode", "SUCCESS", "msg", msg);
        if (obj != null) out.put("obj", obj);
        return out;
    }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
}
