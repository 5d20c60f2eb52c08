/*
 * Runs real uploads against a StubServer started for this class, whose store is a temporary
 * folder. The uploads cover upload tool values 1, 2 and 3, a COS upload that fails and is then
 * retried, and a direct submit of an order file. Each upload writes the order's files with
 * UploadTestOrders.recordedOrder, starts OrderUploadHelper with a Recorder listener and pumps the
 * main looper until the batch ends. checkSubmitted then requires that the local files and upload
 * status are cleared, that the server lists the order under status 2, and that the store holds the
 * video at its exact size and the picture zip. setUp logs the demo account in before each test so
 * that requests carry a token.
 */
package com.galravo.module_list.upload;

import static org.junit.Assert.assertArrayEquals;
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
import org.junit.ClassRule;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** An order's recorded files go up by each of the three ways the insurer's config picks, then the order is submitted. */
@RunWith(RobolectricTestRunner.class)
public class OrderUploadHelperTest {

    /**
     * System property holding the COS endpoint; the retry test clears it to make the COS upload
     * fail, then sets it again.
     */
    private static final String COS_URL = "galravo.cos.url";
    /**
     * One store folder serves the whole class, so files from earlier tests are still there when
     * later tests search it.
     */
    @ClassRule
    public static final TemporaryFolder STORE = new TemporaryFolder();
    private static StubServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        // A server of its own: the seeded orders 1001, 1002 (to record) and 1004 (rejected) are submitted here
        System.setProperty(StubServer.STORE_PROPERTY, STORE.getRoot().getPath());
        server = StubServer.create(0);
        System.clearProperty(StubServer.STORE_PROPERTY);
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
        // Logs in before each test, storing a fresh token for the requests that follow.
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
        // A new server order is used so that this test does not submit any of the seeded orders.
        long orderRecordId = UploadTestOrders.newOrder(context);
        OrderUploadHelper helper = OrderUploadHelper.config(context).addListener(recorder);
        helper.upload(UploadTestOrders.recordedOrder(orderRecordId, 300 * 1024));
        // With the store unreachable, the last bean is expected to be interrupted rather than the
        // batch reporting a failure.
        UploadTestOrders.await(() -> recorder.last != null && recorder.last.isInterrupted());

        assertTrue(recorder.last.isInterrupted());
        assertFalse(recorder.finished);
        assertNotNull(AiOrderFileManager.getInstance().queryAiOrder(UploadTestOrders.USR, String.valueOf(orderRecordId)));

        System.setProperty(COS_URL, cosUrl);
        // Retries with the same helper and the interrupted bean, so the same recorder hears the
        // batch finish.
        helper.reUpload(recorder.last);
        UploadTestOrders.await(() -> recorder.finished || recorder.failure != null);
        checkSubmitted(recorder, orderRecordId, 300 * 1024);
    }

    @Test
    public void threeMegabyteChunksUploadTheVideoAndSubmitTheOrder() throws Exception {
        // 7 MB: three chunks
        uploadAndCheck(3, 1004, 7 * 1024 * 1024);
        // After the chunked upload, the stored progress for order 1004's first video must be back
        // at 0.
        assertEquals(0, OssVideoStatusManager.config(context).getOrderVideoUploadedProgress("1004", 1));
    }

    @Test
    public void theSubmittedOrderFileReachesTheServerAsWritten() throws Exception {
        long orderRecordId = UploadTestOrders.newOrder(context);
        // The order file is written to the cache directory and submitted with no video file.
        File json = new File(context.getCacheDir(), "json.txt");
        Files.write(json.toPath(), "{\"orderRecordId\":1}".getBytes(StandardCharsets.UTF_8));
        // a remote submit without a video's location needs no video in the store
        new OrderShowServiceImpl(context).submitAiOrder(json, null, String.valueOf(orderRecordId), "", true, 0, 0, 0, 90);
        // The copy in the store, at files/orders/<id>/1/json.txt, must match the written file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(json.toPath()),
                Files.readAllBytes(new File(STORE.getRoot(), "files/orders/" + orderRecordId + "/1/json.txt").toPath()));
    }

    private void uploadAndCheck(int uploadToolType, long orderRecordId, int videoBytes) throws Exception {
        UploadTestOrders.useUploadTool(uploadToolType);
        UploadTestOrders.Recorder recorder = new UploadTestOrders.Recorder();

        OrderUploadHelper.config(context).addListener(recorder)
                .upload(UploadTestOrders.recordedOrder(orderRecordId, videoBytes));
        UploadTestOrders.await(() -> recorder.finished || recorder.failure != null);
        checkSubmitted(recorder, orderRecordId, videoBytes);
    }

    private void checkSubmitted(UploadTestOrders.Recorder recorder, long orderRecordId, int videoBytes) throws Exception {
        // Failure is checked first, so a failed batch reports its message instead of only finished
        // being false.
        assertNull(recorder.failure);
        assertTrue(recorder.finished);
        assertEquals(100, recorder.last.getProgress());
        // the order left the wait-to-upload list (its local files are gone) and its upload status is cleared
        assertNull(AiOrderFileManager.getInstance().queryAiOrder(UploadTestOrders.USR, String.valueOf(orderRecordId)));
        // Status entries are keyed by the order id and video index joined with an underscore, so
        // order 1001's first video gives 1001_1.
        assertFalse(BaseVideoStatusManager.config(context).isOrderVideoUploadSuccess(orderRecordId + "_1"));
        assertEquals("", BaseVideoStatusManager.config(context).getOrderOssPath(orderRecordId + "_1"));
        // the server took it (order/submit checks that the video is in its store) and lists it as waiting for audit
        boolean waitingForAudit = false;
        for (Order order : new OrderShowServiceImpl(context).queryAiOrderList(2, 1, null).getOrderList()) {
            // Scans the server's status 2 list; |= keeps the flag true once any listed order has
            // this id.
            waitingForAudit |= order.getOrderRecordId() == orderRecordId;
        }
        assertTrue(waitingForAudit);
        // the server's store holds the video as written and the order's picture zip with the picture the test wrote
        String url = recorder.last.getVideoOssUrl() + "|" + recorder.last.getVideoCosUrl() + "|" + recorder.last.getVideoCutUploadUrl();
        try (Stream<Path> stored = Files.walk(STORE.getRoot().toPath())) {
            // The store is shared across tests, so the mp4 is picked by a file name that appears
            // in this upload's URLs, not just by its extension.
            Path video = stored.filter(p -> p.toString().endsWith(".mp4") && url.contains(p.getFileName().toString())).findFirst().orElse(null);
            // The joined URLs serve as the failure message, showing what was searched for.
            assertNotNull(url, video);
            assertEquals(videoBytes, Files.size(video));
        }
        File pictures = new File(STORE.getRoot(), "files/orders/" + orderRecordId + "/1/picture.zip");
        assertTrue("no picture zip on the server", pictures.isFile());
        try (ZipFile zip = new ZipFile(pictures)) {
            // The picture is found by a name ending in /face_1.jpg and must still have the 2048
            // bytes that recordedOrder wrote.
            ZipEntry picture = zip.stream().filter(e -> e.getName().endsWith("/face_1.jpg")).findFirst().orElse(null);
            assertNotNull(picture);
            assertEquals(2048, picture.getSize());
        }
    }
}
