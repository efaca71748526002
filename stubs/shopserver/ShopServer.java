// Working replacement of the shop's server, for tests and local runs: the HTTP front on the JDK's
// own server. It reads query and form parameters, checks the token, hands the call to Shop and
// sends the reply as the app's encrypted envelope; it also serves the placeholder images and pages.
package shopserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The shop's server on 127.0.0.1 under /V2DFG/. {@link #start(int)} runs it in-process;
 * {@link #main(String[])} runs it alone (port from args[0], default 18893).
 */
public class ShopServer implements HttpHandler {
    static final String BASE_PATH = "/V2DFG/";
    static final String AES_SECRET = "AES_KEY_PLACEHOLDER";
    static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Shop shop;

    private ShopServer(int port) throws IOException {
        // Without it each reply waits ~40 ms for a delayed ACK (read once, when the JDK's server first starts).
        if (System.getProperty("sun.net.httpserver.nodelay") == null) System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
        try {
            shop = new Shop(new Catalogue(baseUrl), baseUrl);
        } catch (org.json.JSONException e) {
            server.stop(0);
            throw new IOException("bad catalogue.json: " + e.getMessage(), e);
        }
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "shopserver");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext(BASE_PATH, this);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18893);
        System.out.println("Shop server running at " + s.getBaseUrl());
    }

    /** e.g. "http://127.0.0.1:18893/V2DFG/" */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(BASE_PATH.length());
            if (path.startsWith("img/") && path.substring(4).matches("[\\w-]+\\.png")) {
                byte[] png = Catalogue.read(path);
                if (png != null) {
                    send(ex, 200, "image/png", png);
                    return;
                }
            } else if (shop.catalogue.pages.containsKey(path)) {
                send(ex, 200, "text/html; charset=utf-8", shop.catalogue.pages.get(path).getBytes("UTF-8"));
                return;
            } else if (shop.knows(path)) {
                Map<String, String> params = new HashMap<String, String>();
                parse(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(readAll(ex.getRequestBody()), "UTF-8"), params);
                } else if (type.startsWith("application/json")) {
                    JSONObject json = new JSONObject(new String(readAll(ex.getRequestBody()), "UTF-8"));
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, json.optString(key));
                    }
                }
                JSONObject reply;
                if (!signOk(params)) {
                    reply = new JSONObject().put("code", "1").put("message", "签名错误");
                } else {
                    try {
                        reply = shop.handle(path, params);
                    } catch (Exception e) {
                        reply = new JSONObject().put("code", "1").put("message", "服务器错误: " + e);
                    }
                }
                String body = new JSONObject().put("JSON", reply).toString();
                send(ex, 200, "text/plain; charset=utf-8", encrypt(body).getBytes("US-ASCII"));
                return;
            }
            send(ex, 404, "text/plain", new byte[0]);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** token = md5hex("k1=v1&k2=v2&...&key=" + SIGN_KEY) over every other param, sorted by key. */
    static boolean signOk(Map<String, String> params) throws Exception {
        String token = params.get("token");
        Map<String, String> sorted = new TreeMap<String, String>(params);
        sorted.remove("token");
        return token != null && token.equals(sign(sorted));
    }

    static String sign(Map<String, String> sortedParams) throws Exception {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        s.append("key=").append(SIGN_KEY);
        return hex(MessageDigest.getInstance("MD5").digest(s.toString().getBytes("UTF-8"))).toLowerCase();
    }

    /** Uppercase hex of AES-128-CBC (zero IV, PKCS#7) under MD5(secret), as CryptoUtils.decryptString reads it. */
    static String encrypt(String plain) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(AES_SECRET.getBytes("UTF-8"));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return hex(c.doFinal(plain.getBytes("UTF-8")));
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder(b.length * 2);
        for (byte x : b) s.append(Character.toUpperCase(Character.forDigit((x >> 4) & 15, 16)))
                .append(Character.toUpperCase(Character.forDigit(x & 15, 16)));
        return s.toString();
    }
}
