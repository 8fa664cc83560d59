// Stand-in for the app's backend (the real server cannot be had here): written from the app's callers,
// it serves the /cif/...fhtml endpoints from stubs/server/data and keeps what the app writes. See README.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (not the real service): answers every /cif/*.fhtml path the app
 * calls from the data files in the data directory (System property stubserver.data, default
 * stubs/server/data) and the request, keeps what the app writes in memory ({@link Store}), and
 * serves the pages, images, report PDFs and update package under /cif/. Plain HTTP/1.1 on a JDK
 * ServerSocket (see {@link Exchange}); every path answers GET and POST.
 */
public class StubServer {

    private static StubServer running;
    private static final int PAGE = 10;
    private static final String DAY = "yyyy-MM-dd";

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    /** Open client connections, closed by stop() so that no kept-alive one is served after it. */
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final Store store;
    private final int port;
    private final Random random = new Random();
    private boolean verbose;
    private int nextId = 1;

    private StubServer(int port) throws IOException {
        this.port = port;
        store = new Store(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", port));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    clients.add(s);
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stubserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the server on port, or returns the one this JVM already runs there. */
    public static synchronized StubServer start(int port) {
        if (running != null && running.port == port) return running;
        try {
            running = new StubServer(port);
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on " + port, e);
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
            for (Socket s : clients) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            pool.shutdownNow();
            if (running == this) running = null;
        }
    }

    public Store store() {
        return store;
    }

    /** The SMS code last issued to phone (registration or reset), or null. */
    public String lastSmsCode(String phone) {
        return store.lastCode.get(phone);
    }

    /** Runs the server on 8900 until killed, logging each request line. */
    public static void main(String[] args) throws InterruptedException {
        start(8900).verbose = true;
        System.out.println("[stubserver] listening on http://127.0.0.1:8900");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    /**
     * One request and its answer. A plain socket server rather than com.sun.net.httpserver: under a
     * JVM (Robolectric) the app's HttpURLConnection sends Chinese text and spaces unescaped in the
     * request line, which the JDK HttpServer refuses with 400 before any handler runs.
     */
    static class Exchange {
        String method, path, rawQuery;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        int code;
        String type;
        byte[] out;
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            for (String line; (line = readLine(in)) != null; ) {
                if (line.isEmpty()) continue;
                Exchange ex = new Exchange();
                int sp1 = line.indexOf(' '), sp2 = line.lastIndexOf(' ');
                if (sp1 < 0 || socket.isClosed()) return; // once stopped, open connections get no answer either
                ex.method = line.substring(0, sp1);
                String target = sp2 > sp1 ? line.substring(sp1 + 1, sp2) : line.substring(sp1 + 1);
                int q = target.indexOf('?');
                ex.path = decode(q < 0 ? target : target.substring(0, q)).replaceFirst("^https?://[^/]*", "");
                ex.rawQuery = q < 0 ? null : target.substring(q + 1);
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) ex.headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
                // The body is read only by its Content-Length, which is 0 when the header is
                // absent or not a number. An HTTP/1.1 server must also accept a body sent with
                // Transfer-Encoding: chunked, but this stub does not decode one. Such a body's
                // first chunk-size line has no space, so the request-line check above ends the
                // connection there.
                int len = num(ex.headers, "content-length", 0);
                ex.body = new byte[len];
                for (int n = 0, r; n < len && (r = in.read(ex.body, n, len - n)) > 0; ) n += r;
                handle(ex);
                // The connection closes only on "Connection: close" or an HTTP/1.0 request line.
                // This differs from HTTP/1.0 servers, which may keep a connection open when the
                // client sends "Connection: keep-alive"; this stub closes every HTTP/1.0
                // connection after one answer.
                boolean close = "close".equalsIgnoreCase(ex.headers.get("connection")) || line.endsWith("HTTP/1.0");
                // Any status other than 200 or 404 gets the reason phrase "Error" in this stub,
                // including the 500 that handle sends. Standard HTTP would say "Internal Server
                // Error". Clients act on the number, not the phrase.
                String head = "HTTP/1.1 " + ex.code + (ex.code == 200 ? " OK" : ex.code == 404 ? " Not Found" : " Error")
                        + "\r\nContent-Type: " + ex.type + "\r\nCache-Control: no-cache\r\nContent-Length: " + ex.out.length
                        + (close ? "\r\nConnection: close" : "") + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equalsIgnoreCase(ex.method)) out.write(ex.out);
                out.flush();
                if (close) return;
            }
        } catch (IOException e) {
            // client went away
        } finally {
            clients.remove(s);
        }
    }

