/*
 * Builds the intent for QrCreateOrderActivity from a deep link or an extra, and tells whether an
 * intent targets HomeActivity; startIntent holds a built intent for later use.
 */
package com.galravo.module_base.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.galravo.module_base.util.StringUtil;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_list.ui.HomeActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 路由工具
 */
public class RouterUtil {

    /**
     * 启动意图
     */
    public static Intent startIntent;

    /**
     * Returns an intent for QrCreateOrderActivity with the request as JSON under "qrOrderInfo", or
     * null when no JSON was formed. Each parameter from StringUtil.getUriParams becomes a string
     * property, so a=1 and b=2 give {"a":"1","b":"2"}.
     */
    @Nullable
    public static Intent buildBusinessIntent(@NonNull Context context, @NonNull Intent intent) {
        Uri data = intent.getData();
        String jsonString = null;
        // Without a data URI, the JSON is taken as it stands from a string extra.
        if (data == null) {
            jsonString = intent.getStringExtra("");
        } else {
            HashMap<String, String> value = StringUtil.getUriParams(data);
            // A URI with no parameters leaves jsonString null, so null is returned.
            if (!value.isEmpty()) {
                try {
                    JsonObject jsonObject = new JsonObject();
                    Set<Map.Entry<String, String>> entries = value.entrySet();
                    Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        jsonObject.addProperty(entry.getKey(), entry.getValue());
                    }
                    jsonString = jsonObject.toString();
                } catch (Exception ignored) {

                }
            }
        }
        Intent startIntent = null;
        // isEmpty is true for both null and "", so either gives a null result.
        if (!TextUtils.isEmpty(jsonString)) {
            startIntent = new Intent(context, QrCreateOrderActivity.class);
            startIntent.putExtra("qrOrderInfo", jsonString);
        }
        return startIntent;
    }

    /**
     * 判断是否为主目标
     *
     * @param intent Intent
     * @return boolean
     */
    public static boolean isMainIntent(Intent intent) {
        // An implicit intent has no component, so it never counts as main.
        if (intent == null || intent.getComponent() == null) return false;

        // Compares the fully qualified class name of the target.
        return HomeActivity.class.getName().equals(intent.getComponent().getClassName());
    }
}
