/*
 * Checks that the to-upload list is built from files on the device rather than from the server.
 * storeOrder writes an order, the record of its first video and, when the recording is finished, a
 * small video file, all under AGENT. The test stores one finished and one unfinished order, opens
 * the list and expects only the finished one. It then swipe-deletes that row and checks that its
 * video file is gone and that the empty view shows.
 */
package com.galravo.module_list;

import static com.galravo.module_list.ListTestSupport.deleteBySwipe;
import static com.galravo.module_list.ListTestSupport.serverOrders;
import static com.galravo.module_list.ListTestSupport.showsText;
import static com.galravo.module_list.ListTestSupport.texts;
import static com.galravo.module_list.ListTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galravo.app.DemoAgentTest;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_list.record.Wait2UploadListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 待上传: the list comes from the order files on the phone. A recorded order (its video done)
 * is listed, an order whose recording is missing is not; swipe-deleting the listed one removes its
 * files and leaves the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class Wait2UploadListTest extends DemoAgentTest {

    /** Stores the order as the lists do before recording, and a finished recording if asked. */
    private Order storeOrder(JsonObject json, boolean recorded) throws Exception {
        // Parses the server's JSON into an Order, then writes it as the order text file keyed by
        // its orderRecordId.
        Order order = Order.json2Order(json.toString());
        String id = String.valueOf(order.getOrderRecordId());
        AiOrderFileManager files = AiOrderFileManager.getInstance();
        files.write2AiOrderTxtFile(AGENT, id, order);
        // The begin and end times span 125 seconds, matching setVideoDuration(125); the list shows
        // that as 02:05, since 125 s is 2 minutes 5 seconds.
        Video video = new Video().setOrderRecordId(order.getOrderRecordId()).setVideoIndex(1)
                .setVideoBeginTime(System.currentTimeMillis() - 125_000).setVideoEndTime(System.currentTimeMillis())
                .setVideoDuration(125).setFirstRecord(true).setVideoCompleted(recorded)
                .setBigPhaseList(new ArrayList<>()).setDoubleFaceDetectionList(new ArrayList<>());
        files.write2AiOrderVideoTxtFile(AGENT, id, 1, video);
        // Only a finished recording gets a video file; 2048 zero bytes are enough to make it
        // non-empty.
        if (recorded) {
            File mp4 = files.addAiOrderVideoFile(AGENT, id, 1);
            try (FileOutputStream out = new FileOutputStream(mp4)) {
                out.write(new byte[2048]);
            }
        }
        return order;
    }

    @Test
    public void listsTheRecordedOrderNotTheMissingOneAndDeleteEmptiesIt() throws Exception {
        // The rejected order, recorded again; a wait-to-record order whose recording never finished.
        Order recorded = storeOrder(serverOrders(token, 3).get(0), true);
        // Status 1 may have no orders left, so the first status 5 order is used in that case; the
        // condition queries status 1 twice.
        Order unfinished = storeOrder(serverOrders(token, 1).isEmpty() ? serverOrders(token, 5).get(0)
                : serverOrders(token, 1).get(0), false);

        Wait2UploadListActivity list = Robolectric.buildActivity(Wait2UploadListActivity.class).setup().get();
        waitUntil("the local orders", () -> !texts(list, "tvName").isEmpty());
        // The row name is the 投保人· prefix followed by the customer name, and the list must hold
        // exactly that one row.
        assertEquals(Collections.singletonList("投保人·" + recorded.getCustomerName()), texts(list, "tvName"));
        assertEquals(Collections.singletonList("02:05"), texts(list, "tvVideoDuration"));
        // After the list has loaded, querying the unfinished order must give null.
        assertNull(AiOrderFileManager.getInstance().queryAiOrder(AGENT, String.valueOf(unfinished.getOrderRecordId())));

        // The swipe finds the row by the same name text that was asserted above.
        deleteBySwipe(list, "投保人·" + recorded.getCustomerName());
        waitUntil("the empty view", () -> showsText(list, "暂无订单"));
        // Deleting must remove the first video file as well as the row.
        assertNull(AiOrderFileManager.getInstance().queryAiOrderVideoFile(AGENT,
                String.valueOf(recorded.getOrderRecordId()), 1));
        assertTrue(texts(list, "tvName").isEmpty());
    }
}
