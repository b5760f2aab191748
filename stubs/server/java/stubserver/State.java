// Stands in for the rider app's backend server: its entities, kept in memory and seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;

final class State {
    static final long MIN = 60_000L, DAY = 24 * 60 * MIN;

    static class Rider {
        String riderCode, phone, password, rider_name = "新骑手", rider_sex = "0", head_img = "img/head_default.png";
        String rider_id_card_img_front = "/img/idcard_front.png", rider_id_card_img_black = "/img/idcard_back.png";
        String registrationId = "", registrationPhoneType = "";
        int isOrder, idAuth, isTest, creditScore = 100;
        double bondBalance, balance;
        transient String token;
        transient long tokenExpiry;
        transient List<Ledger> account = new ArrayList<>();
        transient List<Credit> credit = new ArrayList<>();
        transient List<Bond> bond = new ArrayList<>();
    }
    static class Shop { String shop_unique, shop_name, shop_address_detail, shop_phone, shop_image_path; double latitude, longitude; }
    static class Relation { String code, riderCode, shop_unique; int status; }
    static class Order {
        String order_num, shop_unique, shipping_address, contact_name, contact_phone, remark = "", item_type = "外卖", take_time = "立即取货";
        double shipping_latitude, shipping_longitude, pay_price, rider_delivery_price;
        int time_prediction = 30, grab_minutes = 720;
        transient long created, grabDeadline;
        transient boolean assigned;
    }
    static class Delivery {
        String code, rider, behavior = "";
        int id, status, deductScore, appealTime, appealStatus, userComment, shopComment;
        Order o;
        long orderTime, arriveTime, takeTime, endTime, cancelTime, deadline, punishTime;
        double deduct, deductAccount;
    }
    static class Comment { String riderCode, order_num, content, create_time; int commentUser, score; }
    static class Msg {
        String code, riderCode, news_content, relation_code = "";
        int news_type;
        transient long time;
        transient Set<String> readBy = new HashSet<>();
    }
    static class Ledger { double amount; String sign, describes, details, status; long time; }
    static class Credit { String describes; int type, score; long time; }
    static class Bond { int type; double amount; long time; }
    static class Recharge { String id, rider, payType, ip; double amount; }
    static class Level { int level, orderNum, creditScore, deliveryRate; double userScore; String name; }
    static class Version { String app_id, app_type, update_version, update_des, update_log; int code, update_install; }
    static class Config {
        double bondAmount = 300, minWithdraw = 10, maxWithdraw = 5000, nearbyKm = 5, outDistanceKm = 3, cancelAccount = 2, overdueAccount = 2;
        int appealHours = 24, cancelScore = 2, smsMinutes = 10, tokenDays = 30;
        String bondDescribes = "", walletRule = "", withdrawDescribes = "";
    }
    static class Seed {
        Config config = new Config();
        Version version = new Version();
        List<Level> levels = new ArrayList<>();
        List<Rider> riders = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Relation> relations = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
        List<Map<String, String>> rules = new ArrayList<>(), agreements = new ArrayList<>(), exam = new ArrayList<>();
        List<String> banks = new ArrayList<>();
        Map<String, String> pages = new HashMap<>();
    }

    Seed seed;
    final Map<String, Rider> riders = new LinkedHashMap<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final List<Relation> relations = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Delivery> deliveries = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> tickets = new HashMap<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<Object> withdrawals = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    int seq = 1;

    synchronized void load() {
        riders.clear(); shops.clear(); relations.clear(); orders.clear(); deliveries.clear(); comments.clear();
        messages.clear(); sms.clear(); tickets.clear(); recharges.clear(); withdrawals.clear(); feedback.clear(); files.clear();
        seq = 1;
        seed = new Gson().fromJson(readSeed(), Seed.class);
        long now = System.currentTimeMillis();
        for (Shop s : seed.shops) shops.put(s.shop_unique, s);
        for (Rider r : seed.riders) {
            riders.put(r.riderCode, r);
            if (r.balance > 0) ledger(r, r.balance, "+", "账户余额", "开户奖励", "已到账");
            r.balance = 0;
            double b = r.bondBalance;
            r.bondBalance = 0;
            if (b > 0) bond(r, 0, b);
        }
        for (Relation x : seed.relations) { x.code = "RS" + seq++; relations.add(x); }
        for (Order o : seed.orders) { o.created = now; o.grabDeadline = now + o.grab_minutes * MIN; orders.put(o.order_num, o); }
        comments.addAll(seed.comments);
        for (Msg m : seed.messages) { m.code = "N" + seq++; m.time = now; messages.add(m); }
    }

