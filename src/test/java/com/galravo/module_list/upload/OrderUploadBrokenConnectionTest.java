/*
 * Points the app's server URL at a local port with nothing listening, then starts an upload of
 * order 1001 and waits on the recorder. With upload tool 1 the batch must fail with the timeout
 * message and keep the order's files. With tool 3 the last bean must be interrupted and the batch
 * unfinished. The URL property is replaced once for the class and put back afterwards, so later
 * test classes see their earlier value.
 */
package com.galravo.module_list.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_list.module_orderShow.upload.helper.OrderUploadHelper;
import com.galravo.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/** With the connection to the server broken, an upload leaves the order waiting and says why. */
@RunWith(RobolectricTestRunner.class)
public class OrderUploadBrokenConnectionTest {

    /**
     * The URL property as it was before this class ran, or null if it was unset, kept for
     * restore().
     */
    private static String serverUrl;

    @BeforeClass
    public static void pointAtAClosedPort() throws Exception {
        serverUrl = System.getProperty(StubServer.URL_PROPERTY);
        int port;
        // Binding port 0 picks a free port; closing the socket at once leaves nothing listening
        // there, so connection attempts fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:" + port + "/cl/");
    }

    @AfterClass
    public static void restore() {
        // Clears the property when it was unset, because System.setProperty rejects a null value.
        if (serverUrl == null) {
            System.clearProperty(StubServer.URL_PROPERTY);
        } else {
            System.setProperty(StubServer.URL_PROPERTY, serverUrl);
        }
    }

    @Test
    public void brokenConnectionKeepsTheOrderWaitingWithTheMessage() throws Exception {
        UploadTestOrders.Recorder recorder = upload(1);
        // Waits for either ending; await gives up after 60 seconds, so the assertions below also
        // catch an upload that hangs.
        UploadTestOrders.await(() -> recorder.finished || recorder.failure != null);

        assertEquals("网络超时", recorder.failure);
        assertFalse(recorder.finished);
        // The order's files must still be there, so the order stays waiting to upload.
        assertNotNull(AiOrderFileManager.getInstance().queryAiOrder(UploadTestOrders.USR, "1001"));
    }

    @Test
    public void brokenConnectionLeavesAChunkedUploadToContinue() throws Exception {
        UploadTestOrders.Recorder recorder = upload(3);
        UploadTestOrders.await(() -> recorder.last != null && recorder.last.isInterrupted());

        assertTrue(recorder.last.isInterrupted());
        assertFalse(recorder.finished);
    }

    /** Starts the upload of order 1001 with the given upload tool and returns what it reports. */
    private static UploadTestOrders.Recorder upload(int uploadToolType) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UploadTestOrders.device(context);
        UploadTestOrders.useUploadTool(uploadToolType);
        UploadTestOrders.Recorder recorder = new UploadTestOrders.Recorder();
        // The upload map holds order 1001 with a 300 KiB video and one picture, written under USR.
        OrderUploadHelper.config(context).addListener(recorder).upload(UploadTestOrders.recordedOrder(1001, 300 * 1024));
        return recorder;
    }
}
