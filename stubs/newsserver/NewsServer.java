/*
 * Serves JSON replies and images over HTTP, one request at a time because handle is synchronized.
 * handle reads the body as a URL-encoded form or, through readParts, as a multipart one. answer
 * then picks the reply by script name and may change data or images in place, so later calls and
 * readers of data see what news_count.php, add_news.php, add_user.php, update_token.php and
 * add_feedback.php did. Unknown paths and scripts get 404. The constructor starts listening, and
 * serving goes on until stop is called.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's news server (its PHP web service and news images), which can't be had
 * here: a small working server on 127.0.0.1. It holds its data in memory, seeded from data.json
 * beside this file, and answers every call of WebService under /api/ from that data and from what
 * the request carries; the images are under /images/. A call without a field it needs gets 400.
 */
public class NewsServer {
    static final String DIR = "stubs/newsserver/";

    /** The menus, news, videos, about entries, users and feedback the server now holds. */
    public final JsonObject data;
    private final Map<String, byte[]> images = new HashMap<>();
    private final HttpServer http;

    public NewsServer(int port) throws IOException {
        try (Reader reader = new FileReader(DIR + "data.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (File image : new File(DIR + "images").listFiles()) {
            images.put(image.getName(), Files.readAllBytes(image.toPath()));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's root, what the app's bluestar.server setting takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try (InputStream in = exchange.getRequestBody()) {
            if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
                body = images.get(path.substring(8));
                type = URLConnection.guessContentTypeFromName(path);
            } else if (path.startsWith("/api/")) {
                Map<String, String> form = new HashMap<>();
                String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                String request = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                if (contentType.startsWith("multipart/form-data")) {
                    readParts(request, contentType.substring(contentType.indexOf("boundary=") + 9), form);
                } else if (!request.isEmpty()) {
                    for (String pair : request.split("&")) {
                        String[] field = pair.split("=", 2);
                        form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field.length > 1 ? field[1] : "", "UTF-8"));
                    }
                }
                body = answer(path.substring(5), form).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                throw new IllegalStateException("no such file: " + path);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (IllegalStateException e) {
            status = 404;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String script, Map<String, String> form) throws IOException {
        JsonArray news = data.getAsJsonArray("news");
        switch (script) {
            case "view_menu.php":
                return wrap("menu", data.get("menu"));
            case "view_menu_news.php":
                String mid = need(form, "mid");
                if (form.containsKey("nid")) {
                    JsonObject item = find(news, "nid", form.get("nid"));
                    return item != null && item.get("mid").getAsString().equals(mid) ? item : new JsonObject();
                }
                return wrap("news", filter(news, "mid", mid));
            case "view_news.php":
                return wrap("news", news);
            case "view_count.php":
                JsonArray popular = news.deepCopy();
                popular.asList().sort((a, b) -> count(b) - count(a));
                return wrap("news", popular);
            case "view_notification_news.php":
                return wrap("news", filter(news, "nid", need(form, "nid")));
            case "view_video.php":
                return wrap("video", data.get("video"));
            case "view_about.php":
                return wrap("about", data.get("about"));
            case "news_count.php":
                JsonObject item = find(news, "nid", need(form, "nid"));
                if (item != null) {
                    item.addProperty("count", String.valueOf(count(item) + 1));
                }
                return success(item != null);
            case "add_feedback.php":
                JsonObject feedback = new JsonObject();
                for (String field : new String[]{"email", "cnumber", "subject", "message"}) {
                    feedback.addProperty(field, need(form, field));
                }
                data.getAsJsonArray("feedback").add(feedback);
                return success(true);
            case "add_user.php":
                JsonObject user = new JsonObject();
                user.addProperty("email", need(form, "email"));
                user.addProperty("token", need(form, "token"));
                data.getAsJsonArray("user").add(user);
                return user;
            case "update_token.php":
                JsonObject known = find(data.getAsJsonArray("user"), "email", need(form, "email"));
                if (known == null) {
                    return new JsonObject();
                }
                known.addProperty("token", need(form, "token"));
                return known;
            case "add_news.php":
                JsonObject added = new JsonObject();
                added.addProperty("nid", String.valueOf(news.size() + 1));
                for (String field : new String[]{"mid", "sid", "titel", "name", "description", "active"}) {
                    added.addProperty(field, need(form, field));
                }
                String image = "news" + (news.size() + 1) + "-" + need(form, "image.filename");
                images.put(image, need(form, "image").getBytes(StandardCharsets.ISO_8859_1));
                added.addProperty("image", "../images/" + image);
                added.addProperty("date", java.time.LocalDate.now().toString());
                added.addProperty("count", "0");
                news.add(added);
                JsonArray reply = new JsonArray();
                reply.add(added);
                return wrap("news", reply);
            default:
                throw new IllegalStateException("no such script: " + script);
        }
    }

    /** Reads the parts of a multipart body into form; a file part's name goes under "name.filename". */
    private static void readParts(String request, String boundary, Map<String, String> form) {
        for (String part : request.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String value = part.substring(end + 4, part.length() - 2);
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                form.put(name + ".filename", attribute(headers, "filename"));
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (headers.contains("application/json")) {
                    value = JsonParser.parseString(value).getAsString();
                }
            }
            form.put(name, value);
        }
    }

    private static String attribute(String headers, String key) {
        int start = headers.indexOf(" " + key + "=\"") + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static String need(Map<String, String> form, String field) {
        if (!form.containsKey(field)) {
            throw new IllegalArgumentException("missing field: " + field);
        }
        return form.get(field);
    }

    private static JsonObject wrap(String key, JsonElement list) {
        JsonObject reply = new JsonObject();
        reply.add(key, list);
        return reply;
    }

    private static JsonObject success(boolean done) {
        JsonObject reply = new JsonObject();
        reply.addProperty("sucess", done);
        return reply;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        JsonArray found = filter(items, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonArray filter(JsonArray items, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static int count(JsonElement item) {
        return Integer.parseInt(item.getAsJsonObject().get("count").getAsString());
    }
}
