package com.galravo.stubserver;

/*
 * Part of the stand-in backend server (see StubServer): getting a recorded order to the server.
 * auth/sts hands out temporary keys and object names for the object store (OssHandlers, which the
 * Aliyun OSS SDK uploads to); auth/cosParams does the same for the Tencent COS path (whose SDK
 * stand-in PUTs to the same store); order/fragment/upload takes 3 MB chunks (SHA-256 checked) and joins them;
 * order/submit takes the order's json.txt and picture.zip and the video's location, checks that
 * the video is there, and moves the order to 待质检.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class UploadHandlers {

    private UploadHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        s.route("auth/sts", true, c -> {
            JsonObject cred = credential(st, c.account, "oss");
            String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
            JsonArray urls = new JsonArray();
            for (int i = 0; i < Math.max(1, c.num("videoUrlNums")); i++) {
                urls.add("video/" + c.account.username + "/" + day + "/" + Store.hex(st.bytes(8)) + ".mp4");
            }
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return Json.of("accessKeyId", Json.str(cred, "id"), "accessKeySecret", Json.str(cred, "secret"),
                    "securityToken", Json.str(cred, "token"), "bucketName", Json.str(st.settings, "ossBucket"),
                    "endpoint", st.root + "oss",
                    "expiration", iso.format(new Date(Json.num(cred, "expires"))), "videoUrls", urls);
        });

        s.route("auth/cosParams", true, c -> {
            JsonObject cred = credential(st, c.account, "cos");
            JsonArray urls = new JsonArray();
            for (com.google.gson.JsonElement no : Json.arr(c.obj(), "orderNoList")) {
                urls.add("video/" + c.account.username + "/" + no.getAsString() + "_" + Store.hex(st.bytes(4)) + ".mp4");
            }
            return Json.of("region", Json.str(st.settings, "cosRegion"), "bucket", Json.str(st.settings, "cosBucket"),
                    "tmpSecretId", Json.str(cred, "id"), "tmpSecretKey", Json.str(cred, "secret"), "sessionToken", Json.str(cred, "token"),
                    "startTime", System.currentTimeMillis() / 1000, "expiredTime", Json.num(cred, "expires") / 1000, "videoUrls", urls);
        });

        s.route("order/fragment/upload", true, c -> {
            Map<String, StubServer.Part> parts = c.parts();
            String group = text(parts, "group");
            int index = Integer.parseInt(text(parts, "index"));
            int total = Integer.parseInt(text(parts, "videoTotalNum"));
            Store.Order o = st.order(c.account, Long.parseLong(text(parts, "orderRecordId")));
            StubServer.Part file = parts.get("file");
            if (file == null || group.isEmpty() || index < 1 || index > total) {
                throw new StubServer.ApiError(3101, "分片参数错误");
            }
            if (!Store.hex(Store.digest("SHA-256", file.data)).equalsIgnoreCase(text(parts, "hash"))) {
                throw new StubServer.ApiError(3102, "分片校验失败,请重新上传");
            }
            JsonObject g = st.chunkGroups.computeIfAbsent(group, k -> Json.of("orderRecordId", o.id, "total", total));
            File dir = new File(st.dir, "chunks/" + group);
            dir.mkdirs();
            Files.write(new File(dir, String.valueOf(index)).toPath(), file.data);
            for (int i = 1; i <= total; i++) {
                if (!new File(dir, String.valueOf(i)).isFile()) return "";
            }
            ByteArrayOutputStream video = new ByteArrayOutputStream();
            for (int i = 1; i <= total; i++) video.write(Files.readAllBytes(new File(dir, String.valueOf(i)).toPath()));
            String url = st.saveFile("videos/" + o.id + "_" + group + ".mp4", video.toByteArray());
            g.addProperty("url", url);
            s.log("video of order " + o.id + " joined from " + total + " chunks: " + video.size() + " bytes");
            return url;
        });

        s.route("order/submit", true, c -> {
            Map<String, StubServer.Part> parts = c.parts();
            Store.Order o = st.order(c.account, Long.parseLong(text(parts, "orderRecordId")));
            if (o.status == 2 || o.status == 4) throw new StubServer.ApiError(2918, "订单信息已存在");
            if (o.status != 1 && o.status != 3) throw new StubServer.ApiError(3005, "当前状态的订单不能上传");
            StubServer.Part json = parts.get("jsonData");
            if (json == null || json.data.length == 0) throw new StubServer.ApiError(-4, "AI质检结果获取失败");
            String videoUrl = text(parts, "videoUrl");
            boolean remote = "2".equals(text(parts, "submitFlag"));
            if (!(remote && videoUrl.isEmpty()) && !videoThere(st, videoUrl)) {
                throw new StubServer.ApiError(2935, "视频存储路径不可用,请重新上传");
            }
            int n = o.submissions.size() + 1;
            String base = "orders/" + o.id + "/" + n + "/";
            JsonObject sub = Json.of("time", Store.time(System.currentTimeMillis()), "videoUrl", videoUrl,
                    "submitFlag", text(parts, "submitFlag"), "jsonData", st.saveFile(base + "json.txt", json.data));
            StubServer.Part images = parts.get("imageData");
            if (images != null) sub.addProperty("imageData", st.saveFile(base + "picture.zip", images.data));
            for (String k : new String[]{"rciId", "aStartTime", "bStartTime", "videoDuration"}) {
                if (parts.containsKey(k)) sub.addProperty(k, text(parts, k));
            }
            o.submissions.add(sub);
            o.status = 2;
            s.log("order " + o.id + " submitted (" + (remote ? "remote" : "local") + ") video " + videoUrl);
            return null;
        });
    }

    private static String text(Map<String, StubServer.Part> parts, String name) {
        StubServer.Part p = parts.get(name);
        return p == null ? "" : p.text().trim();
    }

    /** True when the video is in the object store (the OSS or the COS bucket) or was joined from chunks. */
    private static boolean videoThere(Store st, String url) {
        if (url.isEmpty()) return false;
        if (url.startsWith(st.root + "files/")) return st.savedFile(url.substring((st.root + "files/").length())).isFile();
        return new File(st.dir, "oss/" + Json.str(st.settings, "ossBucket") + "/" + url).isFile()
                || new File(st.dir, "oss/" + Json.str(st.settings, "cosBucket") + "/" + url).isFile();
    }

    /** New temporary credentials for the object store, valid for stsMinutes. */
    private static JsonObject credential(Store st, Store.Account a, String kind) {
        long expires = System.currentTimeMillis() + Json.num(st.settings, "stsMinutes") * 60000L;
        JsonObject cred = Json.of("id", "STS." + Store.hex(st.bytes(8)), "secret", Store.hex(st.bytes(16)),
                "token", Store.hex(st.bytes(32)), "expires", expires, "username", a.username, "kind", kind);
        st.credentials.values().removeIf(x -> Json.num(x, "expires") < System.currentTimeMillis());
        st.credentials.put(Json.str(cred, "id"), cred);
        return cred;
    }
}
