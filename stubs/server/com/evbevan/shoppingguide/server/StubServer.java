package com.evbevan.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's server: a small HTTP server on loopback that answers every ApiService
 * call from the JSON data file it is started with. A call is named by its form field "r" where
 * it has one, else by its path; the answer is {"code":0,"msg":"","data":...}, an unknown call a 404.
 */
public class StubServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();

    public StubServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        routes.put("share/question", form -> get("shareQuestion"));
        routes.put("goods/comments", form -> getOfGoods("goodsComments", form.get("id"), new JsonObject()));
        routes.put("goods/questions", form -> getOfGoods("goodsQuestions", form.get("id"), new JsonArray()));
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

    /** The entry of one goods under a key holding entries by goods id, or none when it has no entry. */
    private JsonElement getOfGoods(String key, String goodsId, JsonElement none) {
        JsonElement byGoods = get(key);
        return byGoods.isJsonObject() && goodsId != null && byGoods.getAsJsonObject().has(goodsId)
                ? byGoods.getAsJsonObject().get(goodsId) : none;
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
