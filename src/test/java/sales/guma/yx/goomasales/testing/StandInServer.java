/*
 * Starts a stub HTTP server as a separate Java process on the port of URLs.baseURL and talks to it
 * only through files. reply writes data/PATH.json, and requests, last and paths read the
 * requests.log the server writes into the same data directory. start must come first and gives
 * each name a fresh directory holding only the .json files of stubs/server/data. stop ends the
 * process and drops the app's pooled connections.
 */
package sales.guma.yx.goomasales.testing;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import sales.guma.yx.goomasales.net.OkHttpUtil;
import sales.guma.yx.goomasales.net.URLs;

/**
 * Runs stubs/server/StubServer.java as its own process, on the port of URLs.baseURL, with a fresh
 * copy of stubs/server/data under target/stand-in/NAME: a test can store replies there and read
 * the requests the server received.
 */
public class StandInServer {
    /**
     * Per-server data directory that the process serves replies from and logs requests into.
     */
    private final Path data;
    private final Process process;

    private StandInServer(Path data, Process process) {
        this.data = data;
        this.process = process;
    }

    public static StandInServer start(String name) throws Exception {
        Path dir = Paths.get("target", "stand-in", name).toAbsolutePath();
        Path data = dir.resolve("data");
        // Files left by an earlier run with the same name are removed first, so old replies and
        // old request lines cannot carry into this run.
        delete(dir);
        copy(Paths.get("stubs", "server", "data"), data);
        File out = dir.resolve("server.out").toFile();
        int port = URI.create(URLs.baseURL).getPort();
        // Runs the JDK's java launcher on the source file directly, with the port and data
        // directory as arguments. Stdout and stderr both go to server.out, which the wait loop
        // below reads.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/server/StubServer.java", String.valueOf(port), data.toString())
                .redirectErrorStream(true).redirectOutput(out).start();
        StandInServer server = new StandInServer(data, process);
        // Destroys the process if the JVM exits without stop being called.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 30000;
        // Polls the output every 50 ms, for up to 30 s, for the ready line. If the process dies or
        // time runs out, it is stopped and the exception carries everything it printed.
        while (!new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).contains("stand-in server on")) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                server.stop();
                throw new IllegalStateException("stand-in server did not start on port " + port + ": "
                        + new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
            }
            Thread.sleep(50);
        }
        return server;
    }

    /** Stores the reply the server gives for a path such as "user/login". */
    public void reply(String path, String json) throws IOException {
        // A path such as "test/ok" becomes data/test/ok.json, with its parent directories created
        // first.
        Path file = data.resolve(path + ".json");
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
    }

    /** The form fields of the last request received for a path; fails if there was none. */
    public Map<String, String> last(String path) throws IOException {
        List<Map<String, String>> requests = requests(path);
        assertTrue("the stand-in received no " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    /** The form fields of each request received for a path, oldest first. */
    public List<Map<String, String>> requests(String path) throws IOException {
        List<Map<String, String>> list = new ArrayList<>();
        Path log = data.resolve("requests.log");
        if (!Files.exists(log)) return list;
        // The space and brace are part of the prefix, so "test/ok" does not pick up lines for
        // "test/ok2". Lines not ending in a brace are skipped.
        String prefix = path + " {";
        for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
            if (!line.startsWith(prefix) || !line.endsWith("}")) continue;
            Map<String, String> fields = new LinkedHashMap<>();
            String body = line.substring(prefix.length(), line.length() - 1);
            // Pairs are split only at a comma and space followed by a word and '=', and each key
            // ends at its first '='. So "signcontent=PUT q+8w==" gives signcontent mapped to "PUT
            // q+8w==", and a repeated key keeps its last value.
            for (String pair : body.isEmpty() ? new String[0] : body.split(", (?=\\w+=)")) {
                int eq = pair.indexOf('=');
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            list.add(fields);
        }
        return list;
    }

    /** Paths requested, in order. */
    public List<String> paths() throws IOException {
        List<String> list = new ArrayList<>();
        Path log = data.resolve("requests.log");
        if (Files.exists(log)) {
            for (String line : Files.readAllLines(log, StandardCharsets.UTF_8)) {
                // Takes the text before the first space of every line, including lines that
                // requests skips.
                list.add(line.split(" ", 2)[0]);
            }
        }
        return list;
    }

    /** Stops the server; the app's pooled connections to it are dropped, so a later server gets fresh ones. */
    public void stop() throws InterruptedException {
        OkHttpUtil.getInstance().connectionPool().evictAll();
        process.destroy();
        // Waits up to 5 s for the process to exit before forcing it.
        if (!process.waitFor(5, TimeUnit.SECONDS)) process.destroyForcibly();
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk lists a directory before its contents, so each target directory exists
            // before files are copied into it; only .json files are copied.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(target);
                else if (f.toString().endsWith(".json")) Files.copy(f, target);
            }
        }
    }

    private static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts each path before its parent, so every directory is already empty
            // when it is deleted.
            for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
