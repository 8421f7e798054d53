package com.evbevan.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server: a small HTTP server on loopback that answers every ApiService
 * call from the JSON data file it is started with. A call is named by its form field "r" where
 * it has one, else by its path; the answer is {"code":0,"msg":"","data":...} (or {"status":0,"data":...}
 * where the app reads that), an unknown call a 404.
 */
public class StubServer {
    /** Calls the app reads as {"status":0,"data":...} (ResponseCategoryProNew) rather than code, msg and data. */
    private static final Set<String> STATUS_ANSWERS = Collections.singleton("list/cates");
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();

    public StubServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        routes.put("share/question", form -> get("shareQuestion"));
        routes.put("goods/comments", form -> entryOf("goodsComments", form.get("id"), new JsonObject()));
        routes.put("goods/questions", form -> entryOf("goodsQuestions", form.get("id"), new JsonArray()));
        routes.put("share/statistics", form -> shareStatistics());
        routes.put("share/history", this::shareHistory);
        routes.put("share/info", form -> get("shareInfo"));
        routes.put("details/save-goods-share-img", this::shareImage);
        routes.put("snap-up/categories", form -> get("snapUpCategories"));
        routes.put("snap-up/list", form -> snapUpList(form.get("id")));
        routes.put("order/tabs", form -> get("orderTabs"));
        routes.put("order/list", this::userOrders);
        routes.put("order/search", this::searchOrder);
        routes.put("home/tabs", form -> get("homeTabs"));
        routes.put("home/hot-words", form -> get("hotSearchWords"));
        routes.put("home/float-ad", form -> get("homeFloatAd"));
        routes.put("home/goods", form -> pageOf(get("homeGoods"), form));
        routes.put("home/web-column", form -> entryOf("webColumns", form.get("url"), JsonNull.INSTANCE));
        routes.put("launch/page", form -> get("launchPage"));
        routes.put("message/unread-count", form -> entryOf("unreadMessages", form.get("token"), new JsonPrimitive(0)));
        routes.put("list/cates", form -> get("categoryTree"));
        routes.put("ddq/rounds", form -> get("ddqRounds"));
        routes.put("ddq/goods", form -> ddqGoods(form.get("round")));
        routes.put("personal/user", form -> entryOf("personalUsers", form.get("token"), JsonNull.INSTANCE));
        routes.put("personal/tools", form -> get("personalTools"));
        routes.put("nine/page", form -> ninePage());
        routes.put("nine/goods", this::nineTabGoods);
        routes.put("nine/gather", form -> pageOf(entryOf("nineGatherGoods", form.get("tag"), new JsonArray()), form));
        routes.put("nine/gather-snap", form -> pageOf(entryOf("nineGatherSnapGoods", form.get("tag"), new JsonArray()), form));
        routes.put("collect/list", form -> collectsOf(form.getOrDefault("token", "")));
        routes.put("collect/delete", this::deleteCollects);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL to set as ApiClient.HOST_PROPERTY. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private JsonElement get(String key) {
        return data.has(key) ? data.get(key) : JsonNull.INSTANCE;
    }

    /** The entry of an id (a goods, a user's token, a URL) under a key holding entries by id, or none. */
    private JsonElement entryOf(String key, String id, JsonElement none) {
        JsonElement byId = get(key);
        return byId.isJsonObject() && id != null && byId.getAsJsonObject().has(id)
                ? byId.getAsJsonObject().get(id) : none;
    }

