/*
 * Stand-in for the company's backend (which can't be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver, run in-process by the tests and the start on 127.0.0.1. POSTs under
 * BASE_PATH ("/dzc/") go to the routes that the *Routes classes listed in AllRoutes register; every
 * POST other than login and register needs a live `token` header, else the body is the plain text
 * "token失效" (the app's converter turns it into JsonToBeanException and ProxyHandler logs in again).
 * GETs serve files by path whatever the host (proxy requests with an absolute URI included), so the
 * update check reaches it through http.proxyHost/http.proxyPort.
 */
package com.ixrilia.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    public static final String BASE_PATH = "/dzc/";
    public static final String TOKEN_EXPIRED = "token失效";

    /** One endpoint: gets the parsed request, answers with a Reply (or throws Reply.Bad for flag false). */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** What a *Routes class gets to add its endpoints; paths are relative to BASE_PATH, e.g. "ElectronicControl/queryGoods". */
    public interface Router {
        void post(String path, Handler handler);

        /** An endpoint that needs no token (login, register). */
        void open(String path, Handler handler);

        /** A GET path (full path, e.g. "/app/DZC/version.xml"), served whatever the host, no token. */
        void get(String fullPath, Handler handler);

        Backend backend();
    }

    /** Each area's routes class implements this and is listed once in AllRoutes. */
    public interface Routes {
        void register(Router router);
    }

    private static Backend current;

    public final Db db;
    private final Map<String, Handler> posts = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Handler> gets = new HashMap<>();
    /** live token → usrid */
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    private HttpServer server;
    private ExecutorService executor;

    private Backend(Db db) {
        this.db = db;
        Router router = new Router() {
            public void post(String path, Handler h) { posts.put(path, h); }
            public void open(String path, Handler h) { posts.put(path, h); open.add(path); }
            public void get(String fullPath, Handler h) { gets.put(fullPath, h); }
            public Backend backend() { return Backend.this; }
        };
        for (Routes r : AllRoutes.ALL) {
            r.register(router);
        }
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free one) with tables freshly loaded from the seed. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend(Db.load());
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.executor = Executors.newCachedThreadPool();
        b.server.setExecutor(b.executor);
        b.server.start();
        current = b;
        return b;
    }

    /** The last started server (for routes or tests that need it without holding the instance). */
    public static Backend current() {
        return current;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's Retrofit base URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    /** A copy of the row whose stored file path in the field (starting "/") is answered as a URL on this server. */
    public JsonObject withFileUrl(JsonObject row, String field) {
        JsonObject out = row.deepCopy();
        String path = Db.s(row, field);
        if (path.startsWith("/")) {
            out.addProperty(field, "http://127.0.0.1:" + port() + path);
        }
        return out;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    public String issueToken(String usrid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, usrid);
        return token;
    }

    /** The usrid the token belongs to, or null when it isn't live. */
    public String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Ends every session: the next request with an old token gets "token失效". */
    public void expireTokens() {
        tokens.clear();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Reply reply;
            if ("GET".equals(ex.getRequestMethod())) {
                reply = gets.containsKey(path) ? gets.get(path).handle(new Req(ex)) : Reply.file(db.file(path), ex);
            } else if (!path.startsWith(BASE_PATH) || !posts.containsKey(path.substring(BASE_PATH.length()))) {
                reply = Reply.notFound();
            } else {
                String name = path.substring(BASE_PATH.length());
                Req req = new Req(ex);
                req.usrid = userOf(ex.getRequestHeaders().getFirst("token"));
                if (!open.contains(name) && req.usrid == null) {
                    reply = Reply.text("text/plain", TOKEN_EXPIRED);
                } else {
                    try {
                        reply = posts.get(name).handle(req);
                    } catch (Reply.Bad bad) {
                        reply = Reply.fail(bad.getMessage());
                    }
                }
            }
            reply.send(ex);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } finally {
            ex.close();
        }
    }
}
