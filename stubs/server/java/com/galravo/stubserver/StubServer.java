package com.galravo.stubserver;

/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that serves just the endpoints the app calls, with the
 * reply shape the app parses ({"code","msg","result"}; 2909 = login timeout). Its state lives in
 * Store, seeded from stubs/server/data.json; uploads go to a folder in the temp dir.
 *
 * Layout under http://127.0.0.1:PORT/ :
 *   cl/<path>        the app's backend (BaseServiceImpl.getBaseUrl() and StHttp's base URL)
 *   ai-model/m/v|m/d the AI model service: a licence check, which this stand-in refuses
 *   files/<name>     static files (data folder stubs/server/files) and files the server made
 *   <bucket>/<key>   the object store the Aliyun OSS SDK talks to (path style, see OssHandlers)
 *
 *   cos/<bucket>/<key> the same store, as the COS SDK stand-in uploads to it (galravo.cos.url)
 *
 * StubServer.start() starts one on a free port, sets the system property galravo.server.url to
 * its base URL (".../cl/") and galravo.cos.url, and returns the base URL; main(port) starts one
 * from the command line and prints its URLs.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    public static final String URL_PROPERTY = "galravo.server.url";
    public static final String DATA_PROPERTY = "galravo.server.data";
    public static final String STORE_PROPERTY = "galravo.server.store";
    /** Where the COS SDK stand-in (stubs/java com.tencent.cos.xml) uploads: this server's object store. */
    public static final String COS_PROPERTY = "galravo.cos.url";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Endpoints whose reply is a file that the app saves as it comes. */
    private static final java.util.Set<String> DOWNLOADS = java.util.Set.of("order/tts/v3");
    private static StubServer shared;

    final Store store;
    final String root;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    /** One endpoint: its handler, and whether it needs a live token. */
    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A refusal with the code and message the app shows. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not the JSON envelope (a file, XML, Base64 text). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private StubServer(int port, File dataFile, File storeDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(dataFile, storeDir, root);
        AccountHandlers.register(this);
        OrderHandlers.register(this);
        UploadHandlers.register(this);
        RecordingHandlers.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the shared server on a free loopback port (once), sets the URL property, returns the base URL. */
    public static synchronized String start() {
        if (shared == null) {
            try {
                shared = create(0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty(URL_PROPERTY, shared.baseUrl());
        System.setProperty(COS_PROPERTY, shared.root + "cos");
        return shared.baseUrl();
    }

    public static StubServer create(int port) throws IOException {
        File storeDir = System.getProperty(STORE_PROPERTY) != null
                ? new File(System.getProperty(STORE_PROPERTY))
                : Files.createTempDirectory("galravo-server").toFile();
        storeDir.mkdirs();
        return new StubServer(port, findDataFile(), storeDir);
    }

    public String baseUrl() {
        return root + "cl/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 && !args[0].trim().isEmpty() ? Integer.parseInt(args[0].trim()) : 0;
        StubServer server = create(port);
        System.out.println("stand-in server: " + server.baseUrl());
        System.out.println("object store for the COS stand-in (-D" + COS_PROPERTY + "): " + server.root + "cos");
        System.out.println("data: " + server.store.dataFile + ", uploads: " + server.store.dir);
    }

    private static File findDataFile() {
        String given = System.getProperty(DATA_PROPERTY);
        if (given != null) {
            return new File(given);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data.json not found (set -D" + DATA_PROPERTY + ")");
    }

    void route(String path, boolean auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(this, ex, readAll(ex.getRequestBody()));
            String path = c.path;
            Object out;
            if (path.startsWith("cl/")) {
                out = backend(c, path.substring(3));
            } else if (path.startsWith("ai-model/")) {
                out = refuseAiService(c);
            } else if (path.startsWith("files/")) {
                out = store.file(path.substring(6));
            } else {
                out = OssHandlers.handle(this, c);
            }
            // The app's HttpURLConnection paths decode replies with the platform charset: they get ASCII-only JSON.
            write(ex, out, ex.getRequestHeaders().containsKey("X-Source") || path.startsWith("ai-model/"));
        } catch (Exception e) {
            log("error " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            write(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)), false);
        } finally {
            ex.close();
        }
    }

    private Object backend(Call c, String path) throws Exception {
        Route route = routes.get(path);
        if (route == null) {
            return new Raw(404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
        }
        Object result;
        try {
            synchronized (store) {
                if (route.auth) {
                    c.account = store.sessionAccount(c.token());
                    if (c.account == null) {
                        throw new ApiError(2909, "登录超时,请重新登录");
                    }
                }
                result = route.handler.handle(c);
            }
        } catch (ApiError e) {
            log(path + " -> " + e.code + " " + e.getMessage());
            if (DOWNLOADS.contains(path)) {
                // A file download that fails must not look like a file: the app keeps any 200 reply.
                return new Raw(400, "application/json;charset=utf-8", GSON.toJson(envelope(e.code, e.getMessage(), null)).getBytes(StandardCharsets.UTF_8));
            }
            return envelope(e.code, e.getMessage(), null);
        } catch (IllegalArgumentException | IllegalStateException | ClassCastException e) {
            log(path + " -> bad request: " + e);
            return envelope(1002, "请求参数错误", null);
        }
        if (result instanceof Raw) {
            return result;
        }
        JsonElement env = envelope(0, "成功", GSON.toJsonTree(result));
        if (store.base64Replies.contains(path)) {
            String json = GSON.toJson(env);
            return new Raw(200, "text/plain", Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8)));
        }
        return env;
    }

    /** The AI model service is a licence check (HMAC-signed client security code): the stand-in refuses it. */
    private Object refuseAiService(Call c) {
        log("AI model service refused: " + c.path);
        JsonObject o = new JsonObject();
        o.addProperty("code", 4003);
        o.addProperty("msg", "客户端未授权");
        return o;
    }

    static JsonObject envelope(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (code == 0) {
            o.add("result", result == null ? JsonNull.INSTANCE : result);
        }
        return o;
    }

    /** JSON with every non-ASCII char escaped, so a client decoding with any default charset reads it right. */
    static String asciiJson(JsonElement e) {
        String s = GSON.toJson(e);
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch < 0x80) {
                b.append(ch);
            } else {
                b.append(String.format("\\u%04x", (int) ch));
            }
        }
        return b.toString();
    }

    private void write(HttpExchange ex, Object out, boolean ascii) throws IOException {
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=utf-8",
                (ascii ? asciiJson((JsonElement) out) : GSON.toJson((JsonElement) out)).getBytes(StandardCharsets.UTF_8));
        rawHeader(ex.getResponseHeaders(), "Content-Type", raw.type);
        raw.headers.forEach((k, v) -> rawHeader(ex.getResponseHeaders(), k, v));
        boolean empty = raw.body == null || raw.body.length == 0;
        ex.sendResponseHeaders(raw.status, raw.status == 204 || ("HEAD".equals(ex.getRequestMethod())) || empty ? -1 : raw.body.length);
        if (!empty && raw.status != 204 && !"HEAD".equals(ex.getRequestMethod())) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        }
    }

    /** Reads the map inside a Headers object (through sun.misc.Unsafe, which needs no --add-opens), or null. */
    private static final Function<Headers, Map<String, List<String>>> HEADER_MAP = headerMapReader();

    @SuppressWarnings("unchecked")
    private static Function<Headers, Map<String, List<String>>> headerMapReader() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            long offset = (long) unsafeClass.getMethod("objectFieldOffset", Field.class).invoke(unsafe, Headers.class.getDeclaredField("map"));
            Method get = unsafeClass.getMethod("getObject", Object.class, long.class);
            return h -> {
                try {
                    return (Map<String, List<String>>) get.invoke(unsafe, h, offset);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            };
        } catch (ReflectiveOperationException | RuntimeException e) {
            return h -> null;
        }
    }

    /**
     * A response header spelt as given. The JDK's Headers turns "ETag" into "Etag" and
     * "Content-Type" into "Content-type", and the OSS SDK looks names up as written or in lower
     * case only, so replies bypass that normalising where they can.
     */
    private static void rawHeader(Headers h, String name, String value) {
        Map<String, List<String>> map = HEADER_MAP.apply(h);
        if (map == null) {
            h.set(name, value);
        } else {
            map.put(name, new ArrayList<>(List.of(value)));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[64 * 1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ one request

    /** One request: path, query, headers, body (JSON or multipart), and the logged-in account. */
    static final class Call {
        final StubServer server;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        Store.Account account;
        private JsonElement json;
        private Map<String, Part> parts;

        Call(StubServer server, HttpExchange ex, byte[] body) {
            this.server = server;
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.body = body;
            String p = ex.getRequestURI().getPath();
            this.path = p.startsWith("/") ? p.substring(1) : p;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    String k = i < 0 ? kv : kv.substring(0, i);
                    String v = i < 0 ? "" : kv.substring(i + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token: header X-Auth-Token, or the same name as a query parameter (auth/tokenCheck). */
        String token() {
            String t = header("X-Auth-Token");
            return t == null || t.isEmpty() ? query.get("X-Auth-Token") : t;
        }

        String deviceNum() {
            String d = str("deviceNum");
            if (d.isEmpty() && header("X-Device-Num") != null) d = header("X-Device-Num");
            if (d.isEmpty() && header("X-DeviceNum") != null) d = header("X-DeviceNum");
            return d;
        }

        /** The JSON body; an empty or non-JSON body reads as {} (or the query map for a GET). */
        JsonElement json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? null : JsonParser.parseString(s);
                } catch (RuntimeException e) {
                    json = null;
                }
                if (json == null || json.isJsonNull()) {
                    JsonObject o = new JsonObject();
                    query.forEach(o::addProperty);
                    String ct = header("Content-Type");
                    if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                        for (String kv : s.split("&")) {
                            int i = kv.indexOf('=');
                            if (i > 0) o.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                        }
                    }
                    if (isMultipart()) {
                        parts().forEach((k, p) -> {
                            if (p.filename == null) o.addProperty(k, p.text());
                        });
                    }
                    json = o;
                }
            }
            return json;
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray array() {
            JsonElement e = json();
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String str(String key) {
            return Json.str(obj(), key);
        }

        long num(String key) {
            return Json.num(obj(), key);
        }

        boolean isMultipart() {
            String ct = header("Content-Type");
            return ct != null && ct.startsWith("multipart/");
        }

        Map<String, Part> parts() {
            if (parts == null) {
                parts = Part.parse(header("Content-Type"), body);
            }
            return parts;
        }
    }

    /** A multipart part. The app writes the part's Content-Type on the disposition line; only name and filename are read. */
    static final class Part {
        private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
        String name;
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> out = new LinkedHashMap<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                return out;
            }
            String boundary = contentType.substring(b + 9).replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> marks = new ArrayList<>();
            for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) {
                marks.add(i);
            }
            for (int m = 0; m + 1 < marks.size(); m++) {
                int start = marks.get(m) + delim.length + 2; // skip the CRLF after the delimiter
                int end = marks.get(m + 1) - 2;               // drop the CRLF before the next one
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > end) {
                    continue;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                Matcher fn = FILENAME.matcher(head);
                p.filename = fn.find() ? fn.group(1) : null;
                Matcher nm = NAME.matcher(head.replaceAll("filename=\"[^\"]*\"", ""));
                p.name = nm.find() ? nm.group(1) : "";
                int dataStart = headEnd + 4;
                p.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
                out.put(p.name, p);
            }
            return out;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
