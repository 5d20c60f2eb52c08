/*
 * Shared helpers for Robolectric create-order tests with a paused main looper. until() is the core
 * wait: it advances the main looper in 50 ms steps with short real sleeps so that timers, stub
 * server replies and their callbacks run. On timeout it reports the latest dialog's texts and
 * toast. next(), dialog(), confirm(), chooseInsuredAndProduct() and pick() build UI flows on top
 * of it, while tap() adds 600 ms before each click. Form rows are found by the key of
 * InsuredInfoChildLayout or BqInsuredInfoLayout views. waitToRecord() queries the server directly
 * over HttpURLConnection with the stored token.
 */
package com.galravo.module_createorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_createorder.contract.PaperSelectInsuredActivity;
import com.galravo.module_createorder.product.ProductSelectActivity;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_createorder.widget.BqInsuredInfoLayout;
import com.galravo.module_createorder.widget.InsuredInfoChildLayout;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the create-order tests share: waiting for the app, dialogs, the server's lists. */
final class CreateOrderFlow {
    private CreateOrderFlow() {
    }

    /** Lets timers, server calls and their callbacks run until the condition holds (at most 10 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms looper time make the 10 s limit, and the 10 ms real sleep lets
        // network threads deliver results that the looper then runs.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                // One more idle once the condition holds, so work queued at that moment has run
                // before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // On timeout the message lists each text of the latest dialog in brackets, then the latest
        // toast; a dialog reading X with a button Y gives "dialog: [X][Y]".
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null) texts(d.getWindow().getDecorView(), sb);
        throw new AssertionError("timed out; dialog: " + sb + " toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Runs the activity that the app started last. */
    static <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        Intent[] holder = new Intent[1];
        until(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents are consumed in order, and starts of other screens or ones without a
            // component are dropped. The oldest queued start of cls is taken, so an earlier start
            // of the same screen would be picked first.
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName()))) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            holder[0] = i;
            return i != null;
        });
        // setup() creates, starts and resumes the activity with the intent the app used, so that
        // its extras reach it.
        return Robolectric.buildActivity(cls, holder[0]).setup().get();
    }

    /** The dialog showing now, once its title or content reads text. */
    static Dialog dialog(String text) throws InterruptedException {
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The text may sit anywhere in the dialog's views as a substring, and a showing dialog
            // that reads other text keeps the wait going.
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks as a person does: not within the app's half-second double-click guard of the last click. */
    static void tap(View v) {
        // 600 ms of looper time first, 100 ms beyond the half-second guard, so consecutive taps
        // are not dropped as double clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        // Idles afterwards so that whatever the click posted runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** On the order creation screen: 确认创建 (and 覆盖 at the replace prompt, if one is named), then back to the wait-to-record list. */
    static Wait2RecordListActivity confirm(QrCreateOrderActivity create, String replacePrompt) throws InterruptedException {
        // The confirm button appears only after the form has loaded.
        until(() -> create.findViewById(R.id.tvConfirm).isShown());
        tap(create.findViewById(R.id.tvConfirm));
        // The replace prompt's confirm is tapped only when its text is passed; passing null while
        // the app shows the prompt makes the 创建成功 wait time out.
        if (replacePrompt != null) click(dialog(replacePrompt), R.id.tvConfirm);
        click(dialog("创建成功"), R.id.tvCancel); // 返回列表
        // Leaving the success dialog starts the wait-to-record list, which is run and returned.
        return next(Wait2RecordListActivity.class);
    }

    /** The input of the form row with that key (the n-th such row on screen, from 0). */
    static EditText field(Activity activity, String key, int n) {
        List<View> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), key, rows);
        // n counts from 0 in view-tree order over the matching rows, so n=1 is the second row with
        // that key. Too few rows fail the assertion rather than return null.
        if (rows.size() <= n) throw new AssertionError("no form row " + key + " #" + n);
        return rows.get(n).findViewById(R.id.etComponent);
    }

    /**
     * Same search as field, but only reports whether any row with the key exists.
     */
    static boolean has(Activity activity, String key) {
        List<View> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), key, rows);
        return !rows.isEmpty();
    }

    static void type(Activity activity, String key, int n, String text) {
        field(activity, key, n).setText(text);
    }

    /** On an insurance form: the first insured for its name row, then the first product for its product row. */
    static void chooseInsuredAndProduct(Activity form) throws InterruptedException {
        // Tapping the name row starts PaperSelectInsuredActivity, which next() then runs.
        tap(field(form, "name", 0));
        PaperSelectInsuredActivity insureds = next(PaperSelectInsuredActivity.class);
        RecyclerView list = insureds.findViewById(R.id.mRecyclerView);
        // The insured list fills after the server replies, so the wait lasts until a row exists
        // before its select icon is tapped.
        until(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.ivSelect));
        // After the first insured is checked, the title bar's right button is tapped.
        tap(insureds.findViewById(R.id.tv_title_right));

        tap(field(form, "productName", 0));
        ProductSelectActivity products = next(ProductSelectActivity.class);
        // type_description exists only once the products have loaded, and its parent is the row
        // that is tapped.
        until(() -> products.findViewById(R.id.type_description) != null);
        tap((View) products.findViewById(R.id.type_description).getParent()); // the product row
        // Waits until the chosen product's name has been written back into the form row.
        until(() -> field(form, "productName", 0).length() > 0);
    }

    /** Opens the row's picker, turns the first wheel on by steps and confirms. */
    static void pick(Activity activity, String key, int n, int steps) throws InterruptedException {
        tap(field(activity, key, n));
        // Waits for a showing dialog that has a submit button, so that some other dialog is not
        // taken for the picker.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // When the first option wheel is hidden, the year wheel is turned instead.
        View wheel = picker.findViewById(R.id.picker_options1).isShown() ? picker.findViewById(R.id.picker_options1)
                : picker.findViewById(R.id.picker_year);
        // One performClick is one step, and steps of 0 confirm the value already shown.
        for (int i = 0; i < steps; i++) wheel.performClick();
        click(picker, R.id.picker_submit);
    }

    private static void collect(View v, String key, List<View> rows) {
        // InsuredInfoChildLayout rows count only when shown, while BqInsuredInfoLayout rows count
        // even when hidden.
        if ((v instanceof InsuredInfoChildLayout && key.equals(((InsuredInfoChildLayout) v).getKey()) && v.isShown())
                || (v instanceof BqInsuredInfoLayout && key.equals(((BqInsuredInfoLayout) v).getKey()))) {
            rows.add(v);
            // A matched row is not searched further, so rows nested inside it are never counted.
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), key, rows);
        }
    }

    private static void texts(View v, StringBuilder sb) {
        // A view's own text is added before its children's, each wrapped in brackets.
        if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    private static boolean shows(View v, String text) {
        // A substring match, so a longer message that contains the text also matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Whether the screen shows the text somewhere (waiting for the app to load it). */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The salesperson's wait-to-record orders, as the server lists them. */
    static JsonArray waitToRecord() throws Exception {
        JsonObject body = new JsonObject();
        // Asks for page 1 with up to 100 orders, so orders past the first 100 are not returned to
        // the caller.
        body.addProperty("listType", 1);
        body.addProperty("page", 1);
        body.addProperty("perPage", 100);
        // Uses the token the login left in the preferences, so a test must log in first.
        String token = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getToken();
        // Expects a result.orderList array in the reply; any other shape throws.
        return post("order/list", body.toString(), token).getAsJsonObject("result").getAsJsonArray("orderList");
    }

    static boolean listed(JsonArray orders, String field, String value) {
        return count(orders, field, value) > 0;
    }

    static int count(JsonArray orders, String field, String value) {
        int n = 0;
        for (JsonElement e : orders) {
            JsonElement f = e.getAsJsonObject().get(field);
            // An absent field counts as no match. getAsString turns a JSON number into text, so a
            // numeric 5 matches "5".
            if (f != null && value.equals(f.getAsString())) n++;
        }
        return n;
    }

    private static JsonObject post(String path, String json, String token) throws Exception {
        // The base URL comes from the galravo.server.url system property, and the path is appended
        // to it directly.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("galravo.server.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token is set by hand, because this request bypasses the app's HTTP stack and its
        // header interceptor.
        c.setRequestProperty("X-Auth-Token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an HTTP error status, so a failing server call
        // fails the test.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
