/*
 * Checks that three server-backed order lists each open showing the server's orders for the status
 * number paired with them, and that the order detail page shows the same group titles as the
 * server's order/detail reply for order 1005. The detail test asks the server first, then opens
 * the activity with the same id and waits for its rows before comparing, because the page fills
 * itself after setup.
 */
package com.galravo.module_list;

import static com.galravo.module_list.ListTestSupport.openListShowingServerOrders;
import static com.galravo.module_list.ListTestSupport.post;
import static com.galravo.module_list.ListTestSupport.texts;
import static com.galravo.module_list.ListTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.galravo.app.DemoAgentTest;
import com.galravo.module_list.record.CompletedListActivity;
import com.galravo.module_list.record.OrderDetailActivity;
import com.galravo.module_list.record.RevokedListActivity;
import com.galravo.module_list.record.Wait2AuditListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The server-backed lists show the orders the stand-in server holds for their status, and the
 * order detail shows the server's detail groups.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest extends DemoAgentTest {

    @Test
    public void auditCompletedAndRevokedListsShowTheServersOrders() {
        // Each call passes the list activity, the status number whose server orders it is compared
        // with, and the token inherited from DemoAgentTest.
        openListShowingServerOrders(Wait2AuditListActivity.class, 2, token);
        openListShowingServerOrders(CompletedListActivity.class, 4, token);
        openListShowingServerOrders(RevokedListActivity.class, 5, token);
    }

    @Test
    public void orderDetailShowsTheServersGroups() {
        List<String> groups = new ArrayList<>();
        // Collects the expected titles in the server's order, so the later list comparison checks
        // both their order and their count.
        post("order/detail", "{\"orderRecordId\":1005}", token).getAsJsonObject("result").getAsJsonArray("orderDetails")
                .forEach(g -> groups.add(g.getAsJsonObject().get("title").getAsString()));
        // Two empty lists would compare equal, so the server must return at least one group for
        // the test to mean anything.
        assertFalse(groups.isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderRecordId", 1005L);
        Activity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitUntil("detail rows", () -> !texts(activity, "tv_key").isEmpty());
        assertEquals(groups, texts(activity, "tv_title"));
    }
}
