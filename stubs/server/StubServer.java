// A stand-in server for the app's web hosts (appstudio.example, appstudio-mirror.example, montage.example,
// greetings.example): one HTTPS server on this machine, routing by the Host header, answering from stubs/server/data.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Settings (system properties): stubserver.port (443), stubserver.data (stubs/server/data),
 * stubserver.keystore (target/stub-server.jks, password changeit), stubserver.log (target/stub-server-posts.log).
 */
public final class StubServer {
    /** Every posted form as "<host> <path> <body>", in arrival order; also appended to stubserver.log. */
    public static final List<String> POSTS = Collections.synchronizedList(new ArrayList<>());
    private static final Pattern GREETING = Pattern.compile("\"category\":\"([^\"]*)\",\"imgurl\":\"([^\"]*)\"");
    private static HttpsServer server;

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance(new File(System.getProperty("stubserver.keystore", "target/stub-server.jks")), pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("stubserver.port", 443)), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", StubServer::handle);
        // The server's dispatcher thread is made by this daemon thread, so it is a daemon too.
        Thread t = new Thread(s::start, "stub-server");
        t.setDaemon(true);
        t.start();
        t.join();
        server = s;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in server on port " + server.getAddress().getPort());
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = x.getRequestURI().getPath();
        int code = 200;
        String type = "application/json";
        byte[] body;
        try {
            switch (x.getRequestMethod() + " " + host + path) {
                case "GET appstudio.example/api/AppsData/AppsList/apps3.json":
                    body = json("apps3.json").getBytes(StandardCharsets.UTF_8);
                    break;
                case "GET montage.example/api/Greeting/category.php":
                    body = json("category.json").getBytes(StandardCharsets.UTF_8);
                    break;
                case "GET greetings.example/Greeting/greetings.php":
                    body = greetings(query(x.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
                    break;
                case "POST appstudio.example/api/appclick.php":
                case "POST appstudio.example/api/error.php":
                case "POST appstudio.example/api/sharing.php":
                case "POST appstudio.example/api/view.php":
                case "POST appstudio-mirror.example/api/error.php":
                    keep(host + " " + path + " " + new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    type = "text/plain";
                    body = "OK".getBytes();
                    break;
                default:
                    if (!x.getRequestMethod().equals("GET") || !host.matches("(appstudio|appstudio-mirror|montage|greetings)\\.example") || !path.matches(".*/\\w+\\.png"))
                        throw new NoSuchFileException(path);
                    type = "image/png";
                    body = Files.readAllBytes(data().resolve("images").resolve(path.substring(path.lastIndexOf('/') + 1)));
            }
        } catch (NoSuchFileException e) {
            code = 404;
            type = "text/plain";
            body = "Not found".getBytes();
        } catch (RuntimeException e) {
            code = 400;
            type = "text/plain";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    private static Path data() {
        return Path.of(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    /** A data file without its leading comment lines. */
    private static String json(String name) throws IOException {
        return Files.readString(data().resolve(name)).replaceAll("(?m)^#.*\n", "");
    }

    /** The greetings of category cat, at most count of them (all when count is absent). */
    private static String greetings(Map<String, String> q) throws IOException {
        String cat = q.get("cat");
        int count = Integer.parseInt(q.getOrDefault("count", String.valueOf(Integer.MAX_VALUE)));
        Matcher m = GREETING.matcher(json("greetings.json"));
        StringBuilder out = new StringBuilder();
        for (int n = 0; n < count && m.find(); ) {
            if (m.group(1).equals(cat)) out.append(n++ == 0 ? "" : ",").append("{\"imgurl\":\"").append(m.group(2)).append("\"}");
        }
        return "{\"Greetings\":[" + out + "]}";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void keep(String line) throws IOException {
        POSTS.add(line);
        Path log = Path.of(System.getProperty("stubserver.log", "target/stub-server-posts.log")).toAbsolutePath();
        synchronized (POSTS) {
            Files.createDirectories(log.getParent());
            Files.writeString(log, line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }
}
