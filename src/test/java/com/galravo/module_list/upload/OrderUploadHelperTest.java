package com.galravo.module_list.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Order;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.upload.helper.OrderUploadHelper;
import com.galravo.module_list.module_orderShow.upload.util.OssVideoStatusManager;
import com.galravo.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J7: an order's recorded files go up by each of the three ways the insurer's config picks, then the order is submitted. */
@RunWith(RobolectricTestRunner.class)
public class OrderUploadHelperTest {

    private static final String COS_URL = "galravo.cos.url";
    private static StubServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        // A server of its own: the seeded orders 1001, 1002 (to record) and 1004 (rejected) are submitted here
        server = StubServer.create(0);
        System.setProperty(StubServer.URL_PROPERTY, server.baseUrl());
        System.setProperty(COS_URL, server.baseUrl().replaceFirst("cl/$", "cos"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        UploadTestOrders.login(context);
    }

    @Test
    public void aliyunOssUploadsTheVideoAndSubmitsTheOrder() throws Exception {
        uploadAndCheck(1, 1001, 700 * 1024);
    }

    @Test
    public void tencentCosUploadsTheVideoAndSubmitsTheOrder() throws Exception {
        uploadAndCheck(2, 1002, 700 * 1024);
    }

    @Test
    public void aFailedOrderStaysWaitingAndItsRetryFinishesIt() throws Exception {
        // the COS store cannot be reached: the order's row shows 继续上传 and its files stay
        String cosUrl = System.getProperty(COS_URL);
        System.clearProperty(COS_URL);
        UploadTestOrders.useUploadTool(2);
        UploadTestOrders.Recorder recorder = new UploadTestOrders.Recorder();
        long orderRecordId = UploadTestOrders.newOrder(context);
        OrderUploadHelper helper = OrderUploadHelper.config(context).addListener(recorder);
        helper.upload(UploadTestOrders.recordedOrder(orderRecordId, 300 * 1024));
        UploadTestOrders.await(() -> recorder.last != null && recorder.last.isInterrupted());

        assertTrue(recorder.last.isInterrupted());
        assertFalse(recorder.finished);
        assertNotNull(AiOrderFileManager.getInstance().queryAiOrder(UploadTestOrders.USR, String.valueOf(orderRecordId)));

        System.setProperty(COS_URL, cosUrl);
        helper.reUpload(recorder.last);
        UploadTestOrders.await(() -> recorder.finished || recorder.failure != null);
        checkSubmitted(recorder, orderRecordId);
    }

    @Test
    public void threeMegabyteChunksUploadTheVideoAndSubmitTheOrder() throws Exception {
        // 7 MB: three chunks
        uploadAndCheck(3, 1004, 7 * 1024 * 1024);
        assertEquals(0, OssVideoStatusManager.config(context).getOrderVideoUploadedProgress("1004", 1));
    }

    private void uploadAndCheck(int uploadToolType, long orderRecordId, int videoBytes) throws Exception {
        UploadTestOrders.useUploadTool(uploadToolType);
        UploadTestOrders.Recorder recorder = new UploadTestOrders.Recorder();

        OrderUploadHelper.config(context).addListener(recorder)
                .upload(UploadTestOrders.recordedOrder(orderRecordId, videoBytes));
        UploadTestOrders.await(() -> recorder.finished || recorder.failure != null);
        checkSubmitted(recorder, orderRecordId);
    }

    private void checkSubmitted(UploadTestOrders.Recorder recorder, long orderRecordId) throws Exception {
        assertNull(recorder.failure);
        assertTrue(recorder.finished);
        assertEquals(100, recorder.last.getProgress());
        // the order left the wait-to-upload list (its local files are gone) and its upload status is cleared
        assertNull(AiOrderFileManager.getInstance().queryAiOrder(UploadTestOrders.USR, String.valueOf(orderRecordId)));
        assertFalse(BaseVideoStatusManager.config(context).isOrderVideoUploadSuccess(orderRecordId + "_1"));
        assertEquals("", BaseVideoStatusManager.config(context).getOrderOssPath(orderRecordId + "_1"));
        // the server took it (order/submit checks that the video is in its store) and lists it as waiting for audit
        boolean waitingForAudit = false;
        for (Order order : new OrderShowServiceImpl(context).queryAiOrderList(2, 1, null).getOrderList()) {
            waitingForAudit |= order.getOrderRecordId() == orderRecordId;
        }
        assertTrue(waitingForAudit);
    }
}
