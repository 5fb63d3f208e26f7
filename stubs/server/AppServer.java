// Stand-in for the app's servers: the category and pro-apps JSON files, the remote-config
// document and the insertMany endpoint (MongoDB Data API style). One small HTTP server (the JDK's
// com.sun.net.httpserver) bound to 127.0.0.1 on a free port. GET serves files from a folder: JSON
// files with "${base}" in them replaced by the server's own address, any other file (icons) as its
// bytes are, with a content type from its name; POST to a path ending in /insertMany stores the
// posted documents and answers {"insertedIds": [...]}. Every request's path and headers are
// recorded.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppServer {
    public static class Received {
        public final String path;
        public final Headers headers = new Headers();

        Received(HttpExchange exchange) {
            path = exchange.getRequestURI().getRawPath();
            headers.putAll(exchange.getRequestHeaders());
        }
    }

    private final File root;
    public final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonElement> documents = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public AppServer(File root) {
        this.root = root;
    }

    /** Binds 127.0.0.1 on a free port and returns the base address, e.g. http://127.0.0.1:40123. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(new Received(exchange));
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        if (exchange.getRequestMethod().equals("GET")) {
            File file = new File(root, path);
            if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                byte[] bytes = Files.readAllBytes(file.toPath());
                if (file.getName().endsWith(".json")) {
                    answer(exchange, 200, new String(bytes, StandardCharsets.UTF_8).replace("${base}", baseUrl()));
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    answer(exchange, 200, type != null ? type : "application/octet-stream", bytes);
                }
                return;
            }
        } else if (exchange.getRequestMethod().equals("POST") && path.endsWith("/insertMany")) {
            JsonArray ids = new JsonArray();
            try {
                for (JsonElement document : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("documents")) {
                    documents.add(document);
                    ids.add(String.format("%024x", documents.size()));
                }
            } catch (RuntimeException e) {
                answer(exchange, 400, "{\"error\":\"invalid body\"}");
                return;
            }
            JsonObject result = new JsonObject();
            result.add("insertedIds", ids);
            answer(exchange, 201, result.toString());
            return;
        }
        answer(exchange, 404, "{\"error\":\"not found\"}");
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        answer(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
