/*
 * Static helpers for the AI SDK: reading manifest meta-data and the signing certificate's SHA-1
 * through PackageManager, deriving a stable device ID from Build fields, checking connectivity,
 * and building signature input from JSON. sortJsonByKey merges a header and a body into one
 * key-sorted object, and getValueFromJsonObject turns a JSON string into its values concatenated
 * in key order. Every method is stateless; the two that query the package manager print their
 * failures and return null.
 */
package com.galravo.ai.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * description: AI中台SDK工具类
 */
public final class AiUtil {

    private AiUtil() {
    }

    /**
     * 读取application节点下的meta-data
     *
     * @return 值，不存在时为null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // A missing Bundle and a missing key both yield null, so callers cannot tell an absent
            // key from an app with no meta-data at all.
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            Object value = metaData.get(key);
            // String.valueOf keeps non-string meta-data usable, e.g. an integer value 10 comes
            // back as "10".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 应用签名证书的SHA1，格式如 "AB:CD:..."（大写，冒号分隔）
     *
     * @return SHA1，取不到签名时为null
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String generateSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; any further certificates are ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // b & 0xFF passes the byte as an unsigned int from 0 to 255, so each byte prints
                // as exactly two hex digits, e.g. -1 becomes "FF"; a 20-byte SHA-1 gives 20 pairs
                // joined by 19 colons.
                builder.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 设备唯一标识：由设备硬件信息生成，同一设备不变
     */
    public static String getDeviceUniqueIdentifier() {
        // Only build-time hardware and product strings go in, so the ID survives reinstalls, but
        // devices whose seven fields all match get the same ID.
        String deviceInfo = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // nameUUIDFromBytes hashes the string into a name-based UUID, so equal input always gives
        // the same ID.
        return UUID.nameUUIDFromBytes(deviceInfo.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network and having one that is not connected both report false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 合并请求头与请求体两个json，按key升序排列
     *
     * @return 排序后的json字符串
     */
    public static String sortJsonByKey(String jsonHeader, String jsonBody) throws JSONException {
        JSONObject header = new JSONObject(jsonHeader);
        JSONObject body = new JSONObject(jsonBody);
        List<String> keys = new ArrayList<>();
        // Header keys go in first; a body key is added only if not already present, so the list
        // holds each key once.
        for (Iterator<String> it = header.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        // Collections.sort orders by UTF-16 code unit, so uppercase keys precede lowercase ones
        // and "10" precedes "9".
        Collections.sort(keys);
        JSONObject sorted = new JSONObject();
        for (String key : keys) {
            // On a duplicate key the body value wins: header {"b":1,"a":2} with body {"a":3} gives
            // {"a":3,"b":1}.
            sorted.put(key, body.has(key) ? body.get(key) : header.get(key));
        }
        return sorted.toString();
    }

    /**
     * 按key升序拼接json中所有的值，作为签名原文
     */
    public static String getValueFromJsonObject(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            // Values are joined with no separator, so {"b":"x","a":1} yields "1x"; a nested object
            // or array appends its JSON text.
            builder.append(jsonObject.get(key));
        }
        return builder.toString();
    }
}
