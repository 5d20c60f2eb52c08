/*
 * Robolectric test, with the main looper paused, that opening the completed-orders list makes the
 * app send an event log record for a loaded order to the stub server. The server starts once for
 * the class, and the demo user logs in before each test. The test then alternates looper time with
 * real sleeps so network threads and their callbacks progress. Finally it reads the server's
 * stored events by reflection.
 */
package com.galravo.module_base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galravo.app.TestDevice;
import com.galravo.module_list.record.CompletedListActivity;
import com.galravo.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;

/** The completed list reports each loaded order as event 107 through EventLogReportHelper to eventLog/record. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EventLogReportTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        TestDevice.logIn(TestDevice.prepare(), "800001", "Demo@2468");
    }

    @Test
    public void completedListReportsItsOrdersToTheServer() throws Exception {
        Robolectric.buildActivity(CompletedListActivity.class).setup();
        // Runs up to 200 rounds of 50 ms looper time plus a 10 ms real sleep, and stops as soon as
        // the event appears.
        for (int i = 0; i < 200 && event(107, "1005") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives network and server threads time to run, because idling the
            // paused looper only advances Robolectric's clock.
            Thread.sleep(10);
        }
        JsonObject event = event(107, "1005");
        assertTrue("no event 107 for order 1005 at the server", event != null);
        assertEquals("800001", event.get("username").getAsString());
    }

    /** The event of that type and trace id kept in the stand-in server's store (no endpoint serves them back). */
    private static JsonObject event(int type, String traceId) throws Exception {
        // Reads the private static instance and its store through reflection; renaming either
        // field in StubServer breaks this lookup.
        Field shared = StubServer.class.getDeclaredField("shared");
        Field store = StubServer.class.getDeclaredField("store");
        shared.setAccessible(true);
        store.setAccessible(true);
        Object st = store.get(shared.get(null));
        Field events = st.getClass().getDeclaredField("events");
        events.setAccessible(true);
        JsonArray all = (JsonArray) events.get(st);
        // by index: the server's threads may add while this reads
        for (int i = 0; i < all.size(); i++) {
            JsonObject ev = all.get(i).getAsJsonObject();
            // String.valueOf prints the JsonElement as JSON text, so only a numeric eventType 107
            // matches; a string "107" prints with quotes and does not. The traceId must be present
            // and equal.
            if (String.valueOf(type).equals(String.valueOf(ev.get("eventType"))) && ev.has("traceId")
                    && traceId.equals(ev.get("traceId").getAsString())) return ev;
        }
        return null;
    }
}
