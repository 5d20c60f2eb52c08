/*
 * Creates orders from QR codes handed to the scan screen as if picked from the gallery. image()
 * renders text as a 300×300 QR PNG with zxing, or a blank one, into the cache directory. pick()
 * taps the photo button, takes the gallery intent it starts and feeds the file back as its result.
 * The tests check that a decoded code creates its order, that scanning the same code twice
 * replaces the waiting task instead of adding one, and that a blank image gives a toast.
 */
package com.galravo.module_createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.galravo.app.DemoAgentTest;
import com.galravo.app.R;
import com.galravo.module_createorder.qrcode.QrCodeScanActivity;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.galravo.app.ShadowGalleryImages;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A QR code picked from the gallery is decoded with zxing and becomes a wait-to-record order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowGalleryImages.class)
public class QrCodeCreateOrderTest extends DemoAgentTest {

    @Test
    public void galleryQrCodeCreatesTheOrderItEncodes() throws Exception {
        QrCodeScanActivity scan = scanner();
        // The scanned text is not the order number; the assertion below checks the order id the
        // server's lookup returns for it.
        pick(scan, image("QR-DEMO-0001", true));

        Wait2RecordListActivity waiting = CreateOrderFlow.confirm(CreateOrderFlow.next(QrCreateOrderActivity.class), null);
        assertTrue(CreateOrderFlow.listed(CreateOrderFlow.waitToRecord(), "orderId", "TB2024000001"));
        CreateOrderFlow.until(() -> CreateOrderFlow.shows(waiting, "TB2024000001"));
    }

    @Test
    public void orderScannedAgainReplacesTheWaitingOne() throws Exception {
        create("QR-DEMO-0003", null);
        // Counted after the first creation, so any earlier run's task for this order is already
        // folded in.
        int waiting = CreateOrderFlow.count(CreateOrderFlow.waitToRecord(), "orderId", "TB2024000003");
        create("QR-DEMO-0003", "任务已存在"); // 覆盖
        // An equal count shows the second scan replaced the waiting task instead of adding a
        // second.
        assertEquals(waiting, CreateOrderFlow.count(CreateOrderFlow.waitToRecord(), "orderId", "TB2024000003"));
    }

    /** Scans the code from a gallery image, creates its order (confirming the replace prompt if one comes) and goes back to the list. */
    private static void create(String code, String replacePrompt) throws Exception {
        pick(scanner(), image(code, true));
        CreateOrderFlow.confirm(CreateOrderFlow.next(QrCreateOrderActivity.class), replacePrompt);
    }

    @Test
    public void imageWithoutQrCodeShowsTheMessage() throws Exception {
        QrCodeScanActivity scan = scanner();
        // With qr false the text is ignored and the file is named blank.png.
        pick(scan, image("", false));
        // Decoding happens off the main thread, so the toast is polled for before its text is
        // compared.
        CreateOrderFlow.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片中未识别到二维码", ShadowToast.getTextOfLatestToast());
    }

    private static QrCodeScanActivity scanner() {
        // barCode false is passed to the scan screen as an extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeScanActivity.class).putExtra("barCode", false);
        return Robolectric.buildActivity(QrCodeScanActivity.class, intent).setup().get();
    }

    /** Hands the picked image back the way the gallery does. */
    private static void pick(QrCodeScanActivity scan, Uri image) {
        CreateOrderFlow.tap(scan.findViewById(R.id.tvPhoto));
        // The gallery intent started by the photo button is taken from the shadow, and the result
        // is delivered against it as the system would.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** A PNG of the text as a QR code (made with zxing), or a blank one. */
    private static Uri image(String text, boolean qr) throws Exception {
        // QRCodeWriter scales its matrix to the requested width and height, so matrix coordinates
        // match bitmap pixels one to one.
        int size = 300;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A white background with only set cells painted black gives the contrast the decoder
        // needs.
        bitmap.eraseColor(Color.WHITE);
        if (qr) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (m.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        // Naming the file after the text gives each code its own file; scanning the same code
        // again overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), (qr ? text : "blank") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and no pixel of the code is
            // altered.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
