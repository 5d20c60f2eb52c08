/*
 * Registers the routes for recording, cards, video rooms and signing on the stub server, keeping
 * their state in the shared Store: card pictures in cardFiles, rooms keyed by rciId, and
 * signatures and merge placements on each order. Most routes first look up the caller's order
 * through Store.order. The script built by video() feeds speech(), which saves one mp3 per spoken
 * little phase and rate and reuses it on later calls. renderMerge() redraws a document's pages
 * from the saved signature pictures each time it is called.
 */
package com.galravo.stubserver;

/*
 * Part of the stand-in backend server (see StubServer): what recording an order needs. The
 * recording script (big and little phases, from data "scripts", filled with the order's people),
 * TTS audio, face comparison and OCR (plain computations, see Compute), the people and card
 * pictures of an order and the agent's own certificates, the product's documents, remote video
 * rooms with their heartbeat, and signing: positions, signatures, merged pictures.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class RecordingHandlers {

    private static final String[] ROLES = {"", "agent", "applicant", "insured"};

    private RecordingHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- script and TTS
        s.route("order/phase/content/v3", true, c ->
                video(st, c.account, st.order(c.account, c.num("orderRecordId")), c.num("recordingBeginTime"), false));
        s.route("order/phase/fileAndContent/all", true, c ->
                video(st, c.account, st.order(c.account, c.num("orderRecordId")), c.num("recordingBeginTime"), !c.obj().has("remote")));

        s.route("order/tts/v4", true, c -> {
            JsonObject out = new JsonObject();
            speech(st, c).forEach((name, url) -> out.add(name, Json.of("audio_address", url)));
            return out;
        });
        s.route("order/tts/v3", true, c -> {
            Map<String, byte[]> entries = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : speech(st, c).entrySet()) {
                entries.put(e.getKey() + "_0.mp3", Files.readAllBytes(st.savedFile(e.getValue().substring((st.root + "files/").length())).toPath()));
            }
            return new StubServer.Raw(200, "application/zip", Compute.zip(entries));
        });

        // ---------------------------------------------------------------- faces
        s.route("order/face-pair", true, c -> {
            st.order(c.account, c.num("orderRecordId"));
            Long card = Compute.tryHash(Compute.base64(c.str("idCardImageBase64")));
            Long face = Compute.tryHash(Compute.base64(c.str("faceImageBase64")));
            if (card == null || face == null) throw new StubServer.ApiError(3201, "图片无法识别,请重新拍摄");
            int sim = Compute.similarity(card, face);
            boolean ok = sim >= Json.num(st.settings, "faceThreshold");
            return Json.of("similarity", String.valueOf(sim), "verifyResult", ok, "rtn", 0,
                    "msg", ok ? "人脸比对通过" : "人脸比对未通过", "globalRequestId", Store.hex(st.bytes(8)));
        });

        s.route("order/twoElementFace", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            Long face = Compute.tryHash(Compute.base64(c.str("imageContent")));
            if (face == null) throw new StubServer.ApiError(3201, "图片无法识别,请重新拍摄");
            String no = c.str("cardId");
            JsonObject person = null;
            for (JsonElement e : o.persons) if (Json.str(e.getAsJsonObject(), "idCardNo").equals(no)) person = e.getAsJsonObject();
            if (person == null || !Json.str(person, "name").equals(c.str("name"))) {
                return Json.of("similarity", "0", "verifyResult", false, "msg", "姓名与证件号码不一致");
            }
            if (!Compute.idNumberValid(no)) return Json.of("similarity", "0", "verifyResult", false, "msg", "证件号码校验失败");
            Store.CardFile ref = null;
            for (Store.CardFile f : st.cardFiles) if (f.side == 1 && Json.str(f.fields, "cardId").equals(no)) ref = f;
            if (ref == null) return Json.of("similarity", "0", "verifyResult", true, "msg", "无留存证件照片,已核验姓名与证件号码");
            int sim = Compute.similarity(ref.hash, face);
            boolean ok = sim >= Json.num(st.settings, "faceThreshold");
            return Json.of("similarity", String.valueOf(sim), "verifyResult", ok, "msg", ok ? "核验通过" : "人脸与证件照片不一致");
        });

        // ---------------------------------------------------------------- OCR
        s.route("identity/ocr/id-card", true, c -> {
            int side = (int) c.num("identityType");
            Store.CardFile f = Compute.matchCard(st.cardFiles, Compute.base64(c.str("imageContent")), x -> x.side == side);
            if (f == null) throw new StubServer.ApiError(3301, side == 1 ? "未识别到身份证信息面" : "未识别到身份证国徽面");
            JsonObject v = cardFields(f);
            return side == 1 ? Json.of("cardFront", v) : Json.of("cardBack", Json.of("agency", Json.str(v, "signingAuthority"), "validDate", Json.str(v, "validDate")));
        });
        s.route("identity/ocr/idCard/v2", true, c -> {
            Store.CardFile f = Compute.matchCard(st.cardFiles, Compute.base64(c.str("imageContent")), x -> x.side == 1 || x.side == 2);
            if (f == null) return Json.of("code", 1, "msg", "未识别到身份证信息");
            return Json.of("code", 0, "msg", "识别成功", "idCardOcrV2DetailVO", Json.of("idCardResultVO", cardFields(f)));
        });
        s.route("identity/ocr/license", true, c -> {
            Store.CardFile f = Compute.matchCard(st.cardFiles, Compute.base64(c.str("licenseContent")), x -> x.side == 3);
            if (f == null) return Json.of("code", 1, "msg", "未识别到执业证信息");
            return Json.of("code", 0, "msg", "识别成功", "licenseOcrDetailVO", Json.of("licenseId", Json.str(f.fields, "licenseId")));
        });

        // ---------------------------------------------------------------- the agent's own certificates
        s.route("query/certFile", true, c -> certState(c.account));
        s.route("upload/certFile", true, c -> {
            Store.Account a = c.account;
            for (JsonElement e : c.array()) {
                JsonObject item = e.getAsJsonObject();
                String type = Json.str(item, "certType");
                if (Json.str(item, "fileBase64").isEmpty()) continue;
                Store.CardFile f = saveCard(st, "agent/" + a.username + "/" + type, Compute.base64(Json.str(item, "fileBase64")));
                f.certType = type;
                f.side = "2".equals(type) ? 2 : "0".equals(type) ? 3 : 1;
                f.localOcrFlag = (int) Json.num(item, "localOcrFlag");
                f.fields = "0".equals(type) ? Json.of("licenseId", Json.str(a.a, "professionNo"))
                        : "2".equals(type) ? Json.obj(a.a, "idCardBack").deepCopy() : Json.of("name", Json.str(a.a, "name"), "cardId", Json.str(a.a, "idCardNo"));
                a.certs.put(type, f);
            }
            return Json.of("certFlag", Json.num(certState(a), "certFlag"));
        });

        // ---------------------------------------------------------------- an order's people, cards and documents
        s.route("order/recording/preparation", true, c -> st.order(c.account, c.num("orderRecordId")).persons);

        s.route("certCheck/query", true, c -> {
            Store.Order o = st.order(c.account, c.num("obiId"));
            List<Long> roles = new ArrayList<>();
            for (JsonElement e : Json.arr(c.obj(), "roleList")) roles.add(e.getAsLong());
            JsonArray need = new JsonArray();
            java.util.Set<String> listed = new java.util.HashSet<>();
            if (o.cardCheck) {
                for (JsonElement e : o.persons) {
                    JsonObject p = e.getAsJsonObject();
                    long role = Json.num(p, "roleType");
                    if (!roles.isEmpty() && !roles.contains(role)) continue;
                    for (int side = 1; side <= 2; side++) {
                        if (orderCard(st, o.id, Json.str(p, "idCardNo"), side) != null || !listed.add(Json.str(p, "idCardNo") + "/" + side)) continue;
                        String type = Json.str(p, "idCardType").isEmpty() ? "0" : Json.str(p, "idCardType");
                        need.add(Json.of("id", o.id + "-" + role + "-" + Json.str(p, "idCardNo") + "-" + side, "imageId", "",
                                "obiId", o.id, "certNo", Json.str(p, "idCardNo"), "certType", type, "userRole", role,
                                "name", Json.str(p, "name"), "localFileSide", side));
                    }
                }
            }
            return Json.of("certFlag", need.size() > 0 ? 2 : 1, "appCertDetailList", need);
        });

        s.route("certCheck/upload", true, c -> {
            Store.Order o = st.order(c.account, c.num("obiId"));
            for (JsonElement e : Json.arr(c.obj(), "certUploadList")) {
                JsonObject item = e.getAsJsonObject();
                byte[] img = Compute.base64(Json.str(item, "fileBase64"));
                if (Compute.decode(img) == null) throw new StubServer.ApiError(3302, "证件照片无法识别,请重新拍摄");
                Store.CardFile f = saveCard(st, "orders/" + o.id + "/" + Json.str(item, "id"), img);
                f.orderRecordId = o.id;
                f.userRole = (int) Json.num(item, "userRole");
                f.side = (int) Json.num(item, "localFileSide");
                f.certType = Json.str(item, "certType");
                f.localOcrFlag = (int) Json.num(item, "localOcrFlag");
                f.fields = Json.of("name", Json.str(item, "name"), "cardId", Json.str(item, "certNo"));
            }
            return null;
        });

        s.route("certCheck/queryAll", true, c -> {
            Store.Order o = st.order(c.account, c.num("obiId"));
            Map<Integer, Map<String, JsonObject>> byRole = new LinkedHashMap<>();
            for (Store.CardFile f : st.cardFiles) {
                if (f.orderRecordId != o.id) continue;
                JsonObject holder = byRole.computeIfAbsent(f.userRole, k -> new LinkedHashMap<>())
                        .computeIfAbsent(Json.str(f.fields, "cardId"), k -> Json.of("certNo", k));
                holder.add(f.side == 1 ? "idCardFront" : f.side == 2 ? "idCardBack" : "license",
                        Json.of("localOcrFlag", f.localOcrFlag, "url", f.url));
            }
            JsonObject agent = Json.of("certNo", Json.str(c.account.a, "idCardNo"));
            for (Store.CardFile f : c.account.certs.values()) {
                agent.add(f.side == 1 ? "idCardFront" : f.side == 2 ? "idCardBack" : "license", Json.of("localOcrFlag", f.localOcrFlag, "url", f.url));
            }
            JsonArray sales = new JsonArray();
            sales.add(agent);
            return Json.of("salesPeople", sales, "applicants", holders(byRole.get(2)), "insureds", holders(byRole.get(3)),
                    "guardians", holders(byRole.get(4)));
        });

        s.route("order/agent/file/list", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            JsonArray out = new JsonArray();
            JsonObject product = st.products.get(o.productCode);
            for (JsonElement e : Json.arr(product, "files")) {
                String name = e.getAsString();
                byte[] bytes = Files.readAllBytes(new File(st.filesDir, name).toPath());
                out.add(Json.of("fileName", new File(name).getName(), "fileSize", String.valueOf(bytes.length),
                        "fileMd5", Store.hex(Store.digest("MD5", bytes)), "ossUrl", st.root + "files/" + name));
            }
            return out;
        });

        s.route("order/video/invalid/report", true, c -> {
            JsonObject ev = c.obj().deepCopy();
            ev.addProperty("eventType", "invalidVideo");
            ev.addProperty("username", c.account.username);
            st.events.add(ev);
            s.log("invalid video reported for order " + c.str("orderId"));
            return null;
        });

        // ---------------------------------------------------------------- remote rooms
        s.route("remote/app/selectScene", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            Store.Room live = room(st, o.id);
            if (live != null && ("joined".equals(live.state) || "recording".equals(live.state)) && c.num("forceCover") != 1) {
                throw new StubServer.ApiError(2908, "该订单正在双录中");
            }
            if (live != null) live.force = true;
            Store.Room r = newRoom(st, o, c.account, (int) c.num("scene"));
            s.log("room " + r.roomId + " (rci " + r.rciId + ") for order " + o.id + ", scene " + r.scene);
            return null;
        });

        s.route("remote/agent/get/room-info", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            Store.Room r = room(st, o.id);
            if (r == null) r = newRoom(st, o, c.account, 0);
            return roomInfo(st, r, "agent_" + c.account.username);
        });

        s.route("remote/getUserSig", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            Store.Room r = room(st, o.id);
            if (r == null || r.roomId != c.num("roomId")) throw new StubServer.ApiError(3401, "房间不存在");
            return roomInfo(st, r, c.str("userId"));
        });

        s.route("remote/agent/join-room/success", true, c -> {
            roomOf(st, c).state = "joined";
            return null;
        });
        s.route("remote/agent/leave-room", true, c -> {
            roomOf(st, c).state = "left";
            return null;
        });
        s.route("remote/record/begin", true, c -> {
            roomOf(st, c).state = "recording";
            return Json.of("source", 1);
        });
        s.route("remote/record/finish", true, c -> {
            roomOf(st, c).state = "finished";
            return null;
        });
        s.route("remote/agent/alive", true, c -> {
            Store.Room r = roomOf(st, c);
            r.lastAlive = System.currentTimeMillis();
            r.roles = Json.arr(c.obj(), "currentRoles").deepCopy();
            return Json.of("force", r.force);
        });

        // ---------------------------------------------------------------- signing
        s.route("signature/getSignPosition", true, c -> positions(st, c, "v1"));
        s.route("signature/getSignPosition/v2", true, c -> positions(st, c, "v2"));

        // The H5 signing page's base address: the app appends "?role=..&scene=..&orderId=..". The
        // stand-in page reads no handwriting back (no OCR service), so ocrUrl is empty.
        s.route("signature/getSign", true, c -> {
            st.order(c.account, c.num("orderRecordId"));
            return Json.of("url", st.root + "files/h5/situ.html#/", "ocrUrl", "");
        });

        StubServer.Handler init = c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            s.log("signing started for order " + o.id + " " + c.obj().keySet());
            return null;
        };
        s.route("signature/status", true, init);
        s.route("signature/initSign", true, init);
        s.route("signature/stStatus", true, init);

        s.route("signature/sign", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            return Json.of("identity", Json.num(saveSignature(st, o, c.obj()), "userRole"));
        });
        s.route("signature/signOnce", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            for (JsonElement e : Json.arr(c.obj(), "signatureOnceInfoDTOS")) saveSignature(st, o, e.getAsJsonObject());
            return new JsonObject();
        });

        s.route("signature/saveSignatureFacePicture", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            byte[] img = Compute.base64(c.str("faceImageContent"));
            if (Compute.decode(img) == null) throw new StubServer.ApiError(3201, "图片无法识别,请重新拍摄");
            String url = st.saveFile("faces/" + o.id + "/" + Store.hex(st.bytes(6)) + ".jpg", img);
            o.signatures.add(Json.of("kind", "face", "cardId", c.str("cardId"), "url", url, "isCompared", c.str("isCompared"),
                    "similarity", c.str("similarity"), "failReason", c.str("failReason")));
            return new JsonObject();
        });

        s.route("remote/signature/image", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            for (int i = o.signatures.size() - 1; i >= 0; i--) {
                JsonObject sig = o.signatures.get(i).getAsJsonObject();
                if ("sign".equals(Json.str(sig, "kind")) && Json.num(sig, "userRole") != 1) return Json.str(sig, "url");
            }
            throw new StubServer.ApiError(3501, "客户尚未完成签名");
        });

        // A role's face picture before remote signing: the signing environment is the order's room
        // (one for all its roles), the hash is the picture's SHA-256; both kept with the order.
        s.route("remote/signature/faceAuthHash", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            byte[] img = Compute.base64(c.str("faceImage"));
            if (Compute.decode(img) == null) throw new StubServer.ApiError(3201, "图片无法识别,请重新拍摄");
            Store.Room r = room(st, o.id);
            if (r == null) throw new StubServer.ApiError(3401, "房间不存在");
            String envId = "env" + r.rciId;
            String hash = Store.hex(Store.digest("SHA-256", img));
            String url = st.saveFile("faces/" + o.id + "/auth" + c.num("userRole") + "_" + hash.substring(0, 12) + ".png", img);
            o.signatures.add(Json.of("kind", "faceAuth", "userRole", c.num("userRole"), "envId", envId, "hashCodeStr", hash, "url", url));
            return Json.of("envId", envId, "hashCodeStr", hash);
        });

        s.route("policyholderSignatureSuccess", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            o.signed = true;
            return Json.of("errorMsg", "");
        });

        s.route("signature/mergePicture", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            BufferedImage sign = Compute.decode(Compute.base64(c.str("signImage")));
            if (sign == null) throw new StubServer.ApiError(3502, "签名图片无法识别");
            String fileName = c.str("fileName");
            JsonObject merge = o.merges.computeIfAbsent(fileName, k -> Json.of("placements", new JsonArray()));
            String signUrl = st.saveFile("signs/" + o.id + "/" + Store.hex(st.bytes(6)) + ".png", Compute.base64(c.str("signImage")));
            for (JsonElement e : Json.arr(c.obj(), "list")) {
                JsonObject p = e.getAsJsonObject();
                Json.arr(merge, "placements").add(Json.of("page", Math.max(1, Json.num(p, "pageNo")), "x", Json.num(p, "xoffset"),
                        "y", Json.num(p, "yoffset"), "w", Json.num(c.obj(), "width"), "h", Json.num(c.obj(), "height"), "sign", signUrl));
            }
            renderMerge(st, o, fileName);
            return null;
        });

        s.route("signature/getMergePicture", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            JsonObject m = renderMerge(st, o, c.str("fileName"));
            return Json.of("url", Json.str(m, "prefix"), "total", Json.num(m, "total"));
        });

        s.route("signature/signConfirm", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            JsonObject m = renderMerge(st, o, firstMerge(o));
            JsonArray pages = new JsonArray();
            for (int i = 1; i <= Json.num(m, "total"); i++) pages.add(Json.str(m, "prefix") + i + ".jpg");
            return Json.of("downloadUrl", Json.str(m, "prefix") + "1.jpg", "format", "jpg", "littlePhaseFileInfoVO",
                    Json.of("total", Json.num(m, "total"), "title", "签名确认书", "url", Json.str(m, "prefix"),
                            "expiredTime", System.currentTimeMillis() + 86400000L, "imageUrls", pages));
        });

        s.route("order/signatureConfirm/getPictureUrl", true, c -> {
            Store.Order o = st.order(c.account, c.num("orderRecordId"));
            JsonObject m = renderMerge(st, o, firstMerge(o));
            return Json.of("filePath", Json.str(m, "prefix") + "1.jpg", "littlePhaseFileInfoBO", Json.of("resolution", "595*842",
                    "title", "签名确认书", "total", Json.num(m, "total"), "url", Json.str(m, "prefix")));
        });
    }

    // ------------------------------------------------------------------ script

    /** The order's recording script (Video JSON): phases from the data with the order's people filled in. */
    static JsonObject video(Store st, Store.Account a, Store.Order o, long begin, boolean remote) {
        JsonObject applicant = o.person(2);
        JsonArray insureds = new JsonArray();
        for (JsonElement e : o.persons) if (Json.num(e.getAsJsonObject(), "roleType") == 3) insureds.add(e);
        if (insureds.size() == 0) insureds.add(applicant);
        JsonObject agent = Json.of("name", Json.str(a.a, "name"), "idCardNo", Json.str(a.a, "idCardNo"),
                "idCardType", Json.str(a.a, "idCardType"), "age", "");
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("{agentName}", Json.str(a.a, "name"));
        vars.put("{agentNo}", a.username);
        vars.put("{applicantName}", Json.str(applicant, "name"));
        vars.put("{insuredName}", Json.str(insureds.get(0).getAsJsonObject(), "name"));
        vars.put("{productName}", Json.str(o.view, "productName"));
        vars.put("{orderId}", Json.str(o.view, "orderId"));
        JsonArray bigs = new JsonArray();
        int num = 0;
        JsonArray tpl = Json.arr(st.script(o), "bigPhaseList");
        for (int b = 0; b < tpl.size(); b++) {
            JsonObject big = tpl.get(b).getAsJsonObject();
            JsonArray littles = new JsonArray();
            int l = 0;
            for (JsonElement le : Json.arr(big, "littlePhaseList")) {
                JsonObject t = le.getAsJsonObject();
                String role = Json.str(t, "role");
                JsonArray who = "insured".equals(role) ? insureds : new JsonArray();
                if (!"insured".equals(role)) who.add("applicant".equals(role) ? applicant : agent);
                for (JsonElement pe : who) {
                    JsonObject p = pe.getAsJsonObject();
                    JsonObject lp = t.deepCopy();
                    lp.remove("role");
                    String oslp = o.id + "-" + (b + 1) + "-" + (++l);
                    String text = fill(Json.str(t, "littlePhaseTtsContent"), vars).replace("{name}", Json.str(p, "name"));
                    lp.addProperty("littlePhaseNum", ++num);
                    lp.addProperty("littlePhaseTitle", fill(Json.str(t, "littlePhaseTitle"), vars).replace("{name}", Json.str(p, "name")));
                    lp.addProperty("littlePhaseTtsContent", text);
                    lp.addProperty("littlePhaseMp3Name", text.isEmpty() ? "" : "tts_" + oslp);
                    lp.addProperty("osbpId", o.id + "-" + (b + 1));
                    lp.addProperty("oslpId", oslp);
                    lp.addProperty("productCode", o.productCode);
                    lp.addProperty("userRole", "agent".equals(role) ? 1 : "applicant".equals(role) ? 2 : "insured".equals(role) ? 3 : 0);
                    lp.addProperty("name", Json.str(p, "name"));
                    lp.addProperty("idCard", Json.str(p, "idCardNo"));
                    lp.addProperty("idCardType", Json.num(p, "idCardType"));
                    lp.addProperty("age", Json.num(p, "age"));
                    lp.addProperty("applicantName", Json.str(applicant, "name"));
                    lp.addProperty("applicantIdCard", Json.str(applicant, "idCardNo"));
                    lp.addProperty("applicantIdCardType", Json.num(applicant, "idCardType"));
                    littles.add(lp);
                }
            }
            bigs.add(Json.of("bigPhaseName", Json.str(big, "bigPhaseName"), "bigPhaseSequence", b, "littlePhaseList", littles));
        }
        return Json.of("orderRecordId", o.id, "needTts", 1, "recordBeginTime", String.valueOf(begin),
                "insureSelf", Json.num(o.view, "samePerson"), "remoteVideo", remote, "bigPhaseList", bigs);
    }

    private static String fill(String text, Map<String, String> vars) {
        for (Map.Entry<String, String> v : vars.entrySet()) text = text.replace(v.getKey(), v.getValue());
        return text;
    }

    /** Audio for every spoken little phase of the order's script at the asked rate: mp3 name to URL. */
    private static Map<String, String> speech(Store st, StubServer.Call c) throws Exception {
        Store.Order o = st.order(c.account, c.num("orderRecordId"));
        int rate = (int) (c.num("rate") == 0 ? 100 : c.num("rate"));
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonElement b : Json.arr(video(st, c.account, o, c.num("recordingBeginTime"), false), "bigPhaseList")) {
            for (JsonElement l : Json.arr(b.getAsJsonObject(), "littlePhaseList")) {
                JsonObject lp = l.getAsJsonObject();
                String name = Json.str(lp, "littlePhaseMp3Name");
                if (name.isEmpty()) continue;
                String file = "tts/" + o.id + "/" + name + "_" + rate + ".mp3";
                out.put(name, st.savedFile(file).isFile() ? st.root + "files/" + file
                        : st.saveFile(file, Compute.speech(Json.str(lp, "littlePhaseTtsContent"), rate)));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ cards

    private static JsonObject cardFields(Store.CardFile f) {
        JsonObject v = f.fields.deepCopy();
        String no = Json.str(v, "cardId");
        if (Json.str(v, "birthday").isEmpty() && !no.isEmpty()) v.addProperty("birthday", Compute.birthday(no));
        if (Json.str(v, "gender").isEmpty() && !no.isEmpty()) v.addProperty("gender", Compute.gender(no));
        if (Json.str(v, "signingAuthority").isEmpty() && v.has("agency")) v.addProperty("signingAuthority", Json.str(v, "agency"));
        return v;
    }

    private static Store.CardFile saveCard(Store st, String name, byte[] img) throws Exception {
        Store.CardFile f = new Store.CardFile();
        f.hash = Compute.imageHash(img);
        f.url = st.saveFile("cards/" + name + "_" + Store.hex(st.bytes(4)) + ".jpg", img);
        st.cardFiles.add(f);
        return f;
    }

    private static Store.CardFile orderCard(Store st, long orderId, String certNo, int side) {
        for (Store.CardFile f : st.cardFiles) {
            if (f.orderRecordId == orderId && f.side == side && Json.str(f.fields, "cardId").equals(certNo)) return f;
        }
        return null;
    }

    /**
     * The agent's certificate state: certFlag 1 once every picture that the account's
     * saler_idcard_management asks for is there, else 0. "2" asks for the licence (certType 0) only,
     * "3" for the identity document and the licence, any other value for the identity document:
     * the ID card's two sides (1, 2) when identityType is 0, else the other card (3).
     */
    private static JsonObject certState(Store.Account a) {
        int identityType = (int) Json.num(a.a, "identityType");
        String management = Json.str(a.a, "salerIdcardManagement");
        List<String> required = new ArrayList<>();
        if (!"2".equals(management)) required.addAll(identityType == 0 ? List.of("1", "2") : List.of("3"));
        if ("2".equals(management) || "3".equals(management)) required.add("0");
        JsonArray list = new JsonArray();
        for (Store.CardFile f : a.certs.values()) list.add(Json.of("certType", f.certType, "certUrl", f.url, "localOcrFlag", f.localOcrFlag));
        boolean complete = a.certs.keySet().containsAll(required);
        return Json.of("certFlag", complete ? 1 : 0, "identityType", identityType, "identityNo", Json.str(a.a, "idCardNo"),
                "professionNo", Json.str(a.a, "professionNo"), "certList", list);
    }

    private static JsonArray holders(Map<String, JsonObject> m) {
        JsonArray a = new JsonArray();
        if (m != null) m.values().forEach(a::add);
        return a;
    }

    // ------------------------------------------------------------------ rooms

    private static Store.Room room(Store st, long orderId) {
        Store.Room found = null;
        for (Store.Room r : st.rooms.values()) if (r.orderRecordId == orderId && !r.force) found = r;
        return found;
    }

    private static Store.Room newRoom(Store st, Store.Order o, Store.Account a, int scene) {
        Store.Room r = new Store.Room();
        r.rciId = st.nextRoomId++;
        r.roomId = 100000 + r.rciId;
        r.orderRecordId = o.id;
        r.agent = a.username;
        r.scene = scene;
        r.lastAlive = System.currentTimeMillis();
        st.rooms.put(r.rciId, r);
        return r;
    }

    private static Store.Room roomOf(Store st, StubServer.Call c) {
        Store.Room r = st.rooms.get((int) c.num("rciId"));
        if (r == null || !r.agent.equals(c.account.username)) throw new StubServer.ApiError(3401, "房间不存在");
        return r;
    }

    private static JsonObject roomInfo(Store st, Store.Room r, String userId) throws Exception {
        String sig = sign(st, userId + ":" + r.roomId);
        String invite = "invites/" + r.rciId + ".jpg";
        if (!st.savedFile(invite).isFile()) st.saveFile(invite, Compute.mergedPicture(null, new ArrayList<>()));
        return Json.of("roomId", String.valueOf(r.roomId), "uniqueIdentifier", userId, "userSig", sig,
                "privateMapKey", sign(st, "map:" + userId + ":" + r.roomId), "rciId", r.rciId, "weChatUrl", st.root + "files/" + invite);
    }

    /** A user signature for the video room: HMAC-SHA256 of the user and room under the server's key. */
    private static String sign(Store st, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Json.str(st.settings, "roomKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    // ------------------------------------------------------------------ signing

    /** Sign positions from the data (v1: per role sign/comment; v2: lists per role), ID numbers taken from the order. */
    private static JsonObject positions(Store st, StubServer.Call c, String version) {
        Store.Order o = st.order(c.account, c.num("orderRecordId"));
        JsonObject out = Json.obj(Json.obj(st.data, "signPositions"), version).deepCopy();
        out.addProperty("businessId", "BIZ" + o.id);
        if ("v2".equals(version)) {
            fillCertNo(Json.arr(out, "agents"), Json.str(c.account.a, "idCardNo"));
            fillCertNo(Json.arr(out, "appnts"), Json.str(o.person(2), "idCardNo"));
            JsonArray tpl = Json.arr(out, "insureds"), ins = new JsonArray();
            for (JsonElement p : o.persons) {
                if (Json.num(p.getAsJsonObject(), "roleType") != 3) continue;
                JsonArray copy = tpl.deepCopy();
                fillCertNo(copy, Json.str(p.getAsJsonObject(), "idCardNo"));
                ins.addAll(copy);
            }
            out.add("insureds", ins);
        }
        return out;
    }

    private static void fillCertNo(JsonArray a, String no) {
        for (JsonElement e : a) e.getAsJsonObject().addProperty("certNo", no);
    }

    private static JsonObject saveSignature(Store st, Store.Order o, JsonObject req) throws Exception {
        String img = Json.str(req, "signImage").isEmpty() ? Json.str(req, "commentImage") : Json.str(req, "signImage");
        JsonObject sig = Json.of("kind", "sign", "userRole", Json.num(req, "userRole"), "signType", Json.num(req, "signType"),
                "signatureFile", Json.str(req, "signatureFile"), "name", Json.str(req, "name"), "idCard", Json.str(req, "idCard"),
                "time", Store.time(System.currentTimeMillis()));
        byte[] bytes = Compute.base64(img);
        if (Compute.decode(bytes) != null) sig.addProperty("url", st.saveFile("signs/" + o.id + "/" + Store.hex(st.bytes(6)) + ".png", bytes));
        else if (!Json.str(req, "signStr").isEmpty()) sig.addProperty("signStr", Json.str(req, "signStr"));
        else throw new StubServer.ApiError(3502, "签名图片无法识别");
        o.signatures.add(sig);
        return sig;
    }

    private static String firstMerge(Store.Order o) {
        return o.merges.isEmpty() ? "签名确认书" : o.merges.keySet().iterator().next();
    }

    /**
     * Draws the pages of one document with the signatures placed on them (pages prefix + N + ".jpg").
     * A document nobody placed signatures on gets one page with the order's signatures in a row.
     */
    private static JsonObject renderMerge(Store st, Store.Order o, String fileName) throws Exception {
        JsonObject m = o.merges.get(fileName);
        JsonArray placements = m == null ? new JsonArray() : Json.arr(m, "placements");
        if (m == null) {
            int x = 40;
            for (JsonElement e : o.signatures) {
                String url = Json.str(e.getAsJsonObject(), "url");
                if (!"sign".equals(Json.str(e.getAsJsonObject(), "kind")) || url.isEmpty()) continue;
                placements.add(Json.of("page", 1, "x", x, "y", 700, "w", 120, "h", 60, "sign", url));
                x += 130;
            }
        }
        long total = 1;
        for (JsonElement e : placements) total = Math.max(total, Json.num(e.getAsJsonObject(), "page"));
        String safe = Store.hex(Store.digest("MD5", fileName.getBytes(StandardCharsets.UTF_8))).substring(0, 12);
        String prefix = "merged/" + o.id + "/" + safe + "/page_";
        for (int page = 1; page <= total; page++) {
            List<Map.Entry<BufferedImage, int[]>> onPage = new ArrayList<>();
            for (JsonElement e : placements) {
                JsonObject p = e.getAsJsonObject();
                if (Json.num(p, "page") != page) continue;
                File f = st.savedFile(Json.str(p, "sign").substring((st.root + "files/").length()));
                BufferedImage img = Compute.decode(Files.readAllBytes(f.toPath()));
                if (img != null) onPage.add(new AbstractMap.SimpleEntry<>(img, new int[]{(int) Json.num(p, "x"), (int) Json.num(p, "y"),
                        (int) Json.num(p, "w"), (int) Json.num(p, "h")}));
            }
            st.saveFile(prefix + page + ".jpg", Compute.mergedPicture(null, onPage));
        }
        return Json.of("prefix", st.root + "files/" + prefix, "total", total);
    }
}
