// Part of the stand-in for the app's REST server (see NurseryServer).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** In-memory tables of JSON rows (field names as the app's entities), loaded from seed files. */
public class Db {
    static final Gson GSON = new Gson();
    /** A seed date relative to today: "day", "day+2", "day-1 08:02:03.0". */
    private static final Pattern DAY = Pattern.compile("day([+-]\\d+)?(| .*)");
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> lastIds = new LinkedHashMap<>();

    /**
     * Merges each top-level array of a class-path JSON file into the table of that name. A "day±N..." text
     * becomes the date N days from today (yyyy-MM-dd) followed by the rest.
     */
    public Db load(String resource) {
        InputStream in = Db.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalArgumentException("no seed " + resource);
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                for (String f : new ArrayList<>(o.keySet())) {
                    Matcher m = DAY.matcher(o.get(f).isJsonPrimitive() ? o.get(f).getAsString() : "");
                    if (m.matches()) o.addProperty(f, date(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))) + m.group(2));
                }
                table(e.getKey()).add(o);
                lastIds.put(e.getKey(), Math.max(lastId(e.getKey()), i(o, "id")));
            }
        }
        return this;
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject get(String table, int id) {
        return first(table, "id", id);
    }

    /** The row with this id, or a Fail with the message. */
    public JsonObject need(String table, int id, String message) {
        JsonObject o = get(table, id);
        if (o == null) throw new Fail(1, message);
        return o;
    }

    public JsonObject first(String table, String field, Object value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public List<JsonObject> where(String table, String field, Object value) {
        return filter(table, o -> eq(o, field, value));
    }

    public List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (p.test(o)) out.add(o);
        }
        return out;
    }

    /** Adds the row with the next id of its table and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int id = lastId(table) + 1;
        lastIds.put(table, id);
        row.addProperty("id", id);
        table(table).add(row);
        return row;
    }

    /** Sets the given field/value pairs on the row, skipping null and blank values. */
    public static JsonObject update(JsonObject row, Object... kv) {
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v != null && !"".equals(v)) row.add((String) kv[k], GSON.toJsonTree(v));
        }
        return row;
    }

    public boolean delete(String table, int id) {
        return table(table).removeIf(o -> i(o, "id") == id);
    }

    public boolean deleteWhere(String table, Predicate<JsonObject> p) {
        return table(table).removeIf(p);
    }

    /** One page of the rows, by the request's pageIndex (1-based) and pageNum: {"list", "totalPage"}. */
    public static JsonObject page(List<? extends JsonElement> rows, Req r) {
        int index = Math.max(r.num("pageIndex"), 1);
        int size = r.num("pageNum") > 0 ? r.num("pageNum") : 10;
        JsonArray list = new JsonArray();
        for (int k = (index - 1) * size; k < Math.min(rows.size(), index * size); k++) list.add(rows.get(k));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", (rows.size() + size - 1) / size);
        return o;
    }

    /** A new object from field/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    /** A copy holding only the named fields that the row has. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) o.add(f, row.get(f));
        }
        return o;
    }

    /** pick() of each row. */
    public static List<JsonObject> pickAll(List<JsonObject> rows, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(pick(o, fields));
        return out;
    }

    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String field) {
        String v = s(o, field);
        try {
            return v == null ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Field equals value, compared as text. */
    public static boolean eq(JsonObject o, String field, Object value) {
        String v = s(o, field);
        return v != null && v.equals(String.valueOf(value));
    }

    /** Whether the comma-separated (or array) field holds the value. */
    public static boolean has(JsonObject o, String field, Object value) {
        for (String part : csv(o, field)) {
            if (part.equals(String.valueOf(value))) return true;
        }
        return false;
    }

    public static List<String> csv(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        } else if (s(o, field) != null) {
            for (String x : s(o, field).split(",")) {
                if (!x.trim().isEmpty()) out.add(x.trim());
            }
        }
        return out;
    }

    /** Now as the server's timestamps: "yyyy-MM-dd HH:mm:ss.0". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ".0";
    }

    public static String today() {
        return date(0);
    }

    /** The date this many days from today, yyyy-MM-dd. */
    public static String date(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private int lastId(String table) {
        Integer v = lastIds.get(table);
        return v == null ? 0 : v;
    }
}
