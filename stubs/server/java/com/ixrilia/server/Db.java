/*
 * Part of the backend stand-in (see Backend): the tables, in memory, as lists of JSON rows keyed by
 * table name, loaded from the seed file (system property electronic.seed, default
 * stubs/server/seed.json, read relative to the project root, then each seed-*.json beside it, one per
 * screen area). In the seed, "@D-1" becomes the date
 * one day before today (yyyy-MM-dd), "@M-1" last month (yyyy-MM) and "@T-1 10:00:00" that moment in
 * epoch seconds, so sales and orders sit on the days the screens look at; keys starting with "_"
 * are notes. Files (patches, APK,
 * images, uploads) are served by path from files(), else from stubs/server/files/.
 */
package com.ixrilia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Db {

    public static final String SEED = System.getProperty("electronic.seed", "stubs/server/seed.json");
    private static final Pattern MARK = Pattern.compile("@([DMT])([+-]\\d+)?( \\d\\d:\\d\\d:\\d\\d)?");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicInteger ids = new AtomicInteger(90000);
    private final Path fileDir;

    private Db(Path fileDir) {
        this.fileDir = fileDir;
    }

    static Db load() throws IOException {
        Path seed = Paths.get(SEED);
        Db db = new Db(seed.toAbsolutePath().getParent().resolve("files"));
        List<Path> seeds = new ArrayList<>();
        seeds.add(seed);
        try (java.util.stream.Stream<Path> more = Files.list(seed.toAbsolutePath().getParent())) {
            more.filter(p -> p.getFileName().toString().matches("seed-.*\\.json")).sorted().forEach(seeds::add);
        }
        for (Path file : seeds) {
            db.loadSeed(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        }
        return db;
    }

    /** Adds the tables and files of one seed file (an area's seed-*.json adds its own tables). */
    private void loadSeed(String text) {
        Db db = this;
        JsonObject root = resolve(new JsonParser().parse(text)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            if (t.getKey().startsWith("_")) {
                continue;
            }
            if (t.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> f : t.getValue().getAsJsonObject().entrySet()) {
                    db.files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                }
                continue;
            }
            List<JsonObject> rows = db.table(t.getKey());
            for (JsonElement row : t.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    /** The rows of a table (created empty when new); the list itself, safe to add to and remove from. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first row of the table whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose key equals value (all rows when value is empty). */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value == null || value.isEmpty() || s(row, key).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** A fresh number for new rows' ids. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Files served by GET path (e.g. "/app/DZC/dzcmanager1.apatch", "/upload/x.png"); tests and uploads may put into it. */
    public Map<String, byte[]> files() {
        return files;
    }

    /** The bytes at a GET path: files() first, then stubs/server/files/; a leading "/dzc" is dropped. */
    public byte[] file(String path) throws IOException {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith(Backend.BASE_PATH)) {
            p = p.substring(Backend.BASE_PATH.length() - 1);
        }
        byte[] b = files.get(p);
        Path disk = fileDir.resolve(p.substring(1)).normalize();
        if (b == null && disk.startsWith(fileDir) && Files.isRegularFile(disk)) {
            b = Files.readAllBytes(disk);
        }
        return b;
    }

    // ---- row helpers ----

    /** The row's value as text ("" when absent or null). */
    public static String s(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The row's value as a number (0 when absent or not numeric). */
    public static double d(JsonObject row, String key) {
        try {
            return Double.parseDouble(s(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money and weights as the app shows them: two decimals. */
    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** True when the yyyy-MM-dd start of date lies within [begin, end]; an empty bound is open. */
    public static boolean inRange(String date, String begin, String end) {
        String d = date.length() > 10 ? date.substring(0, 10) : date;
        return (begin.isEmpty() || d.compareTo(begin.substring(0, Math.min(10, begin.length()))) >= 0)
                && (end.isEmpty() || d.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    /** One page (1-based page/size from the request, any of the three styles) of rows. */
    public static <T> List<T> page(List<T> rows, Req req) {
        int from = (req.page() - 1) * req.size();
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + req.size())));
    }

    /** Today plus offset days, yyyy-MM-dd. */
    public static String date(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offsetDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static String today() {
        return date(0);
    }

    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), resolve(m.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolve(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("@")) {
            Matcher m = MARK.matcher(e.getAsString());
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                int off = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                String time = m.group(3) == null ? "" : m.group(3);
                Calendar c = Calendar.getInstance();
                String v;
                if (m.group(1).equals("M")) {
                    c.add(Calendar.MONTH, off);
                    v = new SimpleDateFormat("yyyy-MM").format(c.getTime()) + time;
                } else if (m.group(1).equals("D")) {
                    v = date(off) + time;
                } else {
                    try {
                        v = String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(date(off) + (time.isEmpty() ? " 00:00:00" : time)).getTime() / 1000);
                    } catch (java.text.ParseException ex) {
                        throw new IllegalArgumentException(ex);
                    }
                }
                m.appendReplacement(out, v);
            }
            m.appendTail(out);
            return new JsonPrimitive(out.toString());
        }
        return e;
    }
}