    /** The items under a key whose field has the value asked. */
    private JsonArray itemsWhere(String key, String field, String value) {
        JsonArray found = new JsonArray();
        JsonElement items = get(key);
        for (JsonElement item : items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The page pageNo (from 1) of pageSize items. */
    private static JsonArray slice(JsonArray all, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = Math.max((pageNo - 1) * pageSize, 0); i < Math.min(pageNo * pageSize, all.size()); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The page "pageNo" of "pageSize" items of a list and how many it has in all. */
    private JsonElement pageOf(JsonElement items, Map<String, String> form) {
        JsonArray all = items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.add("list", slice(all, Integer.parseInt(form.get("pageNo")), Integer.parseInt(form.get("pageSize"))));
        return answer;
    }

    private JsonArray shareRecords() {
        return data.has("shareRecords") ? data.getAsJsonArray("shareRecords") : new JsonArray();
    }

    /** How many share records there are, and the commission of those whose order is not lost. */
    private JsonElement shareStatistics() {
        BigDecimal income = BigDecimal.ZERO;
        for (JsonElement record : shareRecords()) {
            if (!"HAS_LOSE_EFFICACY".equals(record.getAsJsonObject().get("status").getAsString())) {
                income = income.add(record.getAsJsonObject().get("commission").getAsBigDecimal());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("share_count", shareRecords().size());
        answer.addProperty("income", income.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return answer;
    }

    /** A page of the share records of a status (any for "ALL" or none) whose date starts with the date asked. */
    private JsonElement shareHistory(Map<String, String> form) {
        String status = form.getOrDefault("status", "");
        String date = form.getOrDefault("date", "");
        JsonArray matching = new JsonArray();
        for (JsonElement record : shareRecords()) {
            JsonObject fields = record.getAsJsonObject();
            if ((status.isEmpty() || status.equals("ALL") || status.equals(fields.get("status").getAsString()))
                    && fields.get("date").getAsString().startsWith(date)) {
                matching.add(record);
            }
        }
        return pageOf(matching, form);
    }

    /** A share of a goods' pictures: the QR code (a base64 PNG) of the share link naming them. */
    private JsonElement shareImage(Map<String, String> form) {
        String base = data.has("shareUrl") ? data.get("shareUrl").getAsString() : "";
        try {
            String link = base + "?id=" + URLEncoder.encode(form.get("id"), "UTF-8")
                    + "&goodsid=" + URLEncoder.encode(form.get("goodsid"), "UTF-8")
                    + "&imgs=" + URLEncoder.encode(form.get("imgs"), "UTF-8")
                    + "&has_quan=" + form.get("has_quan") + "&type=" + form.get("type");
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            JsonObject answer = new JsonObject();
            answer.addProperty("qrcode", Base64.getEncoder().encodeToString(png.toByteArray()));
            return answer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A category's snap-up ranking: its banner, its goods best sold first, the server's time and
     * the next whole hour, when the ranking is updated (both in seconds).
     */
    private JsonElement snapUpList(String categoryId) {
        JsonObject answer = new JsonObject();
        JsonElement categories = get("snapUpCategories");
        for (JsonElement category : categories.isJsonArray() ? categories.getAsJsonArray() : new JsonArray()) {
            if (category.getAsJsonObject().get("id").getAsString().equals(categoryId)) {
                answer.add("banner", category.getAsJsonObject().get("banner"));
            }
        }
        List<JsonObject> ranked = new ArrayList<>();
        itemsWhere("snapUpGoods", "cid", categoryId).forEach(item -> ranked.add(item.getAsJsonObject()));
        ranked.sort(Comparator.comparingInt((JsonObject item) -> item.get("sales").getAsInt()).reversed());
        JsonArray data = new JsonArray();
        ranked.forEach(data::add);
        long now = System.currentTimeMillis() / 1000;
        answer.addProperty("server_time", now);
        answer.addProperty("deadline", (now / 3600 + 1) * 3600);
        answer.add("data", data);
        return answer;
    }

    /** The order numbers the user of a token has, latest added first. */
    private JsonArray orderNumbersOf(String token) {
        if (!data.has("userOrders")) {
            data.add("userOrders", new JsonObject());
        }
        JsonObject byUser = data.getAsJsonObject("userOrders");
        return byUser.has(token) ? byUser.getAsJsonArray(token) : new JsonArray();
    }

    /** A page ("page", "pageSize") of the token's user's orders of a status (any when empty). */
    private JsonElement userOrders(Map<String, String> form) {
        JsonArray numbers = orderNumbersOf(form.getOrDefault("token", ""));
        String status = form.getOrDefault("status", "");
        JsonArray matching = new JsonArray();
        for (JsonElement number : numbers) {
            JsonObject order = findOrder(number.getAsString());
            if (order != null && (status.isEmpty() || status.equals(order.get("status").getAsString()))) {
                matching.add(order);
            }
        }
        return slice(matching, Integer.parseInt(form.get("page")), Integer.parseInt(form.get("pageSize")));
    }

    /** The order of the number "order_no", first added to the token's user's orders; none when no order has it. */
    private JsonElement searchOrder(Map<String, String> form) {
        JsonObject order = findOrder(form.getOrDefault("order_no", ""));
        if (order == null) {
            return JsonNull.INSTANCE;
        }
        String token = form.getOrDefault("token", "");
        JsonArray numbers = orderNumbersOf(token);
        if (!numbers.contains(order.get("orderNo"))) {
            JsonArray added = new JsonArray();
            added.add(order.get("orderNo"));
            added.addAll(numbers);
            data.getAsJsonObject("userOrders").add(token, added);
        }
        return order;
    }

    private JsonObject findOrder(String orderNo) {
        for (JsonElement order : data.has("orders") ? data.getAsJsonArray("orders") : new JsonArray()) {
            if (orderNo.equals(order.getAsJsonObject().get("orderNo").getAsString())) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods of a flash-sale round, those of "ddqGoods" whose round is the one asked. */
    private JsonElement ddqGoods(String round) {
        JsonObject answer = new JsonObject();
        answer.add("list", itemsWhere("ddqGoods", "round", round));
        return answer;
    }

    /** The 9.9 tab: its navigation entries and its tabs. */
    private JsonElement ninePage() {
        JsonObject answer = new JsonObject();
        answer.add("navigation", get("nineNavigation"));
        answer.add("tabs", get("nineTabs"));
        return answer;
    }

    /** A page of the goods of the 9.9 tab whose id is "id". */
    private JsonElement nineTabGoods(Map<String, String> form) {
        return pageOf(itemsWhere("nineGoods", "tabId", form.get("id")), form);
    }

    /** The favourite goods of the token's user (each with its "invalid" flag). */
    private JsonArray collectsOf(String token) {
        return entryOf("userCollects", token, new JsonArray()).getAsJsonArray();
    }

    /** Removes the goods of the ids ("ids", comma-separated) from the token's user's favourites; answers those left. */
    private JsonElement deleteCollects(Map<String, String> form) {
        String token = form.getOrDefault("token", "");
        List<String> ids = Arrays.asList(form.getOrDefault("ids", "").split(","));
        JsonArray left = new JsonArray();
        for (JsonElement goods : collectsOf(token)) {
            if (!ids.contains(goods.getAsJsonObject().get("id").getAsString())) {
                left.add(goods);
            }
        }
        if (!data.has("userCollects")) {
            data.add("userCollects", new JsonObject());
        }
        data.getAsJsonObject("userCollects").add(token, left);
        return left;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
        String route = form.containsKey("r") ? form.get("r") : exchange.getRequestURI().getPath().substring(1);
        Function<Map<String, String>, JsonElement> handler = routes.get(route);
        byte[] body;
        int status;
        if (handler == null) {
            status = 404;
            body = ("no call " + route).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
            answer.add("data", handler.apply(form));
            if (STATUS_ANSWERS.contains(route)) {
                answer.add("status", answer.remove("code"));
                answer.remove("msg");
            }
            status = 200;
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
