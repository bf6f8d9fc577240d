package wanxin.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for every backend the app talks to (the app's own server and each partner's), which
 * can't be had here. One HTTP server on this machine: SMS codes per phone (printed as
 * "SMS <phone> <code>", the phone's inbox here), tokens handed out at login, stored records, a
 * product catalogue (stubs/server/catalogue.json) and the city list (the app's bundled
 * src/main/assets/province.json). Each backend's routes and reply shapes are in routes/.
 *
 * Run: java -Dstub.port=8080 -Dstub.apiType=4 wanxin.stub.StubServer   (those are the defaults;
 * -Dstub.passwords=phone:password,... gives those phones a password for password login)
 */
public class StubServer {
    public interface Handler {
        /** Returns the reply: a Reply, a String sent as is, or any object sent as JSON with status 200. */
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The apiType that getApi answers; tests may change it. */
    public volatile String apiType;
    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final File home;

    public StubServer(int port, String apiType) throws IOException {
        this.apiType = apiType;
        this.home = findHome();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        Routes.registerAll(this);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", "8080"));
        StubServer stub = new StubServer(port, System.getProperty("stub.apiType", "4"));
        // The accounts that have a password: -Dstub.passwords=phone:password,phone:password
        for (String account : System.getProperty("stub.passwords", "").split(",")) {
            int colon = account.indexOf(':');
            if (colon > 0) {
                stub.setPassword(account.substring(0, colon).trim(), account.substring(colon + 1));
            }
        }
        stub.start();
        System.out.println("stand-in listening on http://127.0.0.1:" + stub.port() + "/ apiType " + stub.apiType);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers a handler for a path (no leading slash, query excluded). */
    public void route(String path, Handler handler) {
        if (routes.put(path.startsWith("/") ? path.substring(1) : path, handler) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    /**
     * A backend's SMS login: sendPath sends a code to the phone in phoneField when it matches phones
     * (else answers badPhone); loginPath checks the code in codeField against that phone's and
     * answers badCode when it is wrong, else loggedIn of the new token.
     */
    public void smsLogin(String sendPath, String loginPath, String phoneField, String codeField, String phones,
                         Object badPhone, Object sent, Object badCode, Function<String, Object> loggedIn) {
        route(sendPath, request -> {
            String phone = request.param(phoneField);
            if (phone == null || !phone.matches(phones)) {
                return badPhone;
            }
            sendCode(phone);
            return sent;
        });
        route(loginPath, request -> {
            String token = login(request.param(phoneField), request.param(codeField));
            return token == null ? badCode : loggedIn.apply(token);
        });
    }

    // ---- state: SMS codes, tokens, passwords, records ----

    /** A new random six-digit code for the phone, printed as the phone's inbox. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    /** The last code sent to the phone and not yet used (what its inbox shows), or null. */
    public String inbox(String phone) {
        return codes.get(phone);
    }

    /** Checks the phone's last code; a matching code is used up and gives a new token, otherwise null. */
    public String login(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return null;
        }
        codes.remove(phone);
        return issueToken(phone);
    }

    public String issueToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** The phone a token belongs to, or null for a missing or unknown token ("Bearer " is allowed). */
    public String phoneOf(String token) {
        if (token == null) {
            return null;
        }
        if (token.startsWith("Bearer ")) {
            token = token.substring(7);
        }
        return tokens.get(token.trim());
    }

    public void setPassword(String phone, String password) {
        passwords.put(phone, password);
    }

    public String password(String phone) {
        return passwords.get(phone);
    }

    /** Stores a record under a kind (profile, application, complaint, event, ...). */
    public void store(String kind, Object record) {
        JsonObject json = record instanceof JsonObject ? (JsonObject) record : GSON.toJsonTree(record).getAsJsonObject();
        records.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>())).add(json);
    }

