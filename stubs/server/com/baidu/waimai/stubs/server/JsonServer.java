// Replacement servers (stubs/server, test scope): the part the sign-in stand-in and the rider API
// replacement share: an HTTP server of the JDK on a free localhost port that hands each request to
// the handler registered for its path and answers {"errno", "errmsg", "data"} as JSON.
package com.baidu.waimai.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small JSON server: handlers by path, one shared state.
 */
public abstract class JsonServer {

    /** Answers one request: the value becomes "data", an ApiError the refusal. */
    public interface Handler {
        Object handle(HttpRequest request, Reply reply);
    }

    /** What a handler may add to its answer besides the data. */
    public static final class Reply {
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        byte[] rawBody;
        String rawType;

        public void header(String name, String value) {
            headers.put(name, value);
        }

        /** Answers these bytes instead of the JSON envelope. */
        public void raw(byte[] body, String contentType) {
            rawBody = body;
            rawType = contentType;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    protected final ServerState state;
    private final String name;
    private final Map<String, Handler> handlers = new LinkedHashMap<String, Handler>();
    private final List<String> served = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, HttpRequest> lastByRoute = new ConcurrentHashMap<String, HttpRequest>();
    private HttpServer server;
    private ExecutorService executor;

    protected JsonServer(String name, ServerState state) {
        this.name = name;
        this.state = state;
    }

    /** Serves the path with the handler (a later registration of the same path replaces it). */
    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Starts on a free port of 127.0.0.1. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        System.out.println("[" + name + "] listening on http://127.0.0.1:" + port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
    }

    /** The routes of the requests served so far, in order (what a run or a test can check). */
    public List<String> requests() {
        synchronized (served) {
            return new ArrayList<String>(served);
        }
    }

    /** The "data" of a refusal: "" when it has none (the account library reads "data" as text). */
    protected Object errorData(ApiError error) {
        return error.data == null ? "" : error.data;
    }

    /** The last request served on the route (its parameters and cookies), or null. */
    public HttpRequest lastRequest(String route) {
        return lastByRoute.get(route);
    }

    /** The handler key of a request path (a server may strip a prefix). */
    protected String routeOf(String path) {
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            HttpRequest request = new HttpRequest(exchange);
            Reply reply = new Reply();
            Map<String, Object> envelope = new LinkedHashMap<String, Object>();
            served.add(routeOf(request.path));
            lastByRoute.put(routeOf(request.path), request);
            Handler handler = handlers.get(routeOf(request.path));
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such path: " + request.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                Object data = handler.handle(request, reply);
                envelope.put("errno", 0);
                envelope.put("errmsg", "");
                envelope.put("data", data == null ? "" : data);
            } catch (ApiError e) {
                envelope.put("errno", e.errno);
                envelope.put("errmsg", e.getMessage());
                envelope.put("data", errorData(e));
            }
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                exchange.getResponseHeaders().add(header.getKey(), header.getValue());
            }
            if (reply.rawBody != null) {
                send(exchange, 200, reply.rawType, reply.rawBody);
                return;
            }
            String json = GSON.toJson(envelope);
            System.out.println("[" + name + "] " + request.path + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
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