    /** A header line as ISO-8859-1 chars (raw bytes), without CR LF; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') if (c != '\r') b.append((char) c);
        return c < 0 && b.length() == 0 ? null : b.toString();
    }

    private void handle(Exchange ex) {
        try {
            if (verbose) System.out.println("[stubserver] " + ex.method + " " + decode(ex.path + (ex.rawQuery == null ? "" : "?" + ex.rawQuery)));
            Map<String, String> p = new HashMap<>();
            params(ex.rawQuery, p);
            if ("POST".equalsIgnoreCase(ex.method)) params(new String(ex.body, StandardCharsets.ISO_8859_1), p);
            String path = ex.path;
            if (path.endsWith(".fhtml")) {
                Object out;
                synchronized (store) {
                    out = api(path.substring(path.lastIndexOf('/') + 1, path.length() - 6), p, ex);
                }
                if (out == null) send(ex, 404, "text/plain; charset=UTF-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=UTF-8",
                        (out instanceof String ? (String) out : new Gson().toJson((JsonElement) out)).getBytes(StandardCharsets.UTF_8));
            } else {
                page(ex, path);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(Exchange ex, int code, String type, byte[] body) {
        ex.code = code;
        ex.type = type;
        ex.out = body;
    }

    /** Adds k=v pairs; text is raw bytes as ISO-8859-1 chars, percent-escapes and '+' decode to UTF-8. */
    static void params(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                b.write(' ');
            } else if (c < 256) {
                b.write(c);
            } else {
                byte[] u = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                b.write(u, 0, u.length);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(String s, int i) {
        return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
    }

    private String base(Exchange ex) {
        String host = ex.headers.get("host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
    }

    // ---------------------------------------------------------------- pages and files

    private void page(Exchange ex, String path) throws IOException {
        String b = base(ex);
        JsonObject c = null;
        if (path.matches("/cif/html/(content|report)/[^/]+\\.html")) {
            c = store.content(path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
        }
        if (c != null) {
            String body = Store.s(c, "body");
            if (store.isReport(c)) body += "<p><a href=\"" + b + "/cif" + Store.s(c, "pdf") + "\">下载报告PDF</a></p>";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + Store.s(c, "title") + "</title></head><body><h3>" + Store.s(c, "title") + "</h3><p>" + Store.s(c, "date") + " "
                    + Store.s(c, "source") + "</p><p><img src=\"" + b + "/cif" + Store.s(c, "img") + "\" width=\"100%\"></p><p>"
                    + Store.s(c, "summary") + "</p>" + body + "</body></html>";
            send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File root = new File(store.dir, "static");
        File f = new File(root, path.startsWith("/cif/") ? path.substring(5) : path);
        if (!path.contains("..") && f.isFile()) {
            String n = f.getName();
            String type = n.endsWith(".html") ? "text/html; charset=UTF-8" : n.endsWith(".png") ? "image/png"
                    : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : "application/octet-stream";
            send(ex, 200, type, Files.readAllBytes(f.toPath()));
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonObject status(int code, String status) {
        return o("code", code, "status", status, "message", status);
    }

    private static int num(Map<String, String> p, String key, int dflt) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** Page pageNo (1-based) of size items. */
    static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    private String url(String b, JsonObject c) {
        return b + "/cif/html/" + (store.isReport(c) ? "report/" : "content/") + Store.s(c, "id") + ".html";
    }

    private List<JsonObject> banners(JsonArray list, String b, String nodeId, boolean report) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.byNode(list, nodeId)) {
            if (!c.get("banner").getAsBoolean()) continue;
            JsonObject j = o("contentId", Store.s(c, "id"), "title", Store.s(c, "title"), "picturePath", b + "/cif" + Store.s(c, "img"),
                    "publishDate", Store.s(c, "date"), "url", url(b, c));
            if (report) j.addProperty("downCount", String.valueOf(downCount(c)));
            out.add(j);
        }
        return out;
    }

    private int downCount(JsonObject c) {
        return c.get("downCount").getAsInt() + Store.count(store.downloads, Store.s(c, "id"));
    }

    // ---------------------------------------------------------------- endpoints

    private Object api(String name, Map<String, String> p, Exchange ex) {
        String b = base(ex);
        int num = num(p, "num", 1);
        switch (name) {
            // ---- lists
            case "getHomePage": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : page(store.byNode(store.articles, "1000"), num, PAGE)) {
                    list.add(o("contentId", Store.s(c, "id"), "title", Store.s(c, "title"), "publishDate", Store.s(c, "date"),
                            "picturePath", b + "/cif" + Store.s(c, "img")));
                }
                return o("appNews", list, "imageNews", banners(store.articles, b, "", false));
            }
            case "getTopicContentAppList": {
                List<JsonObject> list = new ArrayList<>();
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : store.topics) all.add(e.getAsJsonObject());
                for (JsonObject t : page(all, num, PAGE)) {
                    list.add(o("topicId", Store.s(t, "tId"), "topicName", Store.s(t, "name"), "imgPath", b + "/cif" + Store.s(t, "img"),
                            "createDate", Store.s(t, "date")));
                }
                return o("list", list, "imageNews", banners(store.articles, b, "", false));
            }
            case "appContentList":
            case "getListByNodeId":
            case "getTuShoByType": {
                List<JsonObject> all = new ArrayList<>();
                if (name.equals("getTuShoByType")) {
                    for (JsonObject c : store.byNode(store.articles, "")) if (Store.s(c, "tu").equals(str(p, "type"))) all.add(c);
                } else {
                    all = store.byNode(store.articles, str(p, "nodeId"));
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : page(all, num, PAGE)) {
                    String img = b + "/cif" + Store.s(c, "img");
                    list.add(o("id", Store.s(c, "id"), "contentId", Store.s(c, "id"), "title", Store.s(c, "title"),
                            "publishDate", Store.s(c, "date"), "category", c.get("category").getAsInt(), "summary", Store.s(c, "summary"),
                            "imgPath", img, "img", img, "picturePath", img));
                }
                return o("list", list, "imageNews", banners(store.articles, b, "", false));
            }
            case "getAppNewsList2024": {
                String kw = str(p, "keyword"), type = str(p, "searchType");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject c : store.byNode(store.articles, "")) {
                    boolean hit = type.isEmpty() || Store.s(c, "search").equals(type);
                    for (String w : kw.split("\\s+")) hit &= Store.s(c, "title").contains(w);
                    if (hit) all.add(c);
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : page(all, num(p, "pageNo", 1), num(p, "pageSize", PAGE))) {
                    list.add(o("contentId", Store.s(c, "id"), "title", Store.s(c, "title"), "publishDate", Store.s(c, "date"),
                            "summary", Store.s(c, "summary"), "imgPath", b + "/cif" + Store.s(c, "img")));
                }
                return o("list", list, "total", all.size());
            }
            case "reportHomePage":
            case "reportList": {
                boolean home = name.equals("reportHomePage");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : page(store.byNode(store.reports, home ? "" : str(p, "nodeId")), num, PAGE)) {
                    String img = b + "/cif" + Store.s(c, "img");
                    list.add(o("id", Store.s(c, "id"), "contentId", Store.s(c, "id"), "title", Store.s(c, "title"), "imgPath", img,
                            "picturePath", img, "summary", Store.s(c, "summary"), "downCount", String.valueOf(downCount(c)),
                            "publishDate", Store.s(c, "date"), "url", url(b, c)));
                }
                return o(home ? "reportNews" : "list", list, "imageNews", banners(store.reports, b, home ? "" : str(p, "nodeId"), true));
            }
            // ---- detail
            case "appContentDetail":
            case "getAppTopicDetail":
            case "reportDetail":
                return detail(name, p, b);
            case "readContent": {
                JsonObject c = store.content(str(p, "contentId"));
                if (c == null) return o("code", 0, "content", "");
                store.reads.merge(Store.s(c, "id"), 1, Integer::sum);
                return o("code", 1, "content", Store.s(c, "title") + "。" + Store.s(c, "summary")
                        + Store.s(c, "body").replaceAll("<[^>]+>", ""));
            }
            case "getContentDetailById": {
                String id = str(p, "contentId");
                JsonObject c = store.content(id);
                if (c == null) return o("code", 0, "message", "内容不存在");
                int comments = 0, collected = 0;
                for (Store.Comment m : store.comments) if (m.articleId.equals(id)) comments++;
                for (Map<String, String> m : store.collections.values()) if (m.containsKey(id)) collected++;
                return o("code", 200, "title", Store.s(c, "title"), "author", Store.s(c, "author"), "publishDate", Store.s(c, "date"),
                        "source", Store.s(c, "source"), "hanNum", 0, "zanNum", Store.count(store.likes, id), "angryNum", 0,
                        "readNum", Store.count(store.reads, id), "commentNum", comments, "likeNum", collected,
                        "shareNum", Store.count(store.shares, id));
            }
            case "updateOrSaveContentCount": {
                String id = str(p, "content.contentId");
                if (store.content(id) == null) return status(0, "内容不存在");
                if (p.containsKey("zanNum")) store.likes.put(id, Math.max(0, Store.count(store.likes, id) + num(p, "zanNum", 0)));
                if (p.containsKey("shareNum")) store.shares.merge(id, 1, Integer::sum);
                return status(200, "success");
            }
            case "savegcomment": {
                String id = str(p, "article_id"), content = str(p, "content");
                if (store.content(id) == null || content.isEmpty()) return status(0, "评论失败");
                Store.Comment m = new Store.Comment();
                m.id = String.valueOf(nextId++);
                m.articleId = id;
                m.username = str(p, "username");
                m.content = content;
                m.date = now("yyyy.MM.dd HH:mm");
                store.comments.add(0, m);
                return status(200, "评论成功");
            }
            case "getgcommentjson": {
                List<JsonObject> all = new ArrayList<>();
                for (Store.Comment m : store.comments) {
                    if (m.articleId.equals(str(p, "aid"))) {
                        all.add(o("id", m.id, "date", m.date, "username", m.username, "clicklike", "no", "logintype", "10", "content", m.content));
                    }
                }
                return o("count", String.valueOf(all.size()), "list", page(all, num, PAGE));
            }
            case "savegcollection": {
                String uid = str(p, "user_id"), id = str(p, "article_id");
                if (uid.isEmpty()) return status(0, "请先登录");
                if (store.content(id) == null) return status(0, "内容不存在");
                Map<String, String> m = store.collections.computeIfAbsent(uid, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
                if ("1".equals(str(p, "type"))) {
                    m.remove(id);
                    return status(200, "取消收藏成功");
                }
                m.put(id, now(DAY));
                return status(200, "收藏成功");
            }
            case "getgcollectionjson": {
                List<JsonObject> all = new ArrayList<>();
                Map<String, String> m = store.collections.get(str(p, "uid"));
                if (m != null) {
                    for (Map.Entry<String, String> e : m.entrySet()) {
                        JsonObject c = store.content(e.getKey());
                        all.add(0, o("article_id", e.getKey(), "title", Store.s(c, "title"), "imgPath", b + "/cif" + Store.s(c, "img"),
                                "creatdate", e.getValue(), "nodename", store.isReport(c) ? "报告" : "资讯"));
                    }
                }
                return o("code", 1, "status", "", "list", page(all, num, PAGE));
            }
            case "delgcollection": {
                Map<String, String> m = store.collections.get(str(p, "uid"));
                int n = 0;
                for (String id : str(p, "aIds").split(",")) if (m != null && m.remove(id.trim()) != null) n++;
                return o("code", n > 0 ? 1 : 0, "status", n > 0 ? "删除成功" : "未找到收藏", "list", new ArrayList<>());
            }
            case "appDownloadCount": {
                String id = str(p, "contentId");
                if (store.content(id) == null) return status(0, "内容不存在");
                store.downloads.merge(id, 1, Integer::sum);
                return status(200, "success");
            }
            case "verChange": {
                JsonObject v = store.misc.getAsJsonObject("version");
                String address = b + "/cif" + Store.s(v, "file");
                return o("version", Store.s(v, "version"), "address", address, "addres", address, "description", Store.s(v, "description"));
            }
            // ---- users
            case "sendmessage":
            case "sendresetmessage":
                return sendCode(name.equals("sendmessage"), p.containsKey("phone") ? str(p, "phone") : str(p, "loginId"));
            case "regist":
                return regist(p);
            case "guestlogin": {
                Store.User u = store.users.get(str(p, "loginId"));
                if (u == null || !u.password.equalsIgnoreCase(str(p, "password"))) return status(0, "用户名或密码错误");
                u.lasttime = now("yyyy-MM-dd HH:mm:ss");
                return user(status(1, "登录成功"), u);
            }
            case "resetpass": {
                String phone = p.containsKey("phone") ? str(p, "phone") : str(p, "loginId");
                String pw = p.containsKey("newpass") ? str(p, "newpass") : str(p, "password");
                Store.User u = store.users.get(phone);
                if (u == null) return status(0, "该手机号未注册");
                String code = store.smsCodes.get("reset:" + phone);
                if (code == null || !code.equals(str(p, "valCode"))) return status(2, "验证码错误");
                if (pw.isEmpty()) return status(0, "请输入新密码");
                store.smsCodes.remove("reset:" + phone);
                u.password = pw;
                return status(1, "密码重置成功");
            }
            case "appCountyCode":
                return o("area0", store.regions.get("area0"), "area1", store.regions.get("area1")).toString();
            case "saveReaderContacts": {
                if (str(p, "content").isEmpty()) return status(0, "请填写反馈内容");
                Store.Feedback f = new Store.Feedback();
                f.content = str(p, "content");
                f.email = str(p, "email");
                f.phone = str(p, "phone");
                f.time = now("yyyy-MM-dd HH:mm:ss");
                store.feedback.add(f);
                return status(1, "提交成功");
            }
            // ---- catalogues
            case "get2018JsonForApp":
                return orEmpty(store.catalogue.getAsJsonObject("get2018").get(str(p, "type")));
            case "getAllSpsc":
                return store.catalogue.get("spsc");
            case "getAllHgjj":
                return orEmpty(store.catalogue.getAsJsonObject("hgjj").get(str(p, "type")));
            case "getAllIndex":
                return orEmpty(store.catalogue.getAsJsonObject("index").get(str(p, "type")));
            case "dataIndexContentList":
                return calendar(p);
            case "getSubTitleByNodeId": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : store.byNode(store.articles, str(p, "nodeId"))) {
                    list.add(o("title", Store.s(c, "title"), "subTitle", Store.s(c, "author") + " " + Store.s(c, "date"),
                            "summary", Store.s(c, "summary"), "id", Store.s(c, "id"), "url", url(b, c), "year", Store.s(c, "date").substring(0, 4)));
                }
                return o("list", list);
            }
            // ---- series and data tables
            case "queryReportLine":
            case "queryReportMLine":
            case "getIndexDataForAppChart":
                return line(name, p);
            case "boardData":
                return board(p);
            case "getDataCenterGnsczzApp":
            case "getDataCenterShxfplszeApp":
            case "getDataCenterShxfplsze2App":
            case "getDataCenterCzszApi":
            case "getDataCenterQgdzswjyeApp":
            case "getDataCenterQgwslseApp":
            case "getData2024":
            case "getDataCenterGysczzsdApi":
            case "getDataCenterGdzctzApi":
            case "getDataCenterHbgylApi":
                return dataCenter(name, p);
            case "appDataApi":
                return table(p);
            // ---- daily prices
            case "dataHomePage":
                return dailyHome();
            case "enterlist_mobile":
            case "areaAverageForAPP":
                return prices(name, p);
            // ---- questionnaire
            case "appNewestProject": {
                JsonObject q = store.misc.getAsJsonObject("question").deepCopy();
                q.addProperty("code", 0);
                q.addProperty("status", "");
                return q;
            }
            case "saveAnswer":
                return saveAnswer(str(p, "ansJson"));
            case "getQuestionResult":
                return questionResult(str(p, "projectId"));
            // ---- office
            case "getAppArticleStatistics":
            case "getAppRegInfo":
            case "getAppRegInfoByCity":
            case "getUserByProvince":
                return office(name, p);
            case "getAppInformList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : store.misc.getAsJsonArray("notices")) {
                    list.add(o("id", Store.s(e, "id"), "title", Store.s(e, "title"), "createdate", Store.s(e, "date"), "content", Store.s(e, "content")));
                }
                return o("valid", "1", "datas", list);
            }
            case "getAppInformDetailById":
                for (JsonElement e : store.misc.getAsJsonArray("notices")) {
                    if (Store.s(e, "id").equals(str(p, "id"))) {
                        return o("valid", "1", "title", Store.s(e, "title"), "content", Store.s(e, "content"), "createDate", Store.s(e, "date"));
                    }
                }
                return o("valid", "0", "title", "", "content", "", "createDate", "");
            default:
                return null;
        }
    }

    private static JsonElement orEmpty(JsonElement e) {
        return e == null ? new JsonArray() : e;
    }

    private Object detail(String name, Map<String, String> p, String b) {
        JsonObject c;
        List<JsonObject> commend = new ArrayList<>();
        if (name.equals("getAppTopicDetail")) {
            JsonObject topic = null;
            for (JsonElement e : store.topics) if (Store.s(e, "tId").equals(str(p, "tId"))) topic = e.getAsJsonObject();
            c = topic == null ? null : store.content(Store.s(topic, "contentId"));
            if (topic != null) for (JsonElement id : topic.getAsJsonArray("items")) commend.add(store.content(id.getAsString()));
        } else {
            c = store.content(str(p, "id"));
            if (c != null) {
                for (JsonObject x : store.byNode(store.isReport(c) ? store.reports : store.articles, c.getAsJsonArray("nodes").get(0).getAsString())) {
                    if (x != c && commend.size() < 3) commend.add(x);
                }
            }
        }
        List<JsonObject> content = new ArrayList<>(), report = new ArrayList<>(), list = new ArrayList<>();
        if (c != null) {
            JsonObject j = o("contentid", Store.s(c, "id"), "url", url(b, c), "title", Store.s(c, "title"), "summary", Store.s(c, "summary"));
            if (store.isReport(c)) {
                j.addProperty("attPath", Store.s(c, "pdf"));
                report.add(j);
            } else {
                content.add(j);
                store.reads.merge(Store.s(c, "id"), 1, Integer::sum);
            }
        }
        for (JsonObject x : commend) {
            list.add(o("id", Store.s(x, "id"), "title", Store.s(x, "title"), "publishDate", Store.s(x, "date"), "imgPath", b + "/cif" + Store.s(x, "img")));
        }
        return o("content", content, "report", report, "commendList", list);
    }

    private Object sendCode(boolean register, String phone) {
        if (!phone.matches("1\\d{10}")) return status(0, "请输入正确的手机号");
        boolean known = store.users.containsKey(phone);
        if (register && known) return status(0, "该手机号已注册");
        if (!register && !known) return status(0, "该手机号未注册");
        String code = String.format("%04d", random.nextInt(10000));
        store.smsCodes.put((register ? "reg:" : "reset:") + phone, code);
        store.lastCode.put(phone, code);
        System.out.println("[stubserver] SMS code for " + phone + " (" + (register ? "register" : "reset") + "): " + code);
        return status(1, "验证码已发送");
    }

    private Object regist(Map<String, String> p) {
        String phone = str(p, "loginId");
        if (store.users.containsKey(phone)) return status(4, "该手机号已注册");
        String code = store.smsCodes.get("reg:" + phone);
        if (code == null || !code.equals(str(p, "valCode"))) return status(2, "验证码错误");
        if (str(p, "password").isEmpty()) return status(0, "请输入密码");
        store.smsCodes.remove("reg:" + phone);
        Store.User u = new Store.User();
        u.loginId = phone;
        u.password = str(p, "password");
        u.countyId = p.containsKey("countyId") && !str(p, "countyId").isEmpty() ? str(p, "countyId") : "110000";
        u.countyName = store.placeName(u.countyId);
        u.regDate = now(DAY);
        u.lasttime = now("yyyy-MM-dd HH:mm:ss");
        u.name = phone;
        u.userId = String.valueOf(store.users.size() + 1);
        u.uuid = java.util.UUID.randomUUID().toString();
        store.users.put(phone, u);
        return user(status(1, "注册成功"), u);
    }

    private static JsonObject user(JsonObject j, Store.User u) {
        j.addProperty("userId", u.userId);
        j.addProperty("uuid", u.uuid);
        j.addProperty("loginId", u.loginId);
        j.addProperty("countyId", u.countyId);
        j.addProperty("countyName", u.countyName);
        j.addProperty("name", u.name);
        return j;
    }

    private Object calendar(Map<String, String> p) {
        int year = num(p, "year", LocalDate.now().getYear());
        TreeMap<Integer, List<JsonObject>> months = new TreeMap<>();
        for (JsonObject c : store.byNode(store.articles, str(p, "nodeId"))) {
            LocalDate d = LocalDate.parse(Store.s(c, "date"));
            if (d.getYear() == year) {
                months.computeIfAbsent(d.getMonthValue(), k -> new ArrayList<>())
                        .add(o("id", Store.s(c, "id"), "title", Store.s(c, "title"), "publishDate", Store.s(c, "date")));
            }
        }
        List<JsonObject> datas = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : months.entrySet()) {
            datas.add(o("year", year, "date", e.getKey() + "月", "contents", e.getValue()));
        }
        return o("year", year, "datas", datas);
    }

    // ---------------------------------------------------------------- series

    private JsonObject series(String id) {
        for (JsonElement e : store.series) if (Store.s(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Dates of a series' points: freq D/W/M/Q/Y from start. */
    private static List<LocalDate> dates(JsonObject s) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate d = LocalDate.parse(Store.s(s, "start"));
        String f = Store.s(s, "freq");
        for (int i = 0; i < s.getAsJsonArray("values").size(); i++) {
            out.add(f.equals("D") ? d.plusDays(i) : f.equals("W") ? d.plusWeeks(i) : f.equals("M") ? d.plusMonths(i)
                    : f.equals("Q") ? d.plusMonths(3L * i) : d.plusYears(i));
        }
        return out;
    }

    private static int perYear(JsonObject s) {
        switch (Store.s(s, "freq")) {
            case "M": return 12;
            case "Q": return 4;
            case "Y": return 1;
            case "W": return 52;
            default: return 365;
        }
    }

    /** Indexes of the points inside the requested range: startDate..endDate when given, else stage = months back from the last point. */
    private static List<Integer> range(List<LocalDate> dates, Map<String, String> p) {
        LocalDate from = LocalDate.MIN, to = LocalDate.MAX;
        int stage = num(p, "stage", 0);
        String start = str(p, "startDate"), end = str(p, "endDate");
        if (!start.isEmpty()) from = day(start, false);
        if (!end.isEmpty()) to = day(end, true);
        if (start.isEmpty() && end.isEmpty() && stage > 0 && !dates.isEmpty()) {
            from = dates.get(dates.size() - 1).minusMonths(stage);
        }
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            if (!dates.get(i).isBefore(from) && !dates.get(i).isAfter(to)) out.add(i);
        }
        return out;
    }

    /** Parses yyyy, yyyy-MM or yyyy-MM-dd ('/' allowed) as the first or last day it names. */
    private static LocalDate day(String s, boolean end) {
        String[] f = s.replace('/', '-').split("-");
        try {
            int y = Integer.parseInt(f[0].trim());
            if (f.length == 1) return end ? LocalDate.of(y, 12, 31) : LocalDate.of(y, 1, 1);
            LocalDate m = LocalDate.of(y, Integer.parseInt(f[1].trim()), 1);
            if (f.length == 2) return end ? m.plusMonths(1).minusDays(1) : m;
            return LocalDate.of(y, m.getMonthValue(), Integer.parseInt(f[2].trim()));
        } catch (RuntimeException e) {
            return end ? LocalDate.MAX : LocalDate.MIN;
        }
    }

    private static double val(JsonObject s, int i) {
        return s.getAsJsonArray("values").get(i).getAsDouble();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private Object line(String name, Map<String, String> p) {
        String[] ids = str(p, "indexId").split(",");
        JsonObject s = series(ids[0].trim()), s2 = ids.length > 1 ? series(ids[1].trim()) : null;
        List<JsonObject> daily = new ArrayList<>(), table = new ArrayList<>();
        if (s == null) return o("code", 0, "unit", "", "name", "", "datadaily", daily, "datas", table);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern(name.equals("getIndexDataForAppChart") ? "MM/dd(yyyy)" : DAY);
        List<LocalDate> dates = dates(s);
        Map<LocalDate, Double> second = new HashMap<>();
        if (s2 != null) {
            List<LocalDate> d2 = dates(s2);
            for (int i = 0; i < d2.size(); i++) second.put(d2.get(i), val(s2, i));
        }
        for (int i : range(dates, p)) {
            String label = dates.get(i).format(fmt);
            JsonObject pt = o("label", label, "value", String.valueOf(val(s, i)));
            if (second.containsKey(dates.get(i))) pt.addProperty("value2", String.valueOf(second.get(dates.get(i))));
            daily.add(pt);
            table.add(0, o("name", label, "value", String.valueOf(val(s, i))));
        }
        String title = Store.s(s, "name") + (s2 == null ? "" : "/" + Store.s(s2, "name"));
        return o("unit", Store.s(s, "unit"), "name", title, "title", title, "indicator", Store.s(s, "indicator"), "datadaily", daily, "datas", table);
    }

    private Object board(Map<String, String> p) {
        JsonObject s = series(str(p, "indexId"));
        List<JsonObject> datas = new ArrayList<>();
        if (s == null) return o("name", "", "unit", "", "datas", datas);
        List<LocalDate> dates = dates(s);
        for (int i : range(dates, p)) {
            double total = 0, lastTotal = 0;
            boolean prev = i >= 12;
            for (int k = i; k >= 0 && dates.get(k).getYear() == dates.get(i).getYear(); k--) {
                total += val(s, k);
                if (k >= 12) lastTotal += val(s, k - 12); else prev = false;
            }
            datas.add(o("denDate", dates.get(i).format(DateTimeFormatter.ofPattern("yyyy年MM月")), "data", round(val(s, i)), "total", round(total),
                    "trend", i >= 12 ? round((val(s, i) / val(s, i - 12) - 1) * 100) : 0,
                    "totalTrend", prev ? round((total / lastTotal - 1) * 100) : 0));
        }
        String unit = Store.s(s, "unit");
        return o("name", Store.s(s, "name"), "unit", unit, "unitDes", "当月(" + unit + ")", "trendDes", "同比增长(%)",
                "totalDes", "累计(" + unit + ")", "totalTrendDes", "累计增长(%)", "datas", datas);
    }

    private JsonObject macro(String type, String flag) {
        JsonObject best = null;
        for (JsonElement e : store.macro) {
            String n = Store.s(e, "name");
            boolean flagged = flag.isEmpty() || flag.equals(Store.s(e, "dataFlag"));
            if (n.equals(type) && flagged) return e.getAsJsonObject();
            if (best == null && flagged && !n.isEmpty() && type.startsWith(n)) best = e.getAsJsonObject();
        }
        return best;
    }

    private Object dataCenter(String name, Map<String, String> p) {
        String type = str(p, "dataType");
        JsonObject s = macro(type, str(p, "dataFlag"));
        List<JsonObject> datas = new ArrayList<>();
        String unit = s == null ? "" : Store.s(s, "unit");
        if (s == null) return o("title", type, "unit", unit, "title1", "", "title2", "", "datas", datas);
        boolean rate = "%".equals(unit);
        List<LocalDate> dates = dates(s);
        int py = perYear(s);
        for (int i : range(dates, p)) {
            if (!rate && i < py) continue;
            LocalDate d = dates.get(i);
            double v = round(val(s, i)), up = rate ? v : round((val(s, i) / val(s, i - py) - 1) * 100);
            String ym = d.format(DateTimeFormatter.ofPattern("yyyy-MM"));
            switch (name) {
                case "getDataCenterCzszApi":
                    datas.add(o("MONTH", ym, "SPEED", up, "MONEY", v));
                    break;
                case "getDataCenterQgdzswjyeApp":
                case "getDataCenterQgwslseApp":
                    datas.add(o("DATA_YEAR_STR", String.valueOf(d.getYear()), "DATA_SCALE", up, "DATA_ABS", v));
                    break;
                case "getData2024":
                    datas.add(o("DATADATE", ym, "COL1", v, "COL2", up, "COLNAME1", Store.s(s, "dataFlag")));
                    break;
                case "getDataCenterGysczzsdApi":
                case "getDataCenterGdzctzApi":
                case "getDataCenterHbgylApi":
                    datas.add(o("DATA_YEAR_MONTH", ym, "DATA_UP", String.valueOf(up)));
                    break;
                default:
                    datas.add(o("DATA_YEAR_MONTH", ym, "DATA_UP", up, "DATA_NUM", v, "ID", String.valueOf(i), "DATA_TYPE", type,
                            "DATA_YEAR", String.valueOf(d.getYear()), "DATA_MONTH", String.valueOf(d.getMonthValue()), "DATA_SORT", String.valueOf(i)));
            }
        }
        return o("title", type, "unit", unit, "title1", rate ? type + "(%)" : "绝对额(" + unit + ")", "title2", "同比增长(%)", "datas", datas);
    }

    private Object table(Map<String, String> p) {
        JsonObject t = null;
        for (JsonElement e : store.tables) if (Store.s(e, "id").equals(str(p, "id"))) t = e.getAsJsonObject();
        List<JsonObject> datas = new ArrayList<>();
        if (t == null) return o("code", 0, "headers", new ArrayList<>(), "datas", datas);
        String from = str(p, "startDate"), to = str(p, "endDate"), last = "";
        for (JsonElement r : t.getAsJsonArray("rows")) {
            JsonArray row = r.getAsJsonArray();
            String m = row.get(0).getAsString();
            if (!from.isEmpty() && m.compareTo(from.replace('/', '-').substring(0, Math.min(7, from.length()))) < 0) continue;
            if (!to.isEmpty() && m.compareTo(to.replace('/', '-').substring(0, Math.min(7, to.length()))) > 0) continue;
            JsonObject j = new JsonObject();
            for (int c = 0; c < row.size(); c++) j.addProperty("col" + (c + 1), row.get(c).getAsString());
            datas.add(j);
            last = m;
        }
        return o("unit", Store.s(t, "unit"), "headers", t.get("headers"), "types", t.get("types"), "datas", datas,
                "source", Store.s(t, "source"), "warning", Store.s(t, "warning"), "resDate", last);
    }

    // ---------------------------------------------------------------- daily prices

    /** Price rows [item, province, market, date, p1, p2, p3] of one item. */
    private List<JsonArray> rows(String item) {
        List<JsonArray> out = new ArrayList<>();
        for (JsonElement e : store.daily.getAsJsonArray("prices")) {
            if (e.getAsJsonArray().get(0).getAsString().equals(item)) out.add(e.getAsJsonArray());
        }
        return out;
    }

    /** The latest date of rows not after wanted, else the latest date of all. */
    private static String pickDate(List<JsonArray> rows, String wanted) {
        TreeSet<String> dates = new TreeSet<>();
        for (JsonArray r : rows) dates.add(r.get(3).getAsString());
        if (dates.isEmpty()) return wanted;
        String d = wanted.isEmpty() ? null : dates.floor(wanted);
        return d == null ? dates.last() : d;
    }

    private static double average(List<JsonArray> rows, String date) {
        double sum = 0;
        int n = 0;
        for (JsonArray r : rows) {
            if (r.get(3).getAsString().equals(date)) {
                sum += r.get(4).getAsDouble();
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private Object dailyHome() {
        TreeSet<String> dates = new TreeSet<>();
        for (JsonElement e : store.daily.getAsJsonArray("prices")) dates.add(e.getAsJsonArray().get(3).getAsString());
        String last = dates.last(), before = dates.lower(last);
        List<JsonObject> rise = new ArrayList<>(), fall = new ArrayList<>();
        int flat = 0, total = 0;
        for (JsonElement g : store.daily.getAsJsonArray("category")) {
            for (JsonElement it : g.getAsJsonObject().getAsJsonArray("Items")) {
                List<JsonArray> rows = rows(Store.s(it, "id"));
                double now = average(rows, last), then = before == null ? now : average(rows, before);
                double chg = then == 0 ? 0 : round((now / then - 1) * 100);
                total++;
                if (Math.abs(chg) < 0.05) flat++;
                else (chg > 0 ? rise : fall).add(o("name", Store.s(it, "name"), "value", chg + "%"));
            }
        }
        return o("date", last, "chart", o("rise", String.valueOf(round(100.0 * rise.size() / total)),
                "flat", String.valueOf(round(100.0 * flat / total)), "fall", String.valueOf(round(100.0 * fall.size() / total))),
                "table_rise", rise, "table_fall", fall);
    }

    private Object prices(String name, Map<String, String> p) {
        boolean list = name.equals("enterlist_mobile");
        List<JsonArray> rows = rows(str(p, list ? "id" : "commId"));
        if (list) {
            String area = str(p, "area").replaceAll("[省市]$", ""), ent = str(p, "entername");
            List<JsonArray> kept = new ArrayList<>();
            for (JsonArray r : rows) {
                if ((area.isEmpty() || area.equals("全国") || r.get(1).getAsString().startsWith(area)) && r.get(2).getAsString().contains(ent)) kept.add(r);
            }
            String date = pickDate(kept, str(p, "datestring"));
            List<JsonObject> datass = new ArrayList<>();
            for (JsonArray r : kept) {
                if (r.get(3).getAsString().equals(date)) {
                    datass.add(o("province", r.get(1).getAsString(), "simple_name", r.get(2).getAsString(),
                            "price1", r.get(4).getAsString(), "price2", r.get(5).getAsString(), "price3", r.get(6).getAsString()));
                }
            }
            return o("date", date, "datass", datass);
        }
        String date = pickDate(rows, str(p, "searchDate"));
        Map<String, double[]> prov = new LinkedHashMap<>();
        for (JsonArray r : rows) {
            if (!r.get(3).getAsString().equals(date)) continue;
            double[] a = prov.computeIfAbsent(r.get(1).getAsString(), k -> new double[2]);
            a[0] += r.get(4).getAsDouble();
            a[1]++;
        }
        Map<String, String> idOf = new HashMap<>();
        for (JsonElement e : store.regions.getAsJsonArray("area0")) idOf.put(Store.s(e, "city_name"), Store.s(e, "id"));
        List<JsonObject> province = new ArrayList<>(), area = new ArrayList<>();
        Map<String, double[]> region = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> e : prov.entrySet()) {
            double avg = round(e.getValue()[0] / e.getValue()[1]);
            province.add(o("province", e.getKey(), "name", e.getKey(), "value", String.valueOf(avg)));
            for (Map.Entry<String, JsonElement> r : store.regions.getAsJsonObject("region").entrySet()) {
                if (r.getValue().toString().contains("\"" + idOf.get(e.getKey()) + "\"")) {
                    double[] a = region.computeIfAbsent(r.getKey(), k -> new double[2]);
                    a[0] += avg;
                    a[1]++;
                }
            }
        }
        for (Map.Entry<String, double[]> e : region.entrySet()) {
            area.add(o("area", e.getKey(), "value", String.valueOf(round(e.getValue()[0] / e.getValue()[1]))));
        }
        return o("date", date, "province", province, "area", area);
    }

    // ---------------------------------------------------------------- questionnaire

    private Object saveAnswer(String ansJson) {
        JsonArray all;
        try {
            all = new Gson().fromJson(ansJson, JsonArray.class);
        } catch (RuntimeException e) {
            all = null;
        }
        if (all == null || all.size() == 0) return status(1, "答卷格式错误");
        String known = store.misc.getAsJsonObject("question").toString();
        for (JsonElement sheet : all) {
            JsonArray answers = sheet.getAsJsonObject().getAsJsonArray("answers");
            if (answers == null) continue;
            for (JsonElement a : answers) {
                String opt = Store.s(a, "optionId");
                if (known.contains("\"optionId\":\"" + opt + "\"")) store.optionCounts.merge(opt, 1, Integer::sum);
            }
        }
        store.answers.add(ansJson);
        return status(0, "提交成功");
    }

    private Object questionResult(String projectId) {
        JsonObject q = store.misc.getAsJsonObject("question");
        JsonArray out = new JsonArray();
        if (!Store.s(q, "projectId").equals(projectId)) return out;
        for (JsonElement question : q.getAsJsonArray("questions")) {
            if ("3".equals(Store.s(question, "type"))) continue;
            int total = 0;
            JsonArray opts = question.getAsJsonObject().getAsJsonArray("options");
            for (JsonElement opt : opts) total += Store.count(store.optionCounts, Store.s(opt, "optionId"));
            List<JsonObject> options = new ArrayList<>();
            for (JsonElement opt : opts) {
                int n = Store.count(store.optionCounts, Store.s(opt, "optionId"));
                options.add(o("name", Store.s(opt, "optionName"), "count", n, "trend", total == 0 ? 0 : round(100.0 * n / total)));
            }
            out.add(o("questionName", Store.s(question, "name"), "options", options));
        }
        return out;
    }

    // ---------------------------------------------------------------- office

    private Object office(String name, Map<String, String> p) {
        String area = p.containsKey("cityId") ? str(p, "cityId") : str(p, "countyId");
        LocalDate from = str(p, "startDate").isEmpty() ? LocalDate.MIN : day(str(p, "startDate"), false);
        LocalDate to = str(p, "endDate").isEmpty() ? LocalDate.MAX : day(str(p, "endDate"), true);
        List<JsonObject> datas = new ArrayList<>();
        switch (name) {
            case "getAppArticleStatistics":
                for (JsonObject city : store.citiesOf(area)) {
                    int total = 0, original = 0, accept = 0;
                    for (JsonObject c : store.byNode(store.articles, "")) {
                        LocalDate d = LocalDate.parse(Store.s(c, "date"));
                        if (!Store.s(c, "city").equals(Store.s(city, "id")) || d.isBefore(from) || d.isAfter(to)) continue;
                        int st = c.get("status").getAsInt();
                        total++;
                        if (st >= 1) accept++;
                        if (st == 2) original++;
                    }
                    datas.add(o("id", Store.s(city, "id"), "city", Store.s(city, "city_name"), "total", String.valueOf(total),
                            "original", String.valueOf(original), "accept", String.valueOf(accept)));
                }
                break;
            case "getAppRegInfo":
                for (JsonObject city : store.citiesOf(area)) {
                    int n = 0;
                    for (Store.User u : store.users.values()) if (u.countyId.equals(Store.s(city, "id"))) n++;
                    datas.add(o("id", Store.s(city, "id"), "city", Store.s(city, "city_name"), "count", String.valueOf(n)));
                }
                break;
            case "getAppRegInfoByCity": {
                List<Store.User> users = new ArrayList<>(store.users.values());
                users.sort((a, b) -> b.regDate.compareTo(a.regDate));
                List<JsonObject> all = new ArrayList<>();
                for (Store.User u : users) {
                    LocalDate d = LocalDate.parse(u.regDate);
                    boolean here = area.endsWith("0000") ? Store.sameProvince(u.countyId, area) : u.countyId.equals(area);
                    if (here && !d.isBefore(from) && !d.isAfter(to)) all.add(o("mobile", u.loginId, "regDate", u.regDate));
                }
                datas = page(all, num(p, "pageNo", 1), num(p, "searchNo", PAGE));
                break;
            }
            default:
                for (Store.User u : store.users.values()) {
                    if (Store.sameProvince(u.countyId, area)) {
                        datas.add(o("area", u.countyName, "name", u.name, "lasttime", u.lasttime, "mobile", u.loginId));
                    }
                }
        }
        return o("valid", "1", "datas", datas);
    }
}