    private static String readSeed() {
        try {
            Path p = Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
            if (Files.exists(p)) return Files.readString(p);
            try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found (set -Dstubserver.seed)", e);
        }
    }

    // ---- derived values
    int relationShopNum(Rider r) { return (int) relations.stream().filter(x -> x.riderCode.equals(r.riderCode) && x.status == 0).count(); }
    boolean certified(Rider r) { return r.idAuth == 2 && r.bondBalance > 0 && r.isTest == 1 && relationShopNum(r) > 0; }
    double balance(Rider r) { return round(r.account.stream().mapToDouble(l -> "+".equals(l.sign) ? l.amount : -l.amount).sum()); }
    int creditScore(Rider r) { return r.creditScore + r.credit.stream().mapToInt(c -> c.type == 0 ? c.score : -c.score).sum(); }
    List<Msg> messagesOf(Rider r) {
        List<Msg> l = new ArrayList<>();
        for (Msg m : messages) if (m.riderCode == null || m.riderCode.isEmpty() || m.riderCode.equals(r.riderCode)) l.add(0, m);
        return l;
    }
    int unread(Rider r) { return (int) messagesOf(r).stream().filter(m -> !m.readBy.contains(r.riderCode)).count(); }
    List<Delivery> deliveriesOf(Rider r, int... st) {
        List<Delivery> l = new ArrayList<>();
        for (Delivery d : deliveries) if (d.rider.equals(r.riderCode)) for (int s : st) if (d.status == s) l.add(0, d);
        return l;
    }
    int completed(Rider r) { return deliveriesOf(r, 4, 7).size(); }
    int onTimeRate(Rider r) {
        List<Delivery> l = deliveriesOf(r, 4, 7);
        return l.isEmpty() ? 100 : (int) (100 * l.stream().filter(d -> d.endTime <= d.deadline).count() / l.size());
    }
    double userScore(Rider r) { return comments.stream().filter(c -> c.riderCode.equals(r.riderCode)).mapToInt(c -> c.score).average().orElse(5); }
    Level level(Rider r) {
        Level best = seed.levels.get(0);
        for (Level l : seed.levels)
            if (completed(r) >= l.orderNum && creditScore(r) >= l.creditScore && onTimeRate(r) >= l.deliveryRate && userScore(r) >= l.userScore) best = l;
        return best;
    }
    Level nextLevel(Rider r) {
        Level cur = level(r);
        return seed.levels.stream().filter(l -> l.level > cur.level).findFirst().orElse(cur);
    }
    Relation relation(Rider r, String shop) {
        return relations.stream().filter(x -> x.riderCode.equals(r.riderCode) && x.shop_unique.equals(shop)).findFirst().orElse(null);
    }
    Rider byPhone(String phone) { return riders.values().stream().filter(r -> r.phone.equals(phone)).findFirst().orElse(null); }

    // ---- ledgers and messages
    void ledger(Rider r, double amount, String sign, String describes, String details, String status) {
        Ledger l = new Ledger();
        l.amount = round(amount); l.sign = sign; l.describes = describes; l.details = details; l.status = status; l.time = System.currentTimeMillis();
        r.account.add(0, l);
    }
    void credit(Rider r, int type, int score, String describes) {
        Credit c = new Credit();
        c.type = type; c.score = score; c.describes = describes; c.time = System.currentTimeMillis();
        r.credit.add(0, c);
    }
    void bond(Rider r, int type, double amount) {
        Bond b = new Bond();
        b.type = type; b.amount = round(amount); b.time = System.currentTimeMillis();
        r.bond.add(0, b);
        r.bondBalance = type == 0 ? round(r.bondBalance + amount) : 0;
    }
    String message(String riderCode, int type, String content, String relation) {
        Msg m = new Msg();
        m.code = "N" + seq++; m.riderCode = riderCode; m.news_type = type; m.news_content = content;
        m.relation_code = relation == null ? "" : relation; m.time = System.currentTimeMillis();
        messages.add(m);
        return m.code;
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }
    static String time(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }
    static boolean today(long t) { return new SimpleDateFormat("yyyyMMdd").format(new Date(t)).equals(new SimpleDateFormat("yyyyMMdd").format(new Date())); }
    static int metres(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }
}
