/*
 * Part of the backend stand-in (see Backend): one request as the app sends it, parsed once —
 * form fields (and the query string), JSON inside a form field (data / z_data / any field holding a
 * JSON object or list), and multipart (text parts become fields, file parts go to files()).
 * get(key) looks in the form fields first, then inside the JSON object of `data` or `z_data`, so a
 * route reads its keys the same way whichever style the app used.
 */
package com.ixrilia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {

    /** One uploaded file part of a multipart request. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final HttpExchange exchange;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();
    /** The logged-in user's usrid (from the token header), null on open endpoints without one. */
    String usrid;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type != null && type.startsWith("application/json")) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    fields.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString());
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String usrid() {
        return usrid;
    }

    /** All plain fields (form, query, multipart text parts) as sent. */
    public Map<String, String> fields() {
        return fields;
    }

    public List<Part> files() {
        return files;
    }

    /** True when the key was sent as a field or inside the data/z_data JSON object. */
    public boolean has(String key) {
        return fields.containsKey(key) || (json() != null && json().isJsonObject() && json().getAsJsonObject().has(key));
    }

    /** The value of key (trimmed), from the form fields or else from the data/z_data JSON object; "" when absent. */
    public String get(String key) {
        String v = fields.get(key);
        if (v == null) {
            JsonElement j = json();
            if (j != null && j.isJsonObject() && j.getAsJsonObject().has(key)) {
                JsonElement e = j.getAsJsonObject().get(key);
                v = e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return v == null ? "" : v.trim();
    }

    public String get(String key, String dflt) {
        String v = get(key);
        return v.isEmpty() ? dflt : v;
    }

    /** The value of key; flag false with "<message>" when it is empty. */
    public String need(String key, String message) {
        String v = get(key);
        if (v.isEmpty()) {
            throw new Reply.Bad(message);
        }
        return v;
    }

    public int getInt(String key, int dflt) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** The JSON in the `data` field, else in `z_data`; null when neither holds JSON. */
    public JsonElement json() {
        JsonElement e = json("data");
        return e != null ? e : json("z_data");
    }

    /** The JSON held by one form field (e.g. "infoProductData", "specsData"); null when absent or not JSON. */
    public JsonElement json(String field) {
        String v = fields.get(field);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement e = new JsonParser().parse(v);
            return e.isJsonObject() || e.isJsonArray() ? e : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    /** The JSON object of a field; flag false when it is missing or not an object. */
    public JsonObject jsonObject(String field) {
        JsonElement e = field == null ? json() : json(field);
        if (e == null || !e.isJsonObject()) {
            throw new Reply.Bad("参数错误");
        }
        return e.getAsJsonObject();
    }

    /** 1-based page number from page, pageNum or z_begin_page (default 1). */
    public int page() {
        for (String k : new String[]{"page", "pageNum", "z_begin_page"}) {
            int v = getInt(k, 0);
            if (v > 0) {
                return v;
            }
        }
        return 1;
    }

    /** Page size from size, pageSize, z_page_count or count (default 10). */
    public int size() {
        for (String k : new String[]{"size", "pageSize", "z_page_count", "count"}) {
            int v = getInt(k, 0);
            if (v > 0) {
                return v;
            }
        }
        return 10;
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0 || start > body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String ct = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        ct = line.substring(13).trim();
                    }
                }
                files.add(new Part(name, filename, ct, content));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
