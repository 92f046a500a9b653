// Replacement servers (stubs/server, test scope): the link (push) server replacement that the app's
// com.baidu.waimai.link and com.baidu.waimai.polymerpush clients call on the host and port of the
// manifest meta-data com.baidu.waimai.link.host/.port: GET /config/pushconf, POST
// /channel/devicebind|userbind|settags|deviceunbind (envelope {errno, errmsg, data}), and the
// WebSocket /websocket on the same host and port. The client derives both addresses from the one
// meta-data pair, so one port carries both: a front socket reads each connection's request head and
// hands a WebSocket upgrade to Java-WebSocket's server and anything else to the JDK HTTP server.
// The state (bindings, messages, acks) is ServerState.link; ServerState.publish() sends an event.
package com.baidu.waimai.stubs.server;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The push server: device, user and tag bindings over HTTP, messages over the WebSocket.
 */
public class LinkServer extends JsonServer {

    /** errno of a request for a device that is not bound: the client binds the device again. */
    public static final int ERRNO_NOT_BOUND = 101;
    public static final int ERRNO_UNKNOWN_APP = 102;

    private final LinkBook book;
    /** cuid -> its open socket. */
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<String, WebSocket>();
    private final AtomicInteger connections = new AtomicInteger();
    private final AtomicInteger pings = new AtomicInteger();
    private ServerSocket front;
    private SocketServer socketServer;
    private ExecutorService pipes;

    public LinkServer(ServerState state) {
        super("link", state);
        book = state.link;
        route("/config/pushconf", (request, reply) -> pushConf(request));
        route("/channel/devicebind", (request, reply) -> deviceBind(request));
        route("/channel/userbind", (request, reply) -> {
            bound(request).uid = request.param("uid");
            return new LinkedHashMap<String, Object>();
        });
        route("/channel/settags", (request, reply) -> {
            List<String> tags = request.values.get("tags");
            bound(request).tags = tags == null ? new ArrayList<String>() : new ArrayList<String>(tags);
            return new LinkedHashMap<String, Object>();
        });
        route("/channel/deviceunbind", (request, reply) -> {
            book.unbindDevice(request.param("cuid"));
            return "";
        });
        book.setSender(this::send);
    }

    /** The channels the app asks for that the server offers it. */
    private Object pushConf(HttpRequest request) {
        List<String> offered = book.channels(request.param("appid"));
        if (offered == null) {
            throw new ApiError(ERRNO_UNKNOWN_APP, "unknown appid");
        }
        List<String> channels = new ArrayList<String>();
        for (com.google.gson.JsonElement asked : JsonParser.parseString(request.param("push_service")).getAsJsonArray()) {
            if (offered.contains(asked.getAsString())) {
                channels.add(asked.getAsString());
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("push_service", channels);
        return data;
    }

    /**
     * The link service binds with its manifest app id; the app's push client binds again with the
     * channel ids it collected (push_service {"wm": id}). Both get the device's channel id.
     */
    private Object deviceBind(HttpRequest request) {
        if (book.channels(request.param("appid")) == null) {
            throw new ApiError(ERRNO_UNKNOWN_APP, "unknown appid");
        }
        if (request.param("cuid").isEmpty()) {
            throw new ApiError(ERRNO_NOT_BOUND, "cuid is empty");
        }
        LinkBook.Device device = book.bindDevice(request.param("appid"), request.param("cuid"));
        if (!request.param("push_service").isEmpty()) {
            device.pushService = request.param("push_service");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("channel_id", device.channelId);
        return data;
    }

    private LinkBook.Device bound(HttpRequest request) {
        LinkBook.Device device = book.device(request.param("cuid"));
        if (device == null) {
            throw new ApiError(ERRNO_NOT_BOUND, "device not bound");
        }
        return device;
    }

    /** Sockets opened so far. */
    public int connections() {
        return connections.get();
    }

    /** Pings answered so far. */
    public int pings() {
        return pings.get();
    }

    /** Closes the device's socket, as a server restart would. */
    public void dropSocket(String cuid) {
        WebSocket socket = sockets.get(cuid);
        if (socket != null) {
            socket.close(1001, "{\"errno\":0,\"errmsg\":\"going away\"}");
        }
    }

    /** The cuids with an open socket. */
    public List<String> openSockets() {
        return new ArrayList<String>(sockets.keySet());
    }

    /** Sends a text frame to the device's open socket; false when it has none. */
    public boolean send(String cuid, String frame) {
        WebSocket socket = sockets.get(cuid);
        if (socket == null || !socket.isOpen()) {
            return false;
        }
        socket.send(frame);
        System.out.println("[link] to " + cuid + ": " + (frame.length() > 200 ? frame.substring(0, 200) + "..." : frame));
        return true;
    }

    // ---------------------------------------------------------------- the one port

    @Override
    public void start() throws IOException {
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        socketServer = new SocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        socketServer.start();
        long end = System.currentTimeMillis() + 5000;
        while (socketServer.getPort() == 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        super.start();
        pipes = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "link-front");
            thread.setDaemon(true);
            return thread;
        });
        pipes.execute(this::accept);
    }

    /** The port the app uses (HTTP and WebSocket). */
    @Override
    public int port() {
        return front.getLocalPort();
    }

    @Override
    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // closing
        }
        try {
            socketServer.stop(500);
        } catch (Exception ignored) {
            // closing
        }
        super.stop();
        pipes.shutdownNow();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pipes.execute(() -> join(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the request head and joins the connection to the server that speaks its protocol. */
    private void join(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] bytes = head.toByteArray();
                int n = bytes.length;
                if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                    break;
                }
            }
            boolean upgrade = head.toString(StandardCharsets.ISO_8859_1.name()).toLowerCase().contains("upgrade: websocket");
            Socket backend = new Socket(InetAddress.getLoopbackAddress(), upgrade ? socketServer.getPort() : super.port());
            backend.getOutputStream().write(head.toByteArray());
            pipes.execute(() -> pipe(backend, client));
            pipe(client, backend);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closed
        }
    }

    // ---------------------------------------------------------------- the socket

    private static String query(String uri, String name) {
        String query = URI.create(uri).getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /** /websocket?cuid=...: a bound device's connection; pings are answered with pongs. */
    private final class SocketServer extends WebSocketServer {

        SocketServer(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String cuid = query(handshake.getResourceDescriptor(), "cuid");
            if (!handshake.getResourceDescriptor().startsWith("/websocket") || book.device(cuid) == null) {
                conn.close(1008, "{\"errno\":" + ERRNO_NOT_BOUND + ",\"errmsg\":\"device not bound\"}");
                return;
            }
            connections.incrementAndGet();
            sockets.put(cuid, conn);
            System.out.println("[link] socket open for " + cuid);
            book.flush(cuid);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            sockets.values().remove(conn);
        }

        /** Takes the acks: type "4" with content {"status": 6|4|5, ...}. */
        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
                if ("4".equals(frame.get("type").getAsString())) {
                    JsonObject content = JsonParser.parseString(frame.get("content").getAsString()).getAsJsonObject();
                    book.ack(frame.get("mid").getAsString(), content.get("status").getAsInt(), message);
                    System.out.println("[link] ack " + frame.get("mid").getAsString() + " status " + content.get("status"));
                }
            } catch (RuntimeException e) {
                System.out.println("[link] unreadable frame: " + message);
            }
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata f) {
            pings.incrementAndGet();
            super.onWebsocketPing(conn, f);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[link] socket error: " + ex);
        }
    }
}
