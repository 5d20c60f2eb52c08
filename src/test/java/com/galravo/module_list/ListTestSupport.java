package com.galravo.module_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Small helpers to wait for the app's background replies and to read what a screen shows.
 */
final class ListTestSupport {

    private ListTestSupport() {
    }

    /** Posts a JSON body to the server and returns the whole reply. */
    static JsonObject post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StubServer.URL_PROPERTY) + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("X-Auth-Token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                // Some replies (order/detail) come Base64-encoded.
                if (!body.startsWith("{")) {
                    body = new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
                }
                return JsonParser.parseString(body).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or 10 s pass. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static <T extends View> List<T> views(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root) && root.isShown()) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }

    /** The texts of the shown views with the given id name under the activity's window. */
    static List<String> texts(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<String> texts = new ArrayList<>();
        for (TextView tv : views(activity.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (tv.getId() == id) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    /** Whether some shown view of the activity shows the text. */
    static boolean showsText(Activity activity, String text) {
        for (TextView tv : views(activity.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (text.contentEquals(tv.getText())) {
                return true;
            }
        }
        return false;
    }

    /** The orders the server lists under the list type (1 待录制 … 5 已撤销), newest first. */
    static List<JsonObject> serverOrders(String token, int listType) {
        List<JsonObject> orders = new ArrayList<>();
        post("order/list", "{\"name\":\"\",\"page\":1,\"listType\":" + listType
                + ",\"perPage\":10,\"wait2UploadOrderList\":[]}", token).getAsJsonObject("result")
                .getAsJsonArray("orderList").forEach(o -> orders.add(o.getAsJsonObject()));
        return orders;
    }

    /** "投保人·<name>" for each order the server lists under the list type, newest first. */
    static List<String> serverNames(String token, int listType) {
        List<String> names = new ArrayList<>();
        for (JsonObject o : serverOrders(token, listType)) {
            names.add("投保人·" + o.get("customerName").getAsString());
        }
        return names;
    }

    /** Opens the list and checks that it shows the orders the server lists under the list type. */
    static <T extends Activity> T openListShowingServerOrders(Class<T> list, int listType, String token) {
        List<String> expected = serverNames(token, listType);
        assertFalse(expected.isEmpty());
        T activity = Robolectric.buildActivity(list).setup().get();
        waitUntil("rows of " + list.getSimpleName(), () -> !texts(activity, "tvName").isEmpty());
        assertEquals(expected, texts(activity, "tvName"));
        return activity;
    }

    /** The list row (recycler view child) that shows the text. */
    static View row(Activity activity, String text) {
        ViewGroup list = activity.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView tv : views(list.getChildAt(i), TextView.class, new ArrayList<>())) {
                if (text.contentEquals(tv.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row's swipe menu item 删除, then 确定 in the confirm dialog. */
    static void deleteBySwipe(Activity activity, String rowText) {
        List<TextView> menu = new ArrayList<>();
        collectAll(row(activity, rowText), menu);
        for (TextView tv : menu) {
            if ("删除".contentEquals(tv.getText())) {
                ((View) tv.getParent()).performClick();
                break;
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    /** Every TextView under the view, shown or not (a closed swipe menu is laid out off screen). */
    private static void collectAll(View root, List<TextView> into) {
        if (root instanceof TextView) {
            into.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collectAll(((ViewGroup) root).getChildAt(i), into);
            }
        }
    }
}
