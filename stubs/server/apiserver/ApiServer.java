// Stand-in for the app's HTTP API (test-only): the JDK HttpServer on a loopback port, answering
// from a Store through the Handlers the areas register.
package apiserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start: {@code ApiServer server = ApiServer.start(store);} then point the app at it with
 * {@code System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())}.
 * Paths match without case and without repeated '/'; a route ending in "/*" takes every path
 * below it. An unknown path answers 404, a handler that throws answers 500.
 */
public class ApiServer {
    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private ApiServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** A server with every area of {@link Areas}, already started. */
    public static ApiServer start(Store store) throws IOException {
        ApiServer server = new ApiServer(store);
        for (Area area : Areas.ALL) {
            area.register(server);
        }
        server.http.start();
        return server;
    }

    public ApiServer route(String path, Handler handler) {
        routes.put(ApiRequest.normalize(path), handler);
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        for (String p = path; handler == null && p.contains("/"); ) {
            p = p.substring(0, p.lastIndexOf('/'));
            handler = routes.get(p + "/*");
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            ApiRequest request = new ApiRequest(exchange, baseUrl());
            Handler handler = find(request.path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + request.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            Object data;
            try {
                data = handler.handle(request, store);
                envelope.addProperty("errno", 0);
                envelope.addProperty("errmsg", "ok");
            } catch (Handler.Refused refused) {
                data = null;
                envelope.addProperty("errno", refused.errno);
                envelope.addProperty("errmsg", refused.getMessage());
            }
            if (data instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) data);
                return;
            }
            envelope.addProperty("time", System.currentTimeMillis() / 1000);
            envelope.add("data", Store.GSON.toJsonTree(data));
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
