/*
 * Stand-in for the law-office back end (not the real server): the in-memory store of the
 * stand-in server, seeded from stubs/server/seed.json. See StandInServer for the protocol.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The stand-in's data: named tables of JSON records whose keys are the wire names of the app's
 * network classes, plus file streams and sessions. Keys starting with "_" are internal
 * (passwords, rates, file content, case members...) and never leave the server. Dates are kept
 * in the wire form "/Date(ms+zzzz)/". Also holds the generic helpers the actions share: JSON
 * accessors, date parsing, display templates, and filter / sort / page.
 */
final class Store {

    private static final Pattern WIRE_DATE = Pattern.compile("^/Date\\((-?\\d+)([+-]\\d{4})?\\)/$");
    /** Seed dates relative to the day the server starts: "D", "D+3", "D-1 09:30". */
    private static final Pattern SEED_DATE = Pattern.compile("^D([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?$");
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)(?::([^}]+))?}");

    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final JsonObject settings;
    /** Display templates per table: wire key -> text with {Field} or {Field:date pattern}. */
    final JsonObject display;
    /** Header summary rows per table: Label, Value template, optional Type "Boolean". */
    final JsonObject summaries;
    /** File bytes by stream id: document contents and staged uploads. */
    final Map<String, byte[]> streams = new HashMap<>();
    /** Open sessions: SessionID -> user record. */
    final Map<Long, JsonObject> sessions = new HashMap<>();

    /**
     * Reads the seed: every top-level array is a table; "Settings", "Display" and "Summaries" are
     * objects. Relative seed dates become wire dates, and each document's base64 "_Content" moves
     * into a stream named by its StreamGuid.
     */
    Store(Reader seed) {
        JsonObject root = JsonParser.parseReader(seed).getAsJsonObject();
        LocalDate today = LocalDate.now();
        resolveSeedDates(root, today);
        settings = root.getAsJsonObject("Settings");
        display = root.getAsJsonObject("Display");
        summaries = root.getAsJsonObject("Summaries");
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(r -> rows.add(r.getAsJsonObject()));
                tables.put(e.getKey(), rows);
            }
        }
        for (JsonObject doc : table("Documents")) {
            String guid = UUID.randomUUID().toString();
            streams.put(guid, Base64.getMimeDecoder().decode(str(doc, "_Content")));
            doc.remove("_Content");
            doc.addProperty("StreamGuid", guid);
            doc.addProperty("Size", streams.get(guid).length);
        }
    }

    private static void resolveSeedDates(JsonElement e, LocalDate today) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(c -> resolveSeedDates(c, today));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                Matcher d = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()
                        ? SEED_DATE.matcher(v.getAsString()) : null;
                if (d != null && d.matches()) {
                    LocalDate day = today.plusDays(d.group(1) == null ? 0 : Long.parseLong(d.group(1)));
                    LocalTime time = d.group(2) == null ? LocalTime.MIDNIGHT
                            : LocalTime.of(Integer.parseInt(d.group(2)), Integer.parseInt(d.group(3)));
                    long ms = day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    m.setValue(new JsonPrimitive(wireDate(ms)));
                } else {
                    resolveSeedDates(v, today);
                }
            }
        }
    }

    /** The rows of a table (a live list; an unknown table is created empty). */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The record of a table with this ID, or null. */
    JsonObject byId(String table, long id) {
        for (JsonObject row : table(table)) {
            if (num(row, "ID") == id) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest ID of the table. */
    long nextId(String table) {
        return table(table).stream().mapToLong(r -> num(r, "ID")).max().orElse(0) + 1;
    }

    /** Removes the record with this ID; true if there was one. */
    boolean remove(String table, long id) {
        return table(table).removeIf(r -> num(r, "ID") == id);
    }

    // ---- JSON accessors (null-safe; numbers may also come as numeric strings) ----

    /** The string value of a key, or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The numeric value of a key as a double, 0 when absent or not a number. */
    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The numeric value of a key as a long, 0 when absent or not a number. */
    static long num(JsonObject o, String key) {
        return (long) dbl(o, key);
    }

    /** The boolean value of a key ("true" or a non-zero number), false when absent. */
    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return "true".equalsIgnoreCase(s) || (s != null && dbl(o, key) != 0);
    }

    /** The object under a key, or null. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The IDs in an array of numbers, an array of objects with "ID", or a string like "1,2". */
    static List<Long> ids(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonObject() ? num(x.getAsJsonObject(), "ID") : x.getAsLong());
            }
        } else if (e != null && e.isJsonPrimitive()) {
            for (String part : e.getAsString().split("\\D+")) {
                if (!part.isEmpty()) {
                    out.add(Long.parseLong(part));
                }
            }
        }
        return out;
    }

    /** A JSON array of the given objects. */
    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** Rounds to cents, half up. */
    static double cents(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- dates ----

    /** Epoch ms in the wire form, with the server zone's offset: /Date(1700000000000+0100)/. */
    static String wireDate(long ms) {
        String zone = DateTimeFormatter.ofPattern("xx").format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
        return "/Date(" + ms + zone + ")/";
    }

    /** Epoch ms of a wire date, a plain number of ms or an ISO-8601 date(-time); null if none. */
    static Long millis(JsonElement e) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString().trim();
        Matcher m = WIRE_DATE.matcher(s);
        if (m.matches()) {
            return Long.parseLong(m.group(1));
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            return e.getAsLong();
        }
        if (!s.matches("\\d{4}-\\d\\d-\\d\\d.*")) {
            return null;
        }
        try {
            return s.length() <= 10 ? LocalDate.parse(s).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    : s.endsWith("Z") || s.matches(".*[+-]\\d\\d:\\d\\d$") ? ZonedDateTime.parse(s).toInstant().toEpochMilli()
                    : java.time.LocalDateTime.parse(s).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException notADate) {
            return null;
        }
    }

    /** Start of today (server zone) plus a number of days, in epoch ms. */
    static long dayStart(int plusDays) {
        return LocalDate.now().plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---- display strings ----

    /**
     * Fills a template: {Key} takes the record's value (booleans as "1"/"0"), {Key:pattern}
     * formats a date with a DateTimeFormatter pattern; missing values are empty. Runs of spaces
     * collapse and the ends are trimmed.
     */
    static String fill(String template, JsonObject rec) {
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            JsonElement v = rec.get(m.group(1));
            String text = "";
            if (v != null && !v.isJsonNull() && v.isJsonPrimitive()) {
                Long ms = m.group(2) == null ? null : millis(v);
                text = ms != null ? DateTimeFormatter.ofPattern(m.group(2))
                        .format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()))
                        : v.getAsJsonPrimitive().isBoolean() ? (v.getAsBoolean() ? "1" : "0") : v.getAsString();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        m.appendTail(out);
        return out.toString().replaceAll("\\s+", " ").trim();
    }

    /**
     * Sets the record's display fields (Field_Title...) from the table's templates, then drops
     * the internal "_" keys. Returns the record.
     */
    JsonObject decorate(String table, JsonObject rec) {
        JsonObject templates = obj(display, table);
        if (templates != null) {
            templates.entrySet().forEach(t -> rec.addProperty(t.getKey(), fill(t.getValue().getAsString(), rec)));
        }
        rec.keySet().removeIf(k -> k.startsWith("_"));
        return rec;
    }

    /** The HeaderSummary items of a record from the table's summary rows. */
    JsonArray headerSummary(String table, JsonObject rec) {
        JsonArray out = new JsonArray();
        JsonArray rows = summaries.getAsJsonArray(table);
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("ID", i + 1);
            item.addProperty("Label", str(row, "Label"));
            item.addProperty("Value", fill(str(row, "Value"), rec));
            item.addProperty("Type", row.has("Type") ? str(row, "Type") : "String");
            item.addProperty("Position", i);
            out.add(item);
        }
        return out;
    }

    // ---- generic filter / sort / page ----

    /**
     * A request's sort order: +1 ascending, -1 descending, 0 none; the enum name (the app spells
     * it WKSortOrderAsending) or 1 / 2.
     */
    static int order(JsonObject req, String key) {
        String s = str(req, key);
        if (s == null) {
            return 0;
        }
        s = s.toLowerCase();
        return s.contains("desc") || s.equals("2") ? -1 : s.contains("asc") || s.contains("asend") || s.equals("1") ? 1 : 0;
    }

    /** Compares two JSON values: dates by time, numbers by value, text ignoring case; nulls last. */
    static int compareValues(JsonElement a, JsonElement b) {
        boolean na = a == null || a.isJsonNull();
        boolean nb = b == null || b.isJsonNull();
        if (na || nb) {
            return Boolean.compare(na, nb);
        }
        Long da = millis(a);
        Long db = millis(b);
        if (da != null && db != null && !a.getAsJsonPrimitive().isNumber()) {
            return Long.compare(da, db);
        }
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareToIgnoreCase(b.getAsString());
    }

    /**
     * Filters, sorts and pages rows as a request asks. Each sort is "requestKey:Field"; the ones
     * the request sets (in the order given) decide, otherwise defaultSort ("Field", or "-Field"
     * for descending); ID breaks ties. pageNumber is 0-based; itemsPerPage 0 or absent = all.
     */
    static List<JsonObject> query(List<JsonObject> rows, JsonObject req, Predicate<JsonObject> where,
                                  String defaultSort, String... sorts) {
        Comparator<JsonObject> by = null;
        for (String s : sorts) {
            String[] kv = s.split(":");
            int dir = order(req, kv[0]);
            if (dir != 0) {
                by = then(by, field(kv[1], dir));
            }
        }
        if (by == null) {
            boolean desc = defaultSort.startsWith("-");
            by = field(desc ? defaultSort.substring(1) : defaultSort, desc ? -1 : 1);
        }
        List<JsonObject> out = rows.stream().filter(where)
                .sorted(by.thenComparing(field("ID", 1))).collect(Collectors.toList());
        int size = (int) num(req, "itemsPerPage");
        int from = (int) num(req, "pageNumber") * size;
        return size <= 0 ? out : out.subList(Math.min(from, out.size()), Math.min(from + size, out.size()));
    }

    private static Comparator<JsonObject> field(String key, int dir) {
        return (x, y) -> dir * compareValues(x.get(key), y.get(key));
    }

    private static Comparator<JsonObject> then(Comparator<JsonObject> first, Comparator<JsonObject> next) {
        return first == null ? next : first.thenComparing(next);
    }

    /** Rows whose field equals the request's id; no condition when the request's id is 0 or less. */
    static Predicate<JsonObject> idIs(JsonObject req, String reqKey, String field) {
        long id = num(req, reqKey);
        return r -> id <= 0 || num(r, field) == id;
    }

    /** Rows whose field is one of the request's ids; no condition when the list is empty. */
    static Predicate<JsonObject> idIn(JsonObject req, String reqKey, String field) {
        List<Long> wanted = ids(req.get(reqKey));
        return r -> wanted.isEmpty() || wanted.contains(num(r, field));
    }

    /** Rows where any of the fields contains the request's text (ignoring case); none if empty. */
    static Predicate<JsonObject> text(JsonObject req, String reqKey, String... fields) {
        String t = str(req, reqKey);
        return r -> {
            if (t == null || t.isBlank()) {
                return true;
            }
            for (String f : fields) {
                String v = str(r, f);
                if (v != null && v.toLowerCase().contains(t.trim().toLowerCase())) {
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * Rows whose date field lies from the request's start date (inclusive) to its end date
     * (inclusive, or exclusive when endExclusive); an absent bound is open.
     */
    static Predicate<JsonObject> dates(JsonObject req, String fromKey, String toKey, String field, boolean endExclusive) {
        Long from = millis(req.get(fromKey));
        Long to = millis(req.get(toKey));
        return r -> {
            Long t = millis(r.get(field));
            return (from == null || (t != null && t >= from))
                    && (to == null || (t != null && (endExclusive ? t < to : t <= to)));
        };
    }
}
