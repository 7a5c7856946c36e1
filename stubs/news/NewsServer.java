/*
 * Replacement for the news service (an HTTP API answering news by category "type"), which can't be
 * had here. It answers GET /toutiao/index?type=<category> with that category's items from
 * news.jsonl beside this file, in the JSON that the app's entity.News reads, and serves the
 * thumbnails and the article page under static/. "{base}" in the data stands for this server's
 * address.
 * Start it from the project's root: java stubs/news/NewsServer.java [port]   (default 8093, the
 * port of the app's news_api setting)
 */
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
import java.util.StringJoiner;

public class NewsServer {
    private static final Path DIR = Path.of("stubs", "news");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
        String base = "http://127.0.0.1:" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/toutiao/index", exchange -> {
            String type = queryValue(exchange.getRequestURI().getRawQuery(), "type");
            StringJoiner items = new StringJoiner(",", "[", "]");
            for (String line : Files.readAllLines(DIR.resolve("news.jsonl"), StandardCharsets.UTF_8)) {
                if (line.contains("\"type\":\"" + type + "\"")) {
                    items.add(line.replace("{base}", base));
                }
            }
            String body = items.length() == 2
                    ? "{\"reason\":\"unknown type\",\"result\":null,\"error_code\":10001}"
                    : "{\"reason\":\"success\",\"result\":{\"stat\":\"1\",\"data\":" + items + "},\"error_code\":0}";
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/static/", exchange -> {
            String name = Path.of(exchange.getRequestURI().getPath()).getFileName().toString();
            Path file = DIR.resolve("static").resolve(name);
            if (Files.isRegularFile(file)) {
                String contentType = name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
                send(exchange, 200, contentType, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("news service replacement listening on " + base);
    }

    private static String queryValue(String query, String key) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].equals(key)) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
