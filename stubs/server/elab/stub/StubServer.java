// Part of the stand-in for the app's backend (stubs/server), not the real server.
package elab.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTPS server on 127.0.0.1: POST {@code <path>} with a JSON body goes to the handler registered with
 * {@link #on}; GET goes to the handler with the longest matching prefix registered with {@link #onGet}.
 */
public class StubServer {
    public static final String KEYSTORE_PASSWORD = "changeit";

    /** Answers one POST; the result is serialized with Gson and sent as HTTP 200 JSON. */
    public interface Handler { Object handle(Req req) throws Exception; }

    /** Answers one GET; {@code rest} is the path after the registered prefix, {@code query} its decoded parameters. */
    public interface GetHandler { Page handle(String rest, Map<String, String> query) throws Exception; }

    /** A GET answer: status, content type and bytes. */
    public static final class Page {
        public final int status; public final String type; public final byte[] bytes;
        public Page(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
        public static Page html(int status, String html) { return new Page(status, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8)); }
        public static Page html(String html) { return html(200, html); }
        public static Page text(int status, String text) { return new Page(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8)); }
    }

    private final int requestedPort;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, GetHandler> getHandlers = new ConcurrentHashMap<>();
    private final Store store;
    private final Bank bank;
    private final Sms sms;
    private HttpsServer server;
    private ExecutorService executor;

    public StubServer(int port) {
        this.requestedPort = port;
        this.store = new Store(dir().resolve("seed"));
        this.bank = new Bank(this);
        this.sms = new Sms();
        onGet("files/", (rest, q) -> file(rest));
        onGet("bank/", bank::page);
        CoreEndpoints.register(this);
        UserEndpoints.register(this);
        ShopEndpoints.register(this);
        ContentEndpoints.register(this);
        DiscountsEndpoints.register(this);
        ExpositionsEndpoints.register(this);
        LaboratoriesEndpoints.register(this);
        HireSecondhandEndpoints.register(this);
    }

    // ---- registration and accessors ----

    public void on(String path, Handler h) { handlers.put(strip(path), h); }

    public void onGet(String pathPrefix, GetHandler h) { getHandlers.put(strip(pathPrefix), h); }

    public Store store() { return store; }
    public Bank bank() { return bank; }
    public Sms sms() { return sms; }

    public int port() { return server != null ? server.getAddress().getPort() : requestedPort; }

    public String baseUrl() { return "https://localhost:" + port() + "/"; }

    public String fileUrl(String name) { return baseUrl() + "files/" + name; }

    /** The stub directory: system property elab.stub.dir, else stubs/server under the working dir or one of its parents. */
    public static Path dir() {
        String p = System.getProperty("elab.stub.dir");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path c = d.resolve("stubs").resolve("server");
            if (Files.isDirectory(c)) return c;
        }
        return Paths.get("stubs", "server");
    }

    // ---- life cycle ----

    public synchronized StubServer start() {
        if (server != null) return this;
        try {
            String ksPath = System.getProperty("elab.stub.keystore", dir().resolve("localhost.p12").toString());
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(ksPath))) { ks.load(in, KEYSTORE_PASSWORD.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
            server.setExecutor(executor);
            server.createContext("/", this::dispatch);
            server.start();
            return this;
        } catch (Exception e) {
            server = null;
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) {
        try {
            String path = strip(ex.getRequestURI().getPath());
            byte[] raw = readAll(ex.getRequestBody());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                Handler h = handlers.get(path);
                if (h == null) { sendJson(ex, 404, Json.fail("آدرس درخواستی یافت نشد: " + path)); return; }
                Object result;
                JsonObject body;
                try { body = Json.parseObject(new String(raw, StandardCharsets.UTF_8)); }
                catch (Exception e) { sendJson(ex, 200, Json.fail("درخواست نامعتبر است")); return; }
                try {
                    result = h.handle(new Req(path, body));
                    if (result == null) result = Json.ok();
                } catch (Exception e) {
                    System.err.println("[stub] handler " + path + " failed:");
                    e.printStackTrace();
                    result = Json.fail("خطا در پردازش درخواست در سرور");
                }
                sendJson(ex, 200, result);
            } else if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                String best = null;
                for (String prefix : getHandlers.keySet())
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
                Page page;
                if (best == null) page = Page.html(404, htmlPage("یافت نشد", "صفحهٔ درخواستی وجود ندارد."));
                else {
                    try { page = getHandlers.get(best).handle(path.substring(best.length()), query(ex.getRequestURI().getRawQuery())); }
                    catch (Exception e) { e.printStackTrace(); page = Page.html(500, htmlPage("خطا", "خطا در سرور")); }
                    if (page == null) page = Page.html(404, htmlPage("یافت نشد", "صفحهٔ درخواستی وجود ندارد."));
                }
                send(ex, page.status, page.type, page.bytes);
            } else {
                sendJson(ex, 405, Json.fail("روش درخواست پشتیبانی نمی‌شود"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** "{files}/name" in an answer becomes the URL of a served file, "{qr}/code" that of code's QR image. */
    private void sendJson(HttpExchange ex, int status, Object value) throws Exception {
        String json = Json.gson().toJson(value).replace("{files}/", fileUrl("")).replace("{qr}/", baseUrl() + "qr-image/");
        send(ex, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Page file(String name) throws Exception {
        Path root = dir().resolve("files").toAbsolutePath().normalize();
        Path f = root.resolve(URLDecoder.decode(name, "UTF-8")).normalize();
        if (!f.startsWith(root) || !Files.isRegularFile(f)) return null;
        String n = f.getFileName().toString().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".html") ? "text/html; charset=UTF-8"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".txt") ? "text/plain; charset=UTF-8" : "application/octet-stream";
        return new Page(200, type, Files.readAllBytes(f));
    }

    /** A small right-to-left HTML page with a heading and one paragraph (both inserted as given). */
    public static String htmlPage(String title, String bodyHtml) {
        return "<!DOCTYPE html><html lang=\"fa\" dir=\"rtl\"><head><meta charset=\"UTF-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + bodyHtml + "</p></body></html>";
    }

    private static String strip(String p) {
        if (p == null) return "";
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        StubServer s = new StubServer(port).start();
        System.out.println("Stub server listening at " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
