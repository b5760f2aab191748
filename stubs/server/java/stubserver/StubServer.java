// Stands in for the rider app's backend server: HTTPS plumbing, routing, static files and test hooks.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import stubserver.Api.Upload;
import stubserver.State.*;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final State STATE = new State();
    static { STATE.load(); }
    private static final Api API = new Api(STATE);
    private static final Pages PAGES = new Pages(STATE, API);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpsServer server;

    private StubServer() {}

    /**
     * Starts the server, HTTPS only, on port 443 (-Dstubserver.port for manual runs) of the address the hosts setting gives
     * the app's host names (127.0.0.1 in stubs/hosts; a run beside another one can be given a copy naming 127.0.0.2).
     * Its certificate, for every host name in stubs/hosts, is in stubs/server/stubserver.p12 (password "stubserver"),
     * which the JVM is also given as its trust store.
     */
    public static synchronized void start() {
        if (server != null) return;
        try {
            String host = "127.0.0.1";
            try {
                host = java.net.InetAddress.getByName("delivery.courier.example").getHostAddress();
            } catch (java.net.UnknownHostException e) {
                // no hosts setting: loopback
            }
            HttpsServer s = HttpsServer.create(new InetSocketAddress(host, Integer.getInteger("stubserver.port", 443)), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls()));
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
            s.start();
            server = s;
        } catch (BindException e) {
            throw new IllegalStateException("stubserver: the address is in use by another run; wait for it to end, or give"
                    + " this run a hosts file naming another loopback address (-Dstubs.hosts=...)", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static SSLContext tls() throws IOException {
        char[] password = "stubserver".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "stubs/server/stubserver.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stubserver listening on https://127.0.0.1:" + Integer.getInteger("stubserver.port", 443));
        Thread.currentThread().join();
    }

    // ---- test hooks (server side only; not part of the app's API)
    /** Reloads the seed data, dropping every change. */
    public static void reset() { synchronized (STATE) { STATE.load(); } }

    /** Puts a new order of a seeded shop into the pool; returns its order number. */
    public static String createPoolOrder(String shopUnique, String contactName, String address, double lat, double lng, double riderPrice) {
        synchronized (STATE) {
            if (!STATE.shops.containsKey(shopUnique)) throw new IllegalArgumentException("unknown shop " + shopUnique);
            Order o = new Order();
            o.order_num = "T" + System.currentTimeMillis() + STATE.seq++;
            o.shop_unique = shopUnique;
            o.contact_name = contactName;
            o.contact_phone = "13900000000";
            o.shipping_address = address;
            o.shipping_latitude = lat;
            o.shipping_longitude = lng;
            o.rider_delivery_price = riderPrice;
            o.pay_price = riderPrice * 5;
            o.created = System.currentTimeMillis();
            o.grabDeadline = o.created + o.grab_minutes * State.MIN;
            STATE.orders.put(o.order_num, o);
            return o.order_num;
        }
    }

    /** Pays the rider's latest bond top-up order started by bondRecharge; false if there is none. */
    public static boolean confirmBondPayment(String riderCode) {
        synchronized (STATE) {
            Recharge p = null;
            for (Recharge r : STATE.recharges) if (r.rider.equals(riderCode)) p = r;
            if (p == null) return false;
            STATE.recharges.removeIf(r -> r.rider.equals(riderCode));
            STATE.bond(STATE.riders.get(riderCode), 0, p.amount);
            return true;
        }
    }

    public static void passFaceVerification(String riderCode) { synchronized (STATE) { STATE.riders.get(riderCode).idAuth = 2; } }

    public static void setExamResult(String riderCode, boolean passed) { synchronized (STATE) { STATE.riders.get(riderCode).isTest = passed ? 1 : 2; } }

    /** Adds a system message for one rider, or for all when riderCode is null; returns its code. */
    public static String addSystemMessage(String riderCode, String content) { synchronized (STATE) { return STATE.message(riderCode, 0, content, ""); } }

    public static String lastSmsCode(String phone) {
        synchronized (STATE) { String[] c = STATE.sms.get(phone); return c == null ? null : c[0]; }
    }

    /** Lets the rider's live token expire, so the next call answers TIMEOUT. */
    public static void expireToken(String riderCode) { synchronized (STATE) { STATE.riders.get(riderCode).tokenExpiry = 0; } }

    /** Puts the deadline of the rider's unfinished deliveries the given minutes in the past. */
    public static void overdue(String riderCode, int minutes) {
        synchronized (STATE) { for (Delivery d : STATE.deliveries) if (d.rider.equals(riderCode) && d.status < 4) d.deadline = System.currentTimeMillis() - minutes * State.MIN; }
    }

    public static void setAppVersion(int code, boolean forced) {
        synchronized (STATE) { STATE.seed.version.code = code; STATE.seed.version.update_install = forced ? 1 : 0; }
    }

    // ---- HTTPS
    private static void handle(HttpExchange ex) {
        try (ex) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).trim().replaceAll("/{2,}", "/");
            Map<String, String> p = new HashMap<>();
            List<Upload> files = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), p, files);
            else if (type.contains("json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> e : GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class).entrySet())
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            } else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
            byte[] out;
            String ctype = "application/json;charset=utf-8";
            int code = 200;
            synchronized (STATE) {
                Api.H h = API.routes.get(path);
                String page = h == null ? PAGES.page(path, p) : null;
                if (h != null) {
                    Object r;
                    try { r = h.run(new Api.Req(p, files)); } catch (Api.Err e) { r = Api.m("returnCode", e.code, "msg", e.getMessage()); }
                    out = json(r);
                } else if (page != null) {
                    out = page.getBytes(StandardCharsets.UTF_8);
                    ctype = "text/html;charset=utf-8";
                } else if (path.endsWith(".apk")) {
                    out = ("stub apk " + STATE.seed.version.update_version).getBytes(StandardCharsets.UTF_8);
                    ctype = "application/vnd.android.package-archive";
                } else if (STATE.files.containsKey(path)) {
                    out = STATE.files.get(path);
                    ctype = "image/jpeg";
                } else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                    out = png(path.hashCode() & 0xffffff | 0x404040);
                    ctype = "image/png";
                } else if (path.startsWith("/app/")) {
                    out = json(Api.m("returnCode", "FAIL", "msg", "接口不存在"));
                } else {
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                    ctype = "text/plain";
                    code = 404;
                }
            }
            ex.getResponseHeaders().set("Content-Type", ctype);
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] out = json(Api.m("returnCode", "FAIL", "msg", "服务器错误"));
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, List<Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (head.contains("filename=")) files.add(new Upload(name.group(1), data));
                else p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 16x16 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array());
        o.write(t);
        o.write(data);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
