package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own sync backend, which can't be had: a small HTTP server on this machine
 * for the endpoints the app calls (POST registration/device/add, POST catchup). It keeps every body
 * posted, by path, in memory, answers 200, and lists a path's bodies as a JSON array on GET.
 * The app reaches it through the setting jiffy.server.NAME.url (default http://127.0.0.1:8001/).
 * Run alone: java backend.SyncServer [port].
 */
public final class SyncServer {
    private final HttpServer server;
    private final Map<String, List<String>> posted = new LinkedHashMap<>();

    public SyncServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public SyncServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies posted to the path (such as "/catchup"), oldest first. */
    public synchronized List<String> received(String path) {
        List<String> bodies = posted.get(path);
        return bodies == null ? new ArrayList<>() : new ArrayList<>(bodies);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        byte[] bytes = (post ? "" : "[" + String.join(",", received(path)) + "]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        if (post) {
            // kept once answered, so a reader that sees it knows the client has its answer
            synchronized (this) {
                posted.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new SyncServer(args.length > 0 ? Integer.parseInt(args[0]) : 8001).start();
    }
}
