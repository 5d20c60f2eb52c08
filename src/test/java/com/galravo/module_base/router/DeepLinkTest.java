package com.galravo.module_base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.app.TestDevice;
import com.galravo.base.util.StActivityManager;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_login.ui.LoginActivity;
import com.galravo.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A gdym://order link reaches RouterActivity, waits for login, then opens order creation with its data. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeepLinkTest {

    private Application app;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void prepare() {
        app = TestDevice.prepare();
        // a cold start: no screen of an earlier test is still open
        StActivityManager.getInstance().finishAllActivity();
        // RouterUtil.startIntent is static, so it is cleared to keep a link from an earlier test
        // from carrying into this one.
        RouterUtil.startIntent = null;
    }

    @Test
    public void linkOpensOrderCreationWithItsDataAfterLogin() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("gdym://order?data=QR-DEMO-0001&orderSource=1"));
        // Resolving through the package manager checks the manifest's intent filter for the
        // scheme, not only the class name.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(RouterActivity.class.getName(), target.activityInfo.name);
        // setClassName turns the view intent into an explicit one for the resolved activity, so
        // RouterActivity receives the link's data.
        Robolectric.buildActivity(RouterActivity.class, view.setClassName(app, target.activityInfo.name)).setup();
        // nobody is logged in: the app comes up from its launcher
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_LAUNCHER));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login inputs share the id etComponent; the wait lasts until at least two are shown,
        // and index 0 takes the user and index 1 the password.
        until(() -> views(login, R.id.etComponent).size() >= 2);
        ((TextView) views(login, R.id.etComponent).get(0)).setText("800001");
        ((TextView) views(login, R.id.etComponent).get(1)).setText("Demo@2468");
        // past the app's 500 ms double-click guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The agreement must be accepted before login, so it is tapped only while not yet
        // accepted.
        if (!login.agreementStatus()) login.findViewById(R.id.ivAgreement).performClick();
        login.findViewById(R.id.tvLogin).performClick();

        // A one-element array lets the lambda hand back the intent it found.
        Intent[] started = new Intent[1];
        until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            // Each getNextStartedActivity call consumes one queued start; other screens are
            // skipped until the order creation start appears.
            while (i != null && !QrCreateOrderActivity.class.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(app).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        // The link's query parameters travel as one JSON string extra, here with data and
        // orderSource.
        JsonObject info = JsonParser.parseString(started[0].getStringExtra("qrOrderInfo")).getAsJsonObject();
        assertEquals("QR-DEMO-0001", info.get("data").getAsString());
        assertEquals("1", info.get("orderSource").getAsString());

        QrCreateOrderActivity create = Robolectric.buildActivity(QrCreateOrderActivity.class, started[0]).setup().get();
        // The confirm button shows only once the screen has loaded; it then must have built at
        // least one form row.
        until(() -> create.findViewById(R.id.tvConfirm).isShown());
        assertTrue(((ViewGroup) create.findViewById(R.id.llContent)).getChildCount() > 0);
    }

    private static List<View> views(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        // Only shown views count, so hidden views with the same id do not shift the indexes used
        // above.
        if (v.getId() == id && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /** Lets timers, server calls and their callbacks run until the condition holds (at most 10 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms looper time make the 10 s limit, and the 10 ms real sleep lets
        // background threads deliver.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
