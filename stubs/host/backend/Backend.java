/*
 * Stand-in for the app's HTTPS backend, whose servers can't be reached here: a JDK HttpsServer on
 * 127.0.0.1:443 serving config.example, api.backend.example and photo-storage.example (told apart
 * by the Host header). It answers from the data files in stubs/data and what clients sent it,
 * and keeps its state in memory. Clients reach it with -Djdk.net.hosts.file=stubs/hosts and
 * stubs/backend.p12 as trust store; run it from the repository root (port 443 needs root).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** The user of stubs/data/users.json who is already placed. */
    public static final String PLACED_HASH = "3f9a1c7e5b2d4860a1e7c4b9d2f05a63";
    public static final String PLACED_MOBILE = "905321112233";

    private static final String[] PROFILE_FIELDS = {"firstname", "lastname", "city", "district", "area", "hard"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Storage access signature for this run; the app appends it to the object's URL. */
    private static final String SAS = "?sv=2019-02-02&sr=c&sig=" + randomHex(16);

    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, byte[]> files = new LinkedHashMap<>();
    private static final List<Map<String, String>> locations = new ArrayList<>();
    private static final List<Map<String, String>> uploads = new ArrayList<>();
    private static JsonObject config;
    private static JsonArray places;
    private static JsonArray faq;
    private static String androidVersion;
    private static boolean configReachable;
    private static HttpsServer server;

    static {
        reset();
    }

    private Backend() {
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[backend] serving config.example, api.backend.example and photo-storage.example on 127.0.0.1:443");
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (server != null) return;
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get("stubs", "backend.p12"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", Backend::serve);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            server = https;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("backend cannot serve on 127.0.0.1:443", e);
        }
    }

    /** Back to the data files' state: new users, codes, files, uploads and locations dropped. */
    public static synchronized void reset() {
        config = read("config.json", JsonObject.class);
        places = read("places.json", JsonArray.class);
        faq = read("faq.json", JsonArray.class);
        users.clear();
        for (Map.Entry<String, JsonElement> user : read("users.json", JsonObject.class).entrySet()) {
            users.put(user.getKey(), user.getValue().getAsJsonObject());
        }
        codes.clear();
        files.clear();
        locations.clear();
        uploads.clear();
        androidVersion = System.getProperty("backend.android.version", "1.5");
        configReachable = true;
    }

    public static synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    public static synchronized void setAndroidVersion(String version) {
        androidVersion = version;
    }

    public static synchronized void setConfigReachable(boolean reachable) {
        configReachable = reachable;
    }

    public static synchronized List<Map<String, String>> locations() {
        return new ArrayList<>(locations);
    }

    public static synchronized List<Map<String, String>> uploads() {
        return new ArrayList<>(uploads);
    }

    public static synchronized List<String> storedFiles() {
        return new ArrayList<>(files.keySet());
    }

    public static synchronized byte[] storedFile(String name) {
        return files.get(name);
    }

    public static synchronized String hashOf(String mobile) {
        for (Map.Entry<String, JsonObject> user : users.entrySet()) {
            if (mobile.equals(user.getValue().get("mobile").getAsString())) return user.getKey();
        }
        return null;
    }

    /** The stored profile's fields as strings, or null for an unknown hash. */
    public static synchronized Map<String, String> profile(String hash) {
        if (!users.containsKey(hash)) return null;
        Map<String, String> profile = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : users.get(hash).entrySet()) {
            profile.put(field.getKey(), field.getValue().getAsString());
        }
        return profile;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) body.write(buffer, 0, n);
            synchronized (Backend.class) {
                answer(exchange, body.toByteArray());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String route = exchange.getRequestMethod() + " " + host
                + URLDecoder.decode(exchange.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        String hash = exchange.getRequestHeaders().getFirst("Cache-ID");
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = form(type.startsWith("application/x-www-form-urlencoded") ? new String(body, StandardCharsets.UTF_8) : null);

        if (route.equals("GET config.example/hosts.json")) {
            JsonArray domains = new JsonArray();
            domains.add("api.backend.example");
            send(exchange, configReachable ? 200 : 503, configReachable ? json("domains", domains) : null);
        } else if (route.startsWith("PUT photo-storage.example/app/") && route.length() > 30) {
            // Blob storage checks a shared access signature by its signature, permissions and
            // expiry, so any valid token works there. This stub accepts only the exact query
            // string it made for this run and checks nothing else in it.
            boolean allowed = SAS.equals("?" + query) && "BlockBlob".equals(exchange.getRequestHeaders().getFirst("x-ms-blob-type"));
            if (allowed) files.put(route.substring(30), body);
            send(exchange, allowed ? 201 : 403, null);
        } else if (route.equals("POST api.backend.example/users/register/")) {
            register(exchange, form.get("mobile"), form.get("code"));
        } else if (!route.startsWith("GET api.backend.example/") && !route.startsWith("POST api.backend.example/")) {
            send(exchange, 404, json("success", false, "time", time(), "message", "Bulunamadı"));
        } else if (hash == null || !users.containsKey(hash)) {
            send(exchange, 401, json("success", false, "time", time(), "message", "Oturum geçersiz"));
        } else if (route.equals("GET api.backend.example/users/init/")) {
            send(exchange, 200, json("success", true, "time", time(), "data", profileAndConfig(hash)));
        } else if (route.equals("POST api.backend.example/users/update/")) {
            boolean complete = true;
            for (String field : PROFILE_FIELDS) complete &= form.get(field) != null && !form.get(field).trim().isEmpty();
            for (String field : PROFILE_FIELDS) if (complete) users.get(hash).addProperty(field, form.get(field));
            send(exchange, 200, json("success", complete, "time", time()));
        } else if (route.equals("GET api.backend.example/general/cities/")) {
            send(exchange, 200, places(places));
        } else if (route.startsWith("GET api.backend.example/general/districts/")) {
            send(exchange, 200, places(children(places, route.substring(42), "districts")));
        } else if (route.startsWith("GET api.backend.example/general/areas/")) {
            JsonArray districts = new JsonArray();
            for (JsonElement city : places) districts.addAll(city.getAsJsonObject().getAsJsonArray("districts"));
            send(exchange, 200, places(children(districts, route.substring(38), "areas")));
        } else if (route.equals("GET api.backend.example/general/faq/")) {
            send(exchange, 200, json("success", "true", "time", time(), "count", faq.size(), "data", faq));
        } else if (route.equals("POST api.backend.example/users/location/")) {
            Map<String, String> fix = form(query);
            boolean complete = fix.get("latitude") != null && fix.get("longitude") != null;
            if (complete) {
                locations.add(record("hash", hash, "latitude", fix.get("latitude"), "longitude", fix.get("longitude"), "type", fix.get("type")));
            }
            int count = 0;
            for (Map<String, String> location : locations) if (location.get("hash").equals(hash)) count++;
            send(exchange, 200, json("success", complete, "time", time(), "count", count));
        } else if (route.equals("POST api.backend.example/general/upload/")) {
            boolean stored = files.containsKey(form.get("time") + "-" + form.get("id") + ".JPEG");
            if (stored) uploads.add(record("hash", hash, "id", form.get("id"), "time", form.get("time"), "type", form.get("type")));
            send(exchange, 200, json("success", stored, "message", stored ? "Tutanak kaydedildi" : "Dosya bulunamadı", "time", time()));
        } else {
            send(exchange, 404, json("success", false, "time", time(), "message", "Bulunamadı"));
        }
    }

    /** Mobile alone sends a new code, as the SMS would; mobile and the right code sign in. */
    private static void register(HttpExchange exchange, String mobile, String code) throws IOException {
        if (mobile == null || !mobile.matches("\\d{12}")) {
            send(exchange, 200, json("success", false, "time", time(), "message", "Telefon numarası geçersiz"));
        } else if (code == null) {
            // No SMS is sent. The code is only printed and kept in codes, where codeFor lets a
            // caller read it.
            String sms = String.valueOf(1000 + RANDOM.nextInt(999000));
            codes.put(mobile, sms);
            System.out.println("[backend] SMS to +" + mobile + ": doğrulama kodunuz " + sms);
            send(exchange, 200, json("success", true, "time", time(), "message", "Doğrulama kodu gönderildi"));
        } else if (!code.equals(codes.get(mobile))) {
            send(exchange, 200, json("success", false, "time", time(), "message", "Doğrulama kodu hatalı"));
        } else {
            String hash = hashOf(mobile);
            if (hash == null) {
                hash = randomHex(16);
                users.put(hash, json("mobile", mobile, "placed", false));
            }
            send(exchange, 200, json("success", true, "time", time(), "message", "Giriş başarılı",
                    "data", json("hash", hash, "user", profileAndConfig(hash))));
        }
    }

    private static JsonObject profileAndConfig(String hash) {
        JsonObject withVersion = config.deepCopy();
        withVersion.add("version", json("android", androidVersion));
        withVersion.addProperty("sas", SAS);
        return json("config", withVersion, "user", users.get(hash));
    }

    private static JsonArray children(JsonArray list, String id, String key) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject().getAsJsonArray(key);
        }
        return null;
    }

    /** A CityResponse listing the id and name of each item; an unknown parent gives none. */
    private static JsonObject places(JsonArray items) {
        JsonArray data = new JsonArray();
        for (JsonElement item : items == null ? new JsonArray() : items) {
            data.add(json("id", item.getAsJsonObject().get("id"), "name", item.getAsJsonObject().get("name")));
        }
        return json("success", String.valueOf(items != null), "time", time(), "count", data.size(), "data", data);
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        if (reply != null) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static JsonObject json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return object;
    }

    private static Map<String, String> record(String... keysAndValues) {
        Map<String, String> record = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) record.put(keysAndValues[i], keysAndValues[i + 1]);
        return Collections.unmodifiableMap(record);
    }

    private static <T> T read(String name, Class<T> type) {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "data", name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, type);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read stubs/data/" + name + " (run from the repository root)", e);
        }
    }

    private static BigDecimal time() {
        return BigDecimal.valueOf(System.currentTimeMillis(), 3);
    }

    private static String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) hex.append(String.format("%02x", RANDOM.nextInt(256)));
        return hex.toString();
    }
}
