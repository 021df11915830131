package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's HTTP backend, the maker's server that {@code SensesApplication.setServer} picks
 * and the {@code senses.base.url} setting replaces (the Retrofit interfaces {@code api/IServerAPI},
 * {@code api/IBiometricService}, {@code net/IBusiServerAPI}, {@code main2/thermometer/IThermometerRecordServer},
 * {@code newhome/sock/net/ISockAPI}, {@code diagnosis/IDiagnosisAPI}, {@code debug/http/IDebugServerAPI}).
 * It listens on the setting's host and port, keeps what the app sends it in memory for the run and
 * answers from that, in the envelope that {@code com.dravafen.net.gson.MyGsonResponseBodyConverter}
 * reads: {@code {"code":0,"msg":...,"data":...}} for success, any other code with its msg for a failure
 * (the app turns that into an {@code OwnServerException} carrying code and msg). It makes up no account
 * or device. Requests run one at a time on one thread, so the state needs no locks.
 */
public final class Backend {
    /** What a route does with a call; its answer is the "data" of the envelope (null for none). */
    interface Handler {
        Object handle(Call call) throws Failure;
    }

    /** A refused call: answered as {code, msg}. */
    static final class Failure extends Exception {
        final int code;
        final JsonElement data;

        Failure(int code, String msg) {
            this(code, msg, null);
        }

