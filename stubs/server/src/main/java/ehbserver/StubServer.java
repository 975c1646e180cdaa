package ehbserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server (the one ApiClient calls, the ad files and the geolocation service).
 * A small HTTP server on this machine's loopback: each path the app calls has a handler that answers
 * from the records kept in {@link Store} (loaded from the JSON files under stubs/server/data) and from
 * the request; writes go into the store, so later reads show them.
 *
 * Paths: ApiClient puts each factory under its own prefix of the one base address
 * (ehb/ getClient, api/ getClientEHB, ep/ getClientEP, new/ getClientNEW, ip/ getClientIP, and
 * content/ for the absolute ad addresses). Handlers are registered by the route classes in
 * ehbserver.routes, one per part of the app.
 */
public class StubServer {

    public interface Handler {
        /** Returns a String (sent as is), a Reply, or any object (sent as JSON). */
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final String[] ROUTE_CLASSES = {
            "StartRoutes", "InfraRoutes", "GradersRoutes", "ReferencesRoutes", "CalculatorsRoutes", "CodingRoutes",
            "MediaRoutes", "ForumsRoutes", "DoctorsRoutes", "LoginRoutes", "HomeRoutes"};

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer http;

    public StubServer(File dataDir) {
        store = new Store(dataDir);
        for (String name : ROUTE_CLASSES) {
            try {
                Class.forName("ehbserver.routes." + name).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException ignored) {
                // that part has no server paths yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(dataDir());
        server.listen(port);
        return server;
    }

    /** stubs/server/data, found from the working directory (the project's root) or ehb.server.data. */
    public static File dataDir() {
        String given = System.getProperty("ehb.server.data");
        if (given != null) return new File(given);
        File dir = new File("stubs/server/data");
        if (!dir.isDirectory()) dir = new File("../stubs/server/data");
        return dir;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address ApiClient reads (system property ehb.server). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** path: the request path without the leading '/', e.g. "api/getVideo.php" or "ep/Account/getDoctorProfile". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                reply = new Reply(404, "text/plain", ("no handler for " + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply = Reply.of(handler.handle(request));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Runs the server until the process is stopped: java ehbserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port);
        System.out.println("server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply of(Object value) {
            if (value instanceof Reply) return (Reply) value;
            if (value instanceof byte[]) return new Reply(200, "application/octet-stream", (byte[]) value);
            if (value instanceof String) {
                String text = (String) value;
                String type = text.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8";
                return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
            }
            String json = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }
}
