/*
 * Part of the backend stand-in (see Backend): the reply wrappers the app's Gson reads —
 *   BaseInfoEntity     {flag, message, info:[...]}            Reply.ok().info(rows)
 *   BaseInfoNewEntity  {flag, message, info:{...}, infos:[...]} Reply.ok().info(row) / .infos(rows)
 *   BaseInfoEntity2    {..., info:[...], z_sale_money, ...}   Reply.ok().info(rows).put("z_sale_money", x)
 *   bare               {flag, message, infos:[...]}           Reply.ok().infos(rows)
 *   failure            {flag:false, message}                  Reply.fail(msg), or throw new Reply.Bad(msg)
 * plus plain text (the "token失效" answer, version.xml) and files.
 */
package com.ixrilia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Reply {

    /** Thrown by a route (or Req.need) for bad input: the client gets flag false with this message. */
    public static class Bad extends RuntimeException {
        public Bad(String message) {
            super(message);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject json;
    private int status = 200;
    private String contentType = "application/json;charset=UTF-8";
    private byte[] raw;

    private Reply(JsonObject json) {
        this.json = json;
    }

    public static Reply ok() {
        return ok("");
    }

    public static Reply ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", true);
        o.addProperty("message", message);
        return new Reply(o);
    }

    public static Reply fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", false);
        o.addProperty("message", message);
        return new Reply(o);
    }

    /** Any JSON object as the whole body (e.g. LoginEntity with its "true"/"false" flag). */
    public static Reply json(JsonObject body) {
        return new Reply(body);
    }

    public static Reply text(String contentType, String body) {
        Reply r = new Reply(null);
        r.contentType = contentType + ";charset=UTF-8";
        r.raw = body.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Reply notFound() {
        Reply r = text("text/plain", "not found");
        r.status = 404;
        return r;
    }

    /** A file's bytes (404 when null), honouring a single "Range: bytes=a-b" for split downloads. */
    public static Reply file(byte[] bytes, HttpExchange ex) {
        if (bytes == null) {
            return notFound();
        }
        Reply r = new Reply(null);
        r.contentType = "application/octet-stream";
        r.raw = bytes;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split("-", -1);
            int a = Integer.parseInt(ab[0]);
            int b = ab[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ab[1]), bytes.length - 1);
            r.raw = java.util.Arrays.copyOfRange(bytes, a, b + 1);
            r.status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + bytes.length);
        }
        return r;
    }

    /** "info": [rows] (BaseInfoEntity) */
    public Reply info(List<?> rows) {
        json.add("info", GSON.toJsonTree(rows));
        return this;
    }

    /** "info": {row} (BaseInfoNewEntity's single object) */
    public Reply info(Object row) {
        json.add("info", GSON.toJsonTree(row));
        return this;
    }

    /** "infos": [rows] (BaseInfoNewEntity's list, and the bare replies) */
    public Reply infos(List<?> rows) {
        json.add("infos", GSON.toJsonTree(rows));
        return this;
    }

    /** Any other top-level member (totals of BaseInfoEntity2, attr_store, ...). */
    public Reply put(String key, Object value) {
        json.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return this;
    }

    public JsonObject body() {
        return json;
    }

    void send(HttpExchange ex) throws IOException {
        byte[] bytes = raw != null ? raw : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
