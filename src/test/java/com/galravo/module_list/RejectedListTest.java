/*
 * Drives the rejected-order flow against the stub server. The first status 3 order from the server
 * is found in the opened list by its orderId, its detail button is clicked, and the captured
 * intent is replayed into a real RejectedDetailActivity. The page's reason text is then compared
 * with one rebuilt from the server's quality/audit/rejected/detail reply. Last, the record button
 * must start PrepareRecordActivity for a result.
 */
package com.galravo.module_list;

import static com.galravo.module_list.ListTestSupport.openListShowingServerOrders;
import static com.galravo.module_list.ListTestSupport.post;
import static com.galravo.module_list.ListTestSupport.row;
import static com.galravo.module_list.ListTestSupport.serverOrders;
import static com.galravo.module_list.ListTestSupport.texts;
import static com.galravo.module_list.ListTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galravo.app.DemoAgentTest;
import com.galravo.app.R;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_list.record.RejectedDetailActivity;
import com.galravo.module_list.record.RejectedListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * 已驳回: the list shows the server's rejected orders; 详情 opens the rejected detail, which
 * shows the audit's reasons and starts the recording again (补录).
 */
@RunWith(RobolectricTestRunner.class)
public class RejectedListTest extends DemoAgentTest {

    @Test
    public void rejectedOrderOpensItsDetailWithTheAuditsReasons() {
        JsonObject order = serverOrders(token, 3).get(0);
        RejectedListActivity list = openListShowingServerOrders(RejectedListActivity.class, 3, token);
        // row finds the order by its orderId text, so that order must appear in the loaded list;
        // under Robolectric the click only records the intent it starts.
        row(list, order.get("orderId").getAsString()).findViewById(R.id.tvDetail).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RejectedDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(90, detail.requestCode);

        // Building the page from the captured intent keeps the extras the list put there, so the
        // page loads the same order the row showed.
        RejectedDetailActivity page = Robolectric.buildActivity(RejectedDetailActivity.class, detail.intent).setup().get();
        // The reasons arrive after setup, so the test waits until the first reasons view holds
        // text.
        waitUntil("the reasons", () -> !texts(page, "tvRejectedReasonContent").get(0).isEmpty());
        StringBuilder reasons = new StringBuilder();
        for (JsonElement r : post("quality/audit/rejected/detail", "{\"orderRecordId\":" + order.get("orderRecordId") + "}", token)
                .getAsJsonObject("result").getAsJsonArray("rejectReasonList")) {
            JsonObject reason = r.getAsJsonObject();
            // Builds the expected text with one line per reason as phase name, colon, reason,
            // joined by newlines and none before the first; two reasons A/x and B/y give "A: x\nB:
            // y".
            reasons.append(reasons.length() == 0 ? "" : "\n").append(reason.get("bigPhaseName").getAsString())
                    .append(": ").append(reason.get("reason").getAsString());
        }
        assertEquals(reasons.toString(), texts(page, "tvRejectedReasonContent").get(0));
        assertEquals("视频分段补录", texts(page, "tvAuditAdviceContent").get(0));

        page.findViewById(R.id.tvRecord).performClick();
        ShadowActivity.IntentForResult record = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PrepareRecordActivity.class.getName(), record.intent.getComponent().getClassName());
        assertEquals(13, record.requestCode);
        // The button is still enabled after it starts the recording.
        assertTrue(page.findViewById(R.id.tvRecord).isEnabled());
    }
}
