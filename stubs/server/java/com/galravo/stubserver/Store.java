package com.galravo.stubserver;

/*
 * Part of the stand-in backend server (see StubServer): its state, in memory, seeded from one data
 * file (stubs/server/data.json) at each start: accounts, sessions, SMS codes, switches, forms,
 * products, professions, proposals (what a QR code or policy number looks up), policies for 保全,
 * orders, card files, remote rooms, signatures, uploads. Uploaded bytes go under `dir`.
 * Every handler runs under this object's lock.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {

    final File dataFile;
    final File filesDir;
    final File dir;
    final String root;
    final JsonObject data;
    final JsonObject settings;
    final Set<String> base64Replies = new HashSet<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> proposals = new LinkedHashMap<>();
    final Map<String, JsonObject> policies = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final List<CardFile> cardFiles = new ArrayList<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final JsonArray events = new JsonArray();
    /** Temporary object-store credentials: access key id to {id, secret, token, expires, username, kind}. */
    final Map<String, JsonObject> credentials = new HashMap<>();
    /** Chunk groups of order/fragment/upload: group to {orderRecordId, total, url}. */
    final Map<String, JsonObject> chunkGroups = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextOrderId = 1;
    int nextRoomId = 1;

    static final class Account {
        final JsonObject a;
        final String username;
        String passwordHash;
        String device = "";
        final Map<String, CardFile> certs = new LinkedHashMap<>();

        Account(JsonObject a) {
            this.a = a;
            this.username = Json.str(a, "username");
        }

        String phone() {
            return Json.str(a, "phoneNum");
        }

        boolean activated() {
            return Json.bool(a, "activated");
        }
    }

    private static final class Session {
        final String username;
        long lastUsed;

        Session(String username) {
            this.username = username;
            this.lastUsed = System.currentTimeMillis();
        }
    }

    private static final class Sms {
        final String code;
        final long expires;

        Sms(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** An order record: what the lists show (view), its detail sections, people, and what happened to it. */
    static final class Order {
        long id;
        String agent;
        int status;                           // 1 待录制, 2 待质检, 3 已驳回, 4 已完成, 5 已撤销, 0 awaiting cover confirm
        String createTime;
        String taskId = "";
        String productCode = "";
        boolean cardCheck;
        long replaces;                        // for status 0: the order it would overwrite
        JsonObject view = new JsonObject();
        JsonArray details = new JsonArray();
        JsonArray persons = new JsonArray();
        JsonObject request;                   // the paper / 保全 request as sent (echoed by order/hand/info)
        JsonObject rejection;
        final JsonArray submissions = new JsonArray();
        final JsonArray signatures = new JsonArray();
        final Map<String, JsonObject> merges = new LinkedHashMap<>();
        boolean signed;

        /** The Order fields the app's Order.json2Order reads. */
        JsonObject toJson() {
            JsonObject o = view.deepCopy();
            o.addProperty("orderRecordId", id);
            o.addProperty("createTime", createTime);
            o.addProperty("isOrderAvailable", createTime.startsWith(today()));
            o.addProperty("status", status);
            return o;
        }

        JsonObject person(int roleType) {
            for (JsonElement p : persons) {
                if (Json.num(p.getAsJsonObject(), "roleType") == roleType) return p.getAsJsonObject();
            }
            return new JsonObject();
        }
    }

    /** A card picture with what is printed on it; OCR looks pictures up here (see Compute.matchCard). */
    static final class CardFile {
        long hash;
        String url;
        String certType;                      // 1 ID front, 2 ID back, 3 licence (agent's own certs); order cards keep theirs
        int side;                             // 1 front, 2 back
        long orderRecordId;
        int userRole;
        int localOcrFlag;
        JsonObject fields = new JsonObject(); // name, cardId, gender, nation, birthday, address, agency, validDate, licenseId
    }

    /** A remote video room session for one order. */
    static final class Room {
        int rciId;
        int roomId;
        long orderRecordId;
        String agent;
        int scene;
        String state = "created";             // created, joined, recording, finished, left
        boolean force;                        // true once another session took the order over
        long lastAlive;
        JsonArray roles = new JsonArray();
    }

    Store(File dataFile, File dir, String root) throws IOException {
        this.dataFile = dataFile;
        this.filesDir = new File(dataFile.getParentFile(), "files");
        this.dir = dir;
        this.root = root;
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("{files}", root + "files/").replace("{base}", root + "cl/");
        data = JsonParser.parseString(text).getAsJsonObject();
        settings = Json.obj(data, "settings");
        Json.arr(settings, "base64Replies").forEach(e -> base64Replies.add(e.getAsString()));
        for (JsonElement e : Json.arr(data, "accounts")) {
            Account acc = new Account(e.getAsJsonObject().deepCopy());
            acc.passwordHash = hash(Json.str(acc.a, "password"));
            acc.a.remove("password");
            accounts.put(acc.username, acc);
        }
        for (JsonElement e : Json.arr(data, "products")) {
            products.put(Json.str(e.getAsJsonObject(), "productCode"), e.getAsJsonObject());
        }
        for (JsonElement e : Json.arr(data, "proposals")) {
            proposals.put(Json.str(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        }
        for (JsonElement e : Json.arr(data, "policies")) {
            policies.put(Json.str(e.getAsJsonObject(), "policyNo"), e.getAsJsonObject());
        }
        for (JsonElement e : Json.arr(data, "cardFiles")) {
            JsonObject c = e.getAsJsonObject();
            CardFile f = new CardFile();
            byte[] img = Files.readAllBytes(new File(filesDir, Json.str(c, "image")).toPath());
            f.hash = Compute.imageHash(img);
            f.url = root + "files/" + Json.str(c, "image");
            f.certType = Json.str(c, "certType");
            f.side = (int) Json.num(c, "side");
            f.localOcrFlag = 1;
            f.fields = Json.obj(c, "fields");
            cardFiles.add(f);
            Account owner = accounts.get(Json.str(c, "agentCert"));
            if (owner != null) {
                owner.certs.put(f.certType, f);
            }
        }
        for (JsonElement e : Json.arr(data, "orders")) {
            seedOrder(e.getAsJsonObject());
        }
    }

    private void seedOrder(JsonObject s) {
        JsonObject proposal = proposals.get(Json.str(s, "proposal"));
        Order o = newOrder(Json.str(s, "agent"), proposal == null ? s : proposal);
        o.id = Json.num(s, "orderRecordId");
        nextOrderId = Math.max(nextOrderId, o.id + 1);
        // As a scanned code's order: its taskId is the code, unless the entry says how else it was made.
        o.taskId = s.has("taskId") ? Json.str(s, "taskId") : proposal != null ? Json.str(proposal, "code") : "seed-" + o.id;
        o.status = (int) Json.num(s, "status");
        o.createTime = time(System.currentTimeMillis() - Json.num(s, "createDaysAgo") * 86400000L);
        if (s.has("rejection")) {
            o.rejection = Json.obj(s, "rejection");
        }
        orders.put(o.id, o);
    }

    /** A new order from a proposal-like object: view, orderDetails, persons, productCode, cardCheck. */
    Order newOrder(String agent, JsonObject from) {
        Order o = new Order();
        o.id = nextOrderId++;
        o.agent = agent;
        o.status = 1;
        o.createTime = time(System.currentTimeMillis());
        o.taskId = Json.str(from, "code");
        o.productCode = Json.str(from, "productCode");
        o.cardCheck = Json.bool(from, "cardCheck");
        o.view = Json.obj(from, "view").deepCopy();
        o.details = Json.arr(from, "orderDetails").deepCopy();
        o.persons = Json.arr(from, "persons").deepCopy();
        for (JsonElement p : o.persons) {
            JsonObject person = p.getAsJsonObject();
            if (Json.str(person, "age").isEmpty()) {
                person.addProperty("age", String.valueOf(Compute.age(Compute.birthday(Json.str(person, "idCardNo")))));
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ accounts and sessions

    Account accountByPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone().equals(phone)) return a;
        }
        return null;
    }

    String newSession(Account a) {
        String token = hex(bytes(24));
        sessions.put(token, new Session(a.username));
        return token;
    }

    /** The session's account, or null when the token is unknown or has timed out (idle longer than tokenTimeoutMinutes). */
    /** Live object-store credentials for this key id and token, or null. */
    JsonObject credential(String id, String token) {
        JsonObject c = id == null ? null : credentials.get(id);
        if (c == null || Json.num(c, "expires") < System.currentTimeMillis() || !Json.str(c, "token").equals(token)) return null;
        return c;
    }

    /** True for the session token of a live auth/cosParams credential. */
    boolean cosToken(String token) {
        for (JsonObject c : credentials.values()) {
            if ("cos".equals(Json.str(c, "kind")) && Json.str(c, "token").equals(token) && Json.num(c, "expires") >= System.currentTimeMillis()) return true;
        }
        return false;
    }

    Account sessionAccount(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - s.lastUsed > Json.num(settings, "tokenTimeoutMinutes") * 60000L) {
            sessions.remove(token);
            return null;
        }
        s.lastUsed = now;
        return accounts.get(s.username);
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    void endSessions(Account a) {
        sessions.values().removeIf(s -> s.username.equals(a.username));
    }

    /** Makes an SMS code; the server's log stands in for the phone. */
    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, new Sms(code, System.currentTimeMillis() + Json.num(settings, "smsCodeMinutes") * 60000L));
        return code;
    }

    /** True once for a matching, unexpired code. */
    boolean useSms(String phone, String type, String code) {
        Sms s = smsCodes.get(phone + "/" + type);
        if (s == null || s.expires < System.currentTimeMillis() || !s.code.equals(code)) {
            return false;
        }
        smsCodes.remove(phone + "/" + type);
        return true;
    }

    // ------------------------------------------------------------------ orders

    Order order(Account a, long id) {
        Order o = orders.get(id);
        if (o == null || !o.agent.equals(a.username) || o.status == 0) {
            throw new StubServer.ApiError(3001, "订单不存在");
        }
        return o;
    }

    JsonObject script(Order o) {
        JsonObject p = products.get(o.productCode);
        String name = p == null || Json.str(p, "script").isEmpty() ? "default" : Json.str(p, "script");
        return Json.obj(Json.obj(data, "scripts"), name);
    }

    // ------------------------------------------------------------------ files

    /** A file under files/: one the server wrote (dir/files) or one from the data folder. */
    Object file(String name) throws IOException {
        if (name.contains("..")) {
            return new StubServer.Raw(404, "text/plain", new byte[0]);
        }
        File f = new File(new File(dir, "files"), name);
        if (!f.isFile()) {
            f = new File(filesDir, name);
        }
        if (!f.isFile()) {
            return new StubServer.Raw(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        }
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".pdf") ? "application/pdf"
                : n.endsWith(".html") ? "text/html;charset=utf-8" : n.endsWith(".wav") || n.endsWith(".mp3") ? "audio/wav"
                : "application/octet-stream";
        return new StubServer.Raw(200, type, Files.readAllBytes(f.toPath()));
    }

    /** Writes bytes under dir/files/name and returns the URL that serves them. */
    String saveFile(String name, byte[] bytes) throws IOException {
        File f = new File(new File(dir, "files"), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
        return root + "files/" + name;
    }

    File savedFile(String name) {
        return new File(new File(dir, "files"), name);
    }

    // ------------------------------------------------------------------ small tools

    byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String hash(String password) {
        return hex(digest("SHA-256", ("galravo-stand-in:" + password).getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] digest(String alg, byte[] data) {
        try {
            return MessageDigest.getInstance(alg).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
