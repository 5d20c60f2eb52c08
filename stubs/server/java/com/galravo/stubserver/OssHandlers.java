/*
 * Serves object-store requests from memory and disk while holding the store's lock: uploaded parts
 * wait in the static UPLOADS map until a complete request joins them into one file under the
 * store's directory, and whole objects are written, read and deleted there directly.
 */
package com.galravo.stubserver;

/*
 * Part of the stand-in backend server (see StubServer): a small object store speaking as much of
 * the Aliyun OSS protocol as the OSS Android SDK's resumable upload uses. The SDK addresses an IP
 * endpoint path-style: http://127.0.0.1:PORT/<bucket>/<key>?... (a leading /oss is accepted too).
 *   POST   ?uploads               InitiateMultipartUpload
 *   PUT    ?partNumber&uploadId   UploadPart (ETag = MD5, x-oss-hash-crc64ecma)
 *   GET    ?uploadId              ListParts (used when an upload resumes)
 *   POST   ?uploadId              CompleteMultipartUpload
 *   DELETE ?uploadId              AbortMultipartUpload
 *   PUT / GET / HEAD / DELETE     a whole object
 * Requests must carry the key id (Authorization "OSS <id>:<signature>") and the security token of
 * a live auth/sts credential; the signature itself is not recomputed.
 * The COS stand-in (stubs/java com.tencent.cos.xml, base URL from galravo.cos.url) PUTs whole
 * objects to /cos/<cos bucket>/<key> with the auth/cosParams session token (x-cos-security-token).
 */

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OssHandlers {

    private static final Pattern PART = Pattern.compile("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>([^<]*)</ETag>");

    /** Multipart uploads in progress: uploadId to (bucket/key, parts by number). */
    private static final class Upload {
        String bucket;
        String key;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();
        final Map<Integer, String> modified = new HashMap<>();
    }

    private static final Map<String, Upload> UPLOADS = new HashMap<>();

    private OssHandlers() {
    }

    static Object handle(StubServer s, StubServer.Call c) throws Exception {
        String path = c.path.startsWith("oss/") || c.path.startsWith("cos/") ? c.path.substring(4) : c.path;
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        Store st = s.store;
        synchronized (st) {
            boolean cos = bucket.equals(Json.str(st.settings, "cosBucket"));
            if (!cos && !bucket.equals(Json.str(st.settings, "ossBucket"))) {
                return error(404, "NoSuchBucket", "The specified bucket does not exist.");
            }
            String auth = c.header("Authorization");
            String id = auth != null && auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : null;
            if (cos ? !st.cosToken(c.header("x-cos-security-token")) : st.credential(id, c.header("x-oss-security-token")) == null) {
                return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records or has expired.");
            }
            File object = new File(st.dir, "oss/" + bucket + "/" + key);
            String uploadId = c.query.get("uploadId");
            switch (c.method) {
                case "POST":
                    if (c.query.containsKey("uploads")) {
                        Upload u = new Upload();
                        u.bucket = bucket;
                        u.key = key;
                        String newId = Store.hex(st.bytes(16)).toUpperCase();
                        UPLOADS.put(newId, u);
                        return xml(200, "<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                                + "</Key><UploadId>" + newId + "</UploadId></InitiateMultipartUploadResult>");
                    }
                    return complete(s, c, upload(uploadId, key), object);
                case "PUT": {
                    byte[] data = c.body;
                    String etag = "\"" + Store.hex(Store.digest("MD5", data)).toUpperCase() + "\"";
                    if (uploadId != null) {
                        Upload u = upload(uploadId, key);
                        if (u == null) return noSuchUpload();
                        // Real OSS rejects part numbers outside 1 to 10000 with an error, but here
                        // any number is stored as given, and a request with no partNumber stores
                        // its data as part 0.
                        int n = Integer.parseInt(c.query.getOrDefault("partNumber", "0"));
                        u.parts.put(n, data);
                        u.modified.put(n, isoNow());
                    } else {
                        object.getParentFile().mkdirs();
                        Files.write(object.toPath(), data);
                    }
                    return new StubServer.Raw(200, "application/xml", new byte[0]).header("ETag", etag)
                            .header("x-oss-hash-crc64ecma", Long.toUnsignedString(Compute.crc64(data)))
                            .header("x-oss-request-id", Store.hex(st.bytes(12)).toUpperCase());
                }
                case "GET":
                    if (uploadId != null) {
                        Upload u = upload(uploadId, key);
                        if (u == null) return noSuchUpload();
                        // Real OSS pages ListParts by max-parts and sets IsTruncated when more
                        // parts remain. Here every stored part comes back in one reply, MaxParts
                        // is fixed at 1000 and IsTruncated is always false.
                        StringBuilder b = new StringBuilder("<ListPartsResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                                + "</Key><UploadId>" + uploadId + "</UploadId><PartNumberMarker>0</PartNumberMarker>"
                                + "<NextPartNumberMarker>" + (u.parts.isEmpty() ? 0 : u.parts.lastKey())
                                + "</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
                        for (Map.Entry<Integer, byte[]> p : u.parts.entrySet()) {
                            b.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><LastModified>")
                                    .append(u.modified.get(p.getKey())).append("</LastModified><ETag>\"")
                                    .append(Store.hex(Store.digest("MD5", p.getValue())).toUpperCase()).append("\"</ETag><Size>")
                                    .append(p.getValue().length).append("</Size></Part>");
                        }
                        return xml(200, b.append("</ListPartsResult>").toString());
                    }
                    // falls through: a whole object
                case "HEAD":
                    if (!object.isFile()) return error(404, "NoSuchKey", "The specified key does not exist.");
                    byte[] bytes = Files.readAllBytes(object.toPath());
                    return new StubServer.Raw(200, "application/octet-stream", bytes)
                            .header("ETag", "\"" + Store.hex(Store.digest("MD5", bytes)).toUpperCase() + "\"");
                case "DELETE":
                    if (uploadId != null) {
                        if (UPLOADS.remove(uploadId) == null) return noSuchUpload();
                    } else {
                        Files.deleteIfExists(object.toPath());
                    }
                    return new StubServer.Raw(204, "application/xml", new byte[0]);
                default:
                    return error(405, "MethodNotAllowed", "The specified method is not allowed.");
            }
        }
    }

    /** Joins the listed parts (each must be there with its ETag) into the object. */
    private static Object complete(StubServer s, StubServer.Call c, Upload u, File object) throws Exception {
        if (u == null) return noSuchUpload();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        ByteArrayOutputStream md5s = new ByteArrayOutputStream();
        Matcher m = PART.matcher(new String(c.body, StandardCharsets.UTF_8));
        int count = 0;
        // Real OSS also rejects a completion whose parts are not in ascending order
        // (InvalidPartOrder) or whose parts other than the last are below its minimum part size
        // (EntityTooSmall). Here only each listed part's presence and ETag are checked.
        while (m.find()) {
            byte[] part = u.parts.get(Integer.parseInt(m.group(1)));
            String etag = m.group(2).replace("&quot;", "\"").replace("\"", "");
            if (part == null || !Store.hex(Store.digest("MD5", part)).equalsIgnoreCase(etag)) {
                return error(400, "InvalidPart", "One or more of the specified parts could not be found or the specified entity tag might not have matched the part's entity tag.");
            }
            all.write(part);
            md5s.write(Store.digest("MD5", part));
            count++;
        }
        if (count == 0) return error(400, "MalformedXML", "The XML you provided was not well-formed.");
        object.getParentFile().mkdirs();
        Files.write(object.toPath(), all.toByteArray());
        UPLOADS.values().remove(u);
        String etag = "\"" + Store.hex(Store.digest("MD5", md5s.toByteArray())).toUpperCase() + "-" + count + "\"";
        s.log("object store: " + u.bucket + "/" + u.key + " complete, " + all.size() + " bytes in " + count + " parts");
        StubServer.Raw r = xml(200, "<CompleteMultipartUploadResult><Location>" + esc(s.root + u.bucket + "/" + u.key)
                + "</Location><Bucket>" + esc(u.bucket) + "</Bucket><Key>" + esc(u.key) + "</Key><ETag>" + esc(etag)
                + "</ETag></CompleteMultipartUploadResult>");
        return r.header("x-oss-hash-crc64ecma", Long.toUnsignedString(Compute.crc64(all.toByteArray())));
    }

    private static Upload upload(String uploadId, String key) {
        Upload u = uploadId == null ? null : UPLOADS.get(uploadId);
        return u != null && u.key.equals(key) ? u : null;
    }

    private static StubServer.Raw noSuchUpload() {
        return error(404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid, or the upload may have been aborted or completed.");
    }

    private static StubServer.Raw error(int status, String code, String msg) {
        return xml(status, "<Error><Code>" + code + "</Code><Message>" + esc(msg) + "</Message><RequestId>"
                + Long.toHexString(System.nanoTime()).toUpperCase() + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static StubServer.Raw xml(int status, String body) {
        return new StubServer.Raw(status, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8))
                .header("x-oss-request-id", Long.toHexString(System.nanoTime()).toUpperCase());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String isoNow() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date());
    }
}