    public List<JsonObject> records(String kind) {
        List<JsonObject> list = records.get(kind);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The last record of the kind whose field equals the value, or null (always null for a null value). */
    public JsonObject record(String kind, String field, String value) {
        JsonObject found = null;
        for (JsonObject record : records(kind)) {
            JsonElement v = record.get(field);
            if (value != null && v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                found = record;
            }
        }
        return found;
    }

    // ---- data files ----

    /** The catalogue entries whose amount range holds the amount; amount 0 or less matches every entry. */
    public List<JsonObject> match(long amount) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : readJson("stubs/server/catalogue.json").getAsJsonArray()) {
            JsonObject product = e.getAsJsonObject();
            if (amount <= 0 || (product.get("minAmount").getAsLong() <= amount && amount <= product.get("maxAmount").getAsLong())) {
                matched.add(product);
            }
        }
        return matched;
    }

    /** The catalogue entry whose id is this one, or null. */
    public JsonObject product(String id) {
        return catalogueEntry("id", id);
    }

    /** The catalogue entry with this name, or null. */
    public JsonObject productNamed(String name) {
        return catalogueEntry("name", name);
    }

    private JsonObject catalogueEntry(String field, String value) {
        for (JsonObject entry : match(0)) {
            if (entry.get(field).getAsString().equals(value)) {
                return entry;
            }
        }
        return null;
    }

    /** The province list: [{name, city: [{name, area: [..]}]}]. */
    public JsonArray provinces() {
        return readJson("src/main/assets/province.json").getAsJsonArray();
    }

    private JsonElement readJson(String path) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(home, path).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File findHome() {
        File dir = new File("").getAbsoluteFile();
        while (dir != null && !new File(dir, "stubs/server/catalogue.json").exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            throw new IllegalStateException("run from the project: stubs/server/catalogue.json not found");
        }
        return dir;
    }

    /**
     * The text of base64 (MIME) AES/PKCS5 ciphertext: CBC with the IV, or ECB when iv is null. Null
     * when it does not decrypt. Each backend keeps its own key and IV.
     */
    public static String aesDecrypt(String key, String iv, String base64) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher;
            if (iv == null) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, spec);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                reply = new Reply(404, "{\"error\":\"no route " + request.path + "\"}");
            } else {
                Object result = handler.handle(request);
                reply = result instanceof Reply ? (Reply) result : new Reply(200, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "{\"error\":\"" + e + "\"}");
        }
        Object body = reply.body;
        byte[] bytes = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof String && !((String) body).startsWith("{")
                ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A backend's reply shape: the name of its code field and of its message field(s). */
    public static class ReplyShape {
        private final String codeField;
        private final String[] messageFields;

        public ReplyShape(String codeField, String... messageFields) {
            this.codeField = codeField;
            this.messageFields = messageFields;
        }

        public JsonObject of(int code, String message) {
            return of(code, message, null);
        }

        /** A reply whose data is {field: value}. */
        public JsonObject of(int code, String message, String field, String value) {
            JsonObject data = new JsonObject();
            data.addProperty(field, value);
            return of(code, message, data);
        }

        /** {code, message, data}; data is left out when null. */
        public JsonObject of(int code, String message, JsonElement data) {
            JsonObject reply = new JsonObject();
            reply.addProperty(codeField, code);
            for (String field : messageFields) {
                reply.addProperty(field, message);
            }
            if (data != null) {
                reply.add("data", data);
            }
            return reply;
        }
    }

    /** A reply with its HTTP status. */
    public static class Reply {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request: path, query, headers, the body text and its JSON or form fields. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> query = new TreeMap<>();
        public final Map<String, String> form = new TreeMap<>();
        private final HttpExchange exchange;
        private JsonObject json;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getPath();
            path = p.startsWith("/") ? p.substring(1) : p;
            parse(exchange.getRequestURI().getRawQuery(), query);
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parse(body, form);
            }
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as a JSON object (an empty one when the body is empty or not an object). */
        public JsonObject json() {
            if (json == null) {
                JsonElement e = null;
                try {
                    e = body.isEmpty() ? null : JsonParser.parseString(body);
                } catch (RuntimeException ignored) {
                }
                json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** A field from the JSON body, the form or the query, in that order; null when absent. */
        public String param(String name) {
            JsonElement e = json().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            return query.get(name);
        }
    }
}
