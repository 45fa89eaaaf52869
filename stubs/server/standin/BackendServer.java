// Stand-in for the app's backend (springmvchibex JSON API, TTMS API, EmiCalculator): one small
// HTTP server on 127.0.0.1 whose replies are computed from the request and an in-memory state.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Endpoints are registered by groups (StartEndpoints, ...). Files are read from the working
 * directory, which must be the project root: the state from stubs/server/seed.json, the AES
 * password from the enc_key of stubs/resources/firebase-settings.json (what the app reads too).
 * "${standin.port}" in the seed becomes the port listened on. start() also sets the system
 * property standin.port to that port, so the app's settings in the same JVM point here.
 * Handlers run one at a time (synchronized on state), so they may read and change it freely.
 */
public class BackendServer {

    /** The reply is a JSONObject, or for plain-JSON paths any JSON value (e.g. a JSONArray). */
    public interface Handler {
        Object handle(JSONObject request) throws Exception;
    }

    static final Path SEED = Paths.get("stubs/server/seed.json");
    static final Path SETTINGS = Paths.get("stubs/resources/firebase-settings.json");
    static final String AES_PREFIX = "/springmvchibex/json/";

    public final JSONObject state;
    private final String encKey;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> aesHandlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> jsonHandlers = new ConcurrentHashMap<>();
    private final Map<String, String[]> pages = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server, JSONObject state, String encKey) {
        this.server = server;
        this.state = state;
        this.encKey = encKey;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
    }

    public static BackendServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int actual = http.getAddress().getPort();
        String seed = read(SEED).replace("${standin.port}", String.valueOf(actual));
        String encKey = new JSONObject(read(SETTINGS)).getJSONObject("SECRET_KEY")
                .getJSONObject("firebase_key_emicalc").getString("enc_key");
        BackendServer s = new BackendServer(http, new JSONObject(seed), encKey);
        StartEndpoints.register(s);
        SignupEndpoints.register(s);
        LoginEndpoints.register(s);
        OthersEndpoints.register(s);
        TicketEndpoints.register(s);
        PayEndpoints.register(s);
        ReportEndpoints.register(s);
        EmiEndpoints.register(s);
        QrEndpoints.register(s);
        TtmsEndpoints.register(s);
        TtmsSaleEndpoints.register(s);
        TtmsOfflineEndpoints.register(s);
        http.createContext("/", s::serve);
        http.setExecutor(s.executor);
        http.start();
        System.setProperty("standin.port", String.valueOf(actual));
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** POST /springmvchibex/json/NAME: body {"data":b64} in, the reply encrypted as {"data":b64}. */
    public void aes(String name, Handler h) {
        aesHandlers.put(name, h);
    }

    /** Plain JSON at an absolute path, any method. */
    public void json(String path, Handler h) {
        jsonHandlers.put(path, h);
    }

    /** A fixed page (e.g. HTML) at an absolute path, read from the file on each GET. */
    public void page(String path, Path file, String contentType) {
        pages.put(path, new String[] {file.toString(), contentType});
    }

    public static void main(String[] args) {
        try {
            BackendServer s = start(Integer.getInteger("standin.port", 8480));
            System.out.println("standin backend listening on http://127.0.0.1:" + s.port() + "/");
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler aes = path.startsWith(AES_PREFIX) ? aesHandlers.get(path.substring(AES_PREFIX.length())) : null;
            Handler plain = jsonHandlers.get(path);
            if (pages.containsKey(path)) {
                send(ex, 200, pages.get(path)[1], read(Paths.get(pages.get(path)[0])));
                return;
            }
            if (aes == null && plain == null) {
                send(ex, 404, "text/plain", "not found: " + path);
                return;
            }
            JSONObject request;
            try {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
                if (aes != null && !body.isEmpty()) {
                    request = new JSONObject(Crypto.decrypt(request.getString("data"), encKey));
                }
                addQuery(request, ex.getRequestURI().getRawQuery());
            } catch (Exception e) {
                send(ex, 400, "text/plain", "bad request: " + e.getMessage());
                return;
            }
            Object reply;
            try {
                synchronized (state) {
                    reply = (aes != null ? aes : plain).handle(request);
                }
                if (reply == null) {
                    throw new IllegalStateException("handler gave no reply");
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", "server error: " + e);
                return;
            }
            String out = reply.toString();
            if (aes != null) {
                out = new JSONObject().put("data", Crypto.encrypt(out, encKey)).toString();
            }
            send(ex, 200, "application/json; charset=utf-8", out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error: " + e);
        } finally {
            ex.close();
        }
    }

    /** Query parameters join the request, unless its body already has that key. */
    private static void addQuery(JSONObject request, String rawQuery) throws Exception {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty() && !request.has(k)) {
                request.put(k, v);
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String read(Path file) throws IOException {
        if (!Files.exists(file)) {
            throw new IOException(file.toAbsolutePath() + " not found: run from the project root");
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