        /** A refusal whose "data" tells the app how to go on. */
        Failure(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its path segments, its parameters (query, form, multipart or JSON body) and files. */
    static final class Call {
        String[] path;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        HttpExchange exchange;
        JsonObject user;
        String token;

        String seg(int i) {
            return path[i];
        }

        String need(String key) throws Failure {
            String v = p.get(key);
            if (v == null || v.isEmpty()) throw new Failure(MISSING, "Missing " + key);
            return v;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String method, String[] path) {
            if (!this.method.equals(method) || pattern.length != path.length) return false;
            for (int i = 0; i < path.length; i++) {
                if (!pattern[i].startsWith("{") && !pattern[i].equals(path[i])) return false;
            }
            return true;
        }
    }

    // The app's own numbering (com.dravafen.net.exception.ERROR; 401 as NetRequestCallbackAspect reads it).
    static final int NOT_LOGGED_IN = 401;
    static final int WRONG_PASSWORD = com.dravafen.net.exception.ERROR.ACCOUNT_PASSWORD_ERROR;
    static final int NO_USER = com.dravafen.net.exception.ERROR.USER_NOT_EXIST;
    static final int MISSING = com.dravafen.net.exception.ERROR.IMPORT_DATA_MISS;
    static final int NO_DATA = com.dravafen.net.exception.ERROR.NO_DATA;
    static final int BAD_FORMAT = com.dravafen.net.exception.ERROR.PARAM_STYLE_ERROE;
    static final int BAD_CODE = com.dravafen.net.exception.ERROR.SMS_CODE_ERROR;
    static final int OLD_PASSWORD_WRONG = com.dravafen.net.exception.ERROR.UPDATE_PASSWORD_FAIL;

    private static Backend running;

    final URI base;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int lastId;
    final Accounts accounts = new Accounts(this);
    final Family family = new Family(this);
    final Records records = new Records(this);
    final Service service = new Service(this);
    final TwoStep twoStep = new TwoStep(this);
    final Sharing sharing = new Sharing(this);
    final Scenes scenes = new Scenes(this);

    private Backend(URI base) {
        this.base = base;
        accounts.routes();
        twoStep.routes();
        sharing.routes(); // before family's group/{id}, which group/share would match too
        scenes.routes();
        family.routes();
        records.routes();
        service.routes();
    }

    /**
     * Starts the server on the {@code senses.base.url} setting's host and port, once a JVM (a second call
     * hands back the running one), and the MQTT broker beside it ({@link Broker}). A port already in use (another run) is told and left to whatever
     * answers there; then this returns null.
     */
    public static synchronized Backend start() {
        if (running != null) return running;
        URI base = URI.create(System.getProperty("senses.base.url", "http://127.0.0.1:8080/"));
        int port = base.getPort() == -1 ? 80 : base.getPort();
        Broker.start(base.getHost());
        Backend backend = new Backend(base);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(base.getHost(), port), 0);
            server.createContext("/", backend::serve);
            server.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop(0)));
            System.out.println("[backend] the app's server stand-in answers on " + base);
        } catch (BindException e) {
            System.out.println("[backend] " + base.getHost() + ":" + port + " is in use (another run?): "
                    + "the app talks to whatever answers there");
            return null;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on " + base, e);
        }
        running = backend;
        return backend;
    }

    /** The code that the last send-code mailed to this address (the stand-in's outbox), or null. */
    public String mailedCode(String email) {
        return accounts.mailedCode(email);
    }

    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that answers without a login. */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String basePath = base.getRawPath() == null ? "/" : base.getRawPath();
            path = path.startsWith(basePath) ? path.substring(basePath.length()) : path.substring(1);
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("uploads/") && uploads.containsKey(path)) {
                send(exchange, 200, "image/jpeg", uploads.get(path));
                return;
            }
            Call call = new Call();
            call.exchange = exchange;
            call.path = path.split("/");
            for (int i = 0; i < call.path.length; i++) call.path[i] = URLDecoder.decode(call.path[i], UTF_8);
            Route route = null;
            for (Route r : routes) {
                if (r.matches(exchange.getRequestMethod(), call.path)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                send(exchange, 404, "application/json", envelope(404, "No such call: " + path, null));
                return;
            }
            readParams(call);
            JsonObject answer;
            try {
                call.token = call.header("token");
                call.user = accounts.userOf(call.token);
                if (!route.open && call.user == null) throw new Failure(NOT_LOGGED_IN, "Please log in again");
                answer = envelope(0, "success", json(route.handler.handle(call)));
            } catch (Failure f) {
                answer = envelope(f.code, f.getMessage(), f.data);
            }
            send(exchange, 200, "application/json; charset=UTF-8", answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", envelope(500, String.valueOf(e), null));
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonElement json(Object data) {
        return data instanceof Number ? new com.google.gson.JsonPrimitive((Number) data) : (JsonElement) data;
    }

    private static void send(HttpExchange exchange, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query, then the body: url-encoded form, multipart form (avatars, log files) or a JSON object. */
    private static void readParams(Call call) throws IOException {
        form(call.exchange.getRequestURI().getRawQuery(), call.p);
        byte[] body = call.exchange.getRequestBody().readAllBytes();
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) return;
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        } else if (type.contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, UTF_8));
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (!v.isJsonNull()) call.p.put(entry.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(new String(body, UTF_8), call.p);
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Call call) {
        // ISO-8859-1 maps each byte to one char, so file parts come back byte for byte.
        String all = new String(body, ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name");
            if (name == null) continue;
            if (attribute(head, "filename") != null) {
                call.files.put(name, content.getBytes(ISO_8859_1));
            } else {
                call.p.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- small helpers the handlers share ----

    int nextId() {
        return ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newSecret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Keeps an uploaded file and gives the address the app loads it from. */
    String keepUpload(byte[] bytes) {
        String name = "uploads/" + nextId() + ".jpg";
        uploads.put(name, bytes);
        return base.resolve(name).toString();
    }

    /** Copies the given parameters onto a record, each under its own name. */
    static void copy(Map<String, String> p, JsonObject into, String... keys) {
        for (String key : keys) {
            String v = p.get(key);
            if (v != null) into.addProperty(key, v);
        }
    }

    /** Copies every parameter but the named ones. */
    static void copyAllBut(Map<String, String> p, JsonObject into, String... skip) {
        List<String> skipped = java.util.Arrays.asList(skip);
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!skipped.contains(e.getKey()) && e.getValue() != null) into.addProperty(e.getKey(), e.getValue());
        }
    }

    static int id(JsonObject record) {
        return record.get("id").getAsInt();
    }

    static boolean owns(JsonObject user, JsonObject record) {
        return record.get("user_id").getAsInt() == id(user);
    }

    /** The records of this account, in the order they came. */
    static List<JsonObject> mine(Map<Integer, JsonObject> records, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records.values()) {
            if (owns(user, r)) out.add(r);
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
