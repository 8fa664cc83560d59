// Stand-in for the app's backend (the real server cannot be had here): written from the app's callers,
// it serves the /cif/...fhtml endpoints from stubs/server/data and keeps what the app writes. See README.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server data (not the real service): the read-only data loaded from the JSON files of the
 * data directory, and what the app writes, held in memory. Public fields are the read access for
 * tests.
 */
public class Store {

    /** A registered user; password is the MD5 hex the app sends. */
    public static class User {
        public String userId, loginId, password, countyId, countyName, uuid, regDate, lasttime, name;
    }

    public static class Comment {
        public String id, articleId, username, content, date;
    }

    public static class Feedback {
        public String content, email, phone, time;
    }

    final File dir;
    final JsonArray articles, reports, topics, series, macro, tables;
    final JsonObject catalogue, regions, daily, misc;
    final Map<String, JsonObject> byId = new LinkedHashMap<>();

    /** loginId → user. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    /** contentId → like count (zanNum). */
    public final Map<String, Integer> likes = new ConcurrentHashMap<>();
    public final Map<String, Integer> shares = new ConcurrentHashMap<>();
    public final Map<String, Integer> reads = new ConcurrentHashMap<>();
    /** contentId → downloads counted since start (added to the data's downCount). */
    public final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    /** user id → (article id → date collected), in collecting order. */
    public final Map<String, Map<String, String>> collections = new ConcurrentHashMap<>();
    public final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    /** Raw ansJson of every saved questionnaire answer, and the count per optionId. */
    public final List<String> answers = new CopyOnWriteArrayList<>();
    public final Map<String, Integer> optionCounts = new ConcurrentHashMap<>();
    /** "reg:phone" / "reset:phone" → issued code; phone → last code. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> lastCode = new ConcurrentHashMap<>();

    Store(File dir) throws IOException {
        this.dir = dir;
        articles = read("articles.json").getAsJsonArray();
        reports = read("reports.json").getAsJsonArray();
        topics = read("topics.json").getAsJsonArray();
        series = read("series.json").getAsJsonArray();
        macro = read("macro.json").getAsJsonArray();
        tables = read("tables.json").getAsJsonArray();
        catalogue = read("catalogue.json").getAsJsonObject();
        regions = read("regions.json").getAsJsonObject();
        daily = read("daily.json").getAsJsonObject();
        misc = read("misc.json").getAsJsonObject();
        for (JsonElement e : articles) byId.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : reports) byId.put(s(e, "id"), e.getAsJsonObject());
        int n = 0;
        for (JsonElement e : misc.getAsJsonArray("users")) {
            User u = new User();
            u.loginId = s(e, "loginId");
            u.password = s(e, "password");
            u.countyId = s(e, "countyId");
            u.countyName = placeName(u.countyId);
            u.regDate = s(e, "regDate");
            u.lasttime = u.regDate + " 09:00:00";
            u.name = s(e, "name");
            u.userId = String.valueOf(++n);
            u.uuid = "seed-" + n;
            users.put(u.loginId, u);
        }
    }

    private JsonElement read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return new Gson().fromJson(text, JsonElement.class);
    }

    static String s(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The article or report with that id, or null. */
    JsonObject content(String id) {
        return id == null ? null : byId.get(id);
    }

    boolean isReport(JsonObject c) {
        return c.has("pdf");
    }

    /** Items of a list (articles or reports) filed under nodeId; all of them when nodeId is empty. */
    List<JsonObject> byNode(JsonArray list, String nodeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (nodeId == null || nodeId.isEmpty() || e.getAsJsonObject().getAsJsonArray("nodes").toString().contains("\"" + nodeId + "\"")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    User userByUuid(String uuid) {
        for (User u : users.values()) if (u.uuid.equals(uuid)) return u;
        return null;
    }

    /** Name of a province (area0) or city (area1) id. */
    String placeName(String id) {
        for (JsonElement e : regions.getAsJsonArray("area0")) if (s(e, "id").equals(id)) return s(e, "city_name");
        for (JsonElement l : regions.getAsJsonArray("area1"))
            for (JsonElement e : l.getAsJsonArray()) if (s(e, "id").equals(id)) return s(e, "city_name");
        return "";
    }

    /** The cities (id, name) of the province that holds id (a province or city id). */
    List<JsonObject> citiesOf(String id) {
        List<JsonObject> out = new ArrayList<>();
        String prov = id == null || id.length() < 2 ? "" : id.substring(0, 2);
        JsonArray area0 = regions.getAsJsonArray("area0");
        for (int i = 0; i < area0.size(); i++) {
            if (s(area0.get(i), "id").startsWith(prov)) {
                for (JsonElement e : regions.getAsJsonArray("area1").get(i).getAsJsonArray()) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static boolean sameProvince(String a, String b) {
        return a != null && b != null && a.length() >= 2 && b.length() >= 2 && a.substring(0, 2).equals(b.substring(0, 2));
    }

    static int count(Map<String, Integer> m, String id) {
        Integer v = m.get(id);
        return v == null ? 0 : v;
    }
}
