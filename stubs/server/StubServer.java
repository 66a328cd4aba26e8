// Stand-in for the app's API server (not reachable here): a small JDK-only HTTP server on a
// loopback port. Each request to a path is answered with the JSON reply stored for that path in
// the data folder (<path>.json); with none stored it answers errcode -1 naming the path. It logs
// each request's path and form fields to its output and to requests.log, and keeps PUT uploads
// under uploads/. Run: java stubs/server/StubServer.java [port] [data folder]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    private final Path data;
    private final HttpServer server;

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Form fields of a urlencoded body or query string, in their order. */
    static Map<String, String> fields(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String reply;
        if ("PUT".equals(exchange.getRequestMethod())) {
            Path upload = data.resolve("uploads").resolve(path).normalize();
            Files.createDirectories(upload.getParent());
            Files.write(upload, body);
            log("PUT " + path + " " + body.length + " bytes");
            reply = "";
        } else {
            Map<String, String> fields = fields(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                fields.putAll(fields(new String(body, StandardCharsets.UTF_8)));
            }
            log(path + " " + fields);
            Path stored = data.resolve(path + ".json").normalize();
            reply = stored.startsWith(data) && Files.isRegularFile(stored)
                    ? new String(Files.readAllBytes(stored), StandardCharsets.UTF_8)
                    : "{\"errcode\":-1,\"errmsg\":\"no reply stored for " + path + "\",\"datainfo\":\"\",\"pagecount\":0}";
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized void log(String line) throws IOException {
        System.out.println(line);
        Files.write(data.resolve("requests.log"), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        StubServer server = new StubServer(port, data).start();
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/ with " + data);
    }
}
