/*
 * Stand-in for the product servers that net/ApiConstants names: the product sync host
 * (getProductUpdateURL, e.g. https://product-update.api.example) and the new-product upload host
 * (getProductUploadURL, https://api-huo.service.example). One in-process HTTP server on this
 * machine's loopback address answers both:
 *   GET  /products/count?date=S                  {"success":true,"data":{"totalCount":N,"capacity":M}}
 *   GET  /{products|productGroups|switch}/pull?date=S&limit=L&page=P  (page size also as capacity=L;
 *        defaults page 0, 500)                   {"success":true,"data":{"totalCount":N,"pull":[...]}}
 *   POST /api/newProducts                        keeps the body, answers {"success":true,"data":{"id":n}}
 * The pull data are the records of the JSON file (keys products, productGroups, switch, in the key
 * shapes net/JSONDecode reads) whose "updated" (epoch seconds) is after date (epoch seconds).
 * Settings (system properties): productserver.port (default 8089),
 * productserver.data (default stubs/server/products.json), productserver.keystore and
 * productserver.keystore.password (PKCS12 key store: serve HTTPS instead of HTTP).
 */
package com.dalrodor.foodswitch.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Loads the JSON file once in start() into a shared field, then answers each request in handle,
 * which picks the reply by method and path, filters records through newer and pages them with a
 * size clamped to 1 to 500. A JSONException gives status 500 with an empty object, and any other
 * request gets 404.
 */
public final class ProductServer {

    private static final int CAPACITY = 500;
    private static HttpServer server;
    private static JSONObject data;
    /** Bodies received by POST /api/newProducts, oldest first. */
    public static final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());

    private ProductServer() {
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized HttpServer start() throws IOException, JSONException {
        if (server != null) return server;
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("productserver.data", "stubs/server/products.json"))), StandardCharsets.UTF_8));
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("productserver.port", 8089));
        String keyStore = System.getProperty("productserver.keystore");
        if (keyStore == null) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls(keyStore)));
            server = https;
        }
        server.createContext("/", ProductServer::handle);
        server.start();
        return server;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static SSLContext tls(String keyStore) throws IOException {
        try (FileInputStream in = new FileInputStream(keyStore)) {
            char[] password = System.getProperty("productserver.keystore.password", "changeit").toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException("productserver.keystore: " + e.getMessage(), e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        JSONObject answer = new JSONObject();
        try {
            String[] parts = path.split("/");
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("/api/newProducts")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                uploads.add(body);
                answer.put("success", true).put("data", new JSONObject().put("id", uploads.size()));
            } else if (parts.length == 3 && path.equals("/products/count")) {
                answer.put("success", true).put("data", new JSONObject()
                        .put("totalCount", newer("products", query).size()).put("capacity", CAPACITY));
            } else if (parts.length == 3 && parts[2].equals("pull") && data.has(parts[1])) {
                List<JSONObject> records = newer(parts[1], query);
                String size = query.containsKey("limit") ? query.get("limit") : query.get("capacity");
                int limit = (int) Math.max(1, Math.min(number(size, CAPACITY), CAPACITY));
                int from = (int) Math.min(number(query.get("page"), 0) * limit, records.size());
                JSONArray pull = new JSONArray();
                for (JSONObject record : records.subList(from, Math.min(from + limit, records.size()))) {
                    JSONObject copy = new JSONObject(record.toString());
                    copy.remove("updated");
                    pull.put(copy);
                }
                answer.put("success", true).put("data", new JSONObject()
                        .put("totalCount", records.size()).put("pull", pull));
            } else {
                status = 404;
                answer.put("success", false);
            }
        } catch (JSONException e) {
            status = 500;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Records of the table changed after the date parameter (epoch seconds; absent = all). */
    private static List<JSONObject> newer(String table, Map<String, String> query) throws JSONException {
        long since = number(query.get("date"), 0);
        JSONArray all = data.getJSONArray(table);
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject record = all.getJSONObject(i);
            if (record.getLong("updated") > since) result.add(record);
        }
        return result;
    }

    private static long number(String text, long otherwise) {
        try {
            return text == null ? otherwise : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }
}
