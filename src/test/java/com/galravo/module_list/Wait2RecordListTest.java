package com.galravo.module_list;

import static com.galravo.module_list.ListTestSupport.deleteBySwipe;
import static com.galravo.module_list.ListTestSupport.openListShowingServerOrders;
import static com.galravo.module_list.ListTestSupport.row;
import static com.galravo.module_list.ListTestSupport.serverOrders;
import static com.galravo.module_list.ListTestSupport.showsText;
import static com.galravo.module_list.ListTestSupport.texts;
import static com.galravo.module_list.ListTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.galravo.app.DemoAgentTest;
import com.galravo.app.R;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.google.gson.JsonObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/**
 * 待录制: the list shows the server's orders to record; 录制 writes the order file and opens
 * PrepareRecordActivity; swipe-deleting an order revokes it, and the emptied list shows its empty
 * view. (The second test deletes the seeded orders, so it runs last.)
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Wait2RecordListTest extends DemoAgentTest {

    @Test
    public void a_listsTheServersOrdersAndRecordOpensPrepareRecord() {
        // The server's orders are fetched before the list opens so the test knows which ids to
        // expect.
        List<JsonObject> orders = serverOrders(token, 1);
        Wait2RecordListActivity list = openListShowingServerOrders(Wait2RecordListActivity.class, 1, token);

        // the order created today can be recorded
        JsonObject order = orders.stream().filter(o -> o.get("isOrderAvailable").getAsBoolean()).findFirst().get();
        String id = order.get("orderRecordId").getAsString();
        row(list, order.get("orderId").getAsString()).findViewById(R.id.tvRecord).performClick();

        ShadowActivity.IntentForResult prepare = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(PrepareRecordActivity.class.getName(), prepare.intent.getComponent().getClassName());
        assertEquals(10, prepare.requestCode);
        // The assertion requires the order file for AGENT and this orderRecordId to have content
        // once the record button has been clicked.
        File orderFile = AiOrderFileManager.getInstance().addAiOrderTxtFile(AGENT, id);
        assertTrue(orderFile.length() > 0);
    }

    @Test
    public void b_deletingOrdersRevokesThemAndTheEmptyListShowsItsEmptyView() {
        List<JsonObject> orders = serverOrders(token, 1);
        Wait2RecordListActivity list = openListShowingServerOrders(Wait2RecordListActivity.class, 1, token);
        for (JsonObject order : orders) {
            // The row count is read before each delete so the wait can look for exactly one row
            // fewer.
            int before = texts(list, "tvName").size();
            deleteBySwipe(list, order.get("orderId").getAsString());
            waitUntil("the order gone", () -> texts(list, "tvName").size() == before - 1);
        }
        // Once every row is gone, the list must show its empty-view text.
        assertTrue(showsText(list, "暂无订单"));
        assertTrue(serverOrders(token, 1).isEmpty());
        // Every deleted order must turn up among the status 5 orders, matched by orderRecordId,
        // and the match count must equal the number deleted.
        assertEquals(orders.size(), serverOrders(token, 5).stream()
                .filter(o -> orders.stream().anyMatch(d -> d.get("orderRecordId").equals(o.get("orderRecordId")))).count());
    }
}
