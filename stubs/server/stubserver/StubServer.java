// Stand-in for the maker's config server and the image API (access token, stretch restore,
// image translation), neither of which can be had. Plain com.sun.net.httpserver on 127.0.0.1.
// No served package restores stretched images or translates text in images: stretch restore
// re-encodes the image as PNG, and translation answers the languages asked for and the image's size,
// the target language before the "translated" one.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves a JSON file on the loopback address: the constructor loads stubs/server/stub-server.json
 * and maps six paths to handlers, and start and stop switch serving on and off. The token path
 * checks the query's client_id and client_secret against the constructor's keys. On a match it
 * adds a random UUID to a set that lives as long as the object. Both image paths refuse any
 * access_token outside that set. Stretch restore reads a URL-encoded body and translation reads a
 * multipart one. Every reply goes out with HTTP status 200, and failures travel only in the JSON
 * error_code. Non-empty feedback texts pile up in the public list. setVersion edits the loaded
 * version object, which the update path sends back as a JSON string inside configValue.
 */
public final class StubServer {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String apiKey;
    private final String secretKey;
    private final Set<String> tokens = new HashSet<>();
    private final JsonObject data;
    public final List<String> feedback = new ArrayList<>();

    public StubServer(int port, String apiKey, String secretKey) throws IOException {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/stub-server.json")), StandardCharsets.UTF_8);
        data = gson.fromJson(json, JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/agreement/config", ex -> reply(ex, ok(data.get("agreements"))));
        server.createContext("/api/update", this::update);
        server.createContext("/api/feedback", this::feedback);
        server.createContext("/oauth/2.0/token", this::token);
        server.createContext("/rest/2.0/image-process/v1/stretch_restore", this::stretchRestore);
        server.createContext("/rest/2.0/image-process/v1/translate", this::translate);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the version that the update check offers. */
    public void setVersion(String versionId) {
        data.getAsJsonObject("version").addProperty("versionId", versionId);
    }

    private void update(HttpExchange ex) throws IOException {
        Map<String, Object> bean = new HashMap<>();
        bean.put("status", 1);
        bean.put("configValue", gson.toJson(data.get("version")));
        reply(ex, ok(gson.toJsonTree(bean)));
    }

    private void feedback(HttpExchange ex) throws IOException {
        JsonObject bean = gson.fromJson(new String(body(ex), StandardCharsets.UTF_8), JsonObject.class);
        String content = bean == null || !bean.has("content") ? "" : bean.get("content").getAsString().trim();
        if (content.isEmpty()) {
            reply(ex, "{\"code\":400,\"message\":\"反馈内容为空\",\"data\":null}");
            return;
        }
        feedback.add(content);
        reply(ex, ok(gson.toJsonTree("ok")));
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!apiKey.equals(q.get("client_id")) || !secretKey.equals(q.get("client_secret"))) {
            reply(ex, error(401, "unknown client id or secret"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        reply(ex, "{\"error_code\":0,\"error_msg\":\"\",\"data\":\"" + token + "\"}");
    }

    private void stretchRestore(HttpExchange ex) throws IOException {
        if (!tokens.contains(query(ex.getRequestURI().getRawQuery()).get("access_token"))) {
            reply(ex, error(110, "Access token invalid or no longer valid"));
            return;
        }
        String image = query(new String(body(ex), StandardCharsets.UTF_8)).get("image");
        BufferedImage img = image == null || image.isEmpty() ? null : read(Base64.getMimeDecoder().decode(image));
        if (img == null) {
            reply(ex, error(216201, "image format error"));
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        reply(ex, "{\"image\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
    }

    private void translate(HttpExchange ex) throws IOException {
        if (!tokens.contains(query(ex.getRequestURI().getRawQuery()).get("access_token"))) {
            reply(ex, error(110, "Access token invalid or no longer valid"));
            return;
        }
        Map<String, byte[]> parts = multipart(ex);
        BufferedImage img = parts.containsKey("image") ? read(parts.get("image")) : null;
        if (img == null) {
            reply(ex, error(216201, "image format error"));
            return;
        }
        Map<String, String> result = new HashMap<>();
        result.put("from", text(parts.get("from")));
        result.put("to", text(parts.get("to")));
        result.put("sumSrc", img.getWidth() + "x" + img.getHeight());
        result.put("sumDst", "[" + text(parts.get("to")) + "] " + img.getWidth() + "x" + img.getHeight());
        reply(ex, "{\"error_code\":0,\"error_msg\":\"\",\"data\":" + gson.toJson(result) + "}");
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static String text(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String all = new String(body(ex), StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.length() - 2);
            parts.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private String ok(Object data) {
        return "{\"code\":200,\"message\":\"ok\",\"data\":" + gson.toJson(data) + "}";
    }

    private static String error(int code, String message) {
        return "{\"error_code\":" + code + ",\"error_msg\":\"" + message + "\"}";
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
