package com.galravo.module_syrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.util.ModelFileManager;
import com.galravo.app.R;
import com.galravo.cv.entity.ModelType;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_createorder.qrcode.QrCodeScanActivity;
import com.galravo.module_list.ui.HomeActivity;
import com.galravo.module_syrevex.activity.AiOrderCardListActivity;
import com.galravo.module_syrevex.activity.CardManagerActivity;
import com.galravo.module_syrevex.activity.CardPhotoCaptureActivity;
import com.galravo.module_syrevex.activity.CardPhotoConfirmActivity;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.result.CardQueryResult;
import com.galravo.stubserver.StubServer;

import com.galravo.app.ShadowGalleryImages;
import com.galravo.app.TestDevice;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Cards and licences against the stand-in server. The card screens first run the AI set-up, a licence check that
 * refuses here (see CardAiSetUpRefusalTest) and stops them; the customer card list and card
 * management for the ID card, which have no path without it, are taken past it by running what
 * their own onSuccess would run, with the model files placed as the download leaves them. Card
 * management for the licence only skips the set-up. Capture from the camera needs a device: photos
 * are files made here, or a licence picked from the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest {

    private static final String LICENSE_IMAGE = "stubs/server/files/cards/agent2_license.png";

    private Application app;

    /** A server of its own, so the uploads here meet a fresh store. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(StubServer.URL_PROPERTY, StubServer.create(0).baseUrl());
    }

    @Before
    public void prepare() {
        app = TestDevice.prepare();
        // a phone's clock is long past the 500 ms that OnNonDoubleClickListener waits for
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        MnnHelperManager.mnnHelperManager = null;
    }

    /**
     * Logs in as the login screen would (TestDevice.logIn), then loads
     * the global config as splash does (OCR switches).
     */
    private void logIn(String user, String password) throws Exception {
        TestDevice.logIn(app, user, password);
        ConfigDataHelper.getInstance().getAppGlobalConfig(app);
        waitFor(() -> ConfigDataHelper.getInstance().salerCertificateOcr());
    }

    /** A customer's passport: photographed, confirmed (no check for this type), listed, uploaded. */
    @Test
    public void cardPhotoIsConfirmedUploadedAndListed() throws Exception {
        logIn("800001", "Demo@2468");
        Order order = new Order().setOrderId("TB2024000001").setOrderRecordId(1001);
        CardInfo passport = new CardInfo().setCertType("1").setIdType("11").setCardFace("A").setRoleName("陈静");
        passport.setId("1001-2-E12345678");
        passport.setCertNo("E12345678");
        passport.setName("陈静");
        passport.setUserRole(2);
        passport.setLocalFileSide(1);
        ArrayList<CardInfo> cards = new ArrayList<>();
        cards.add(passport);
        AiOrderCardListActivity list = Robolectric.buildActivity(AiOrderCardListActivity.class,
                new Intent(app, AiOrderCardListActivity.class).putExtra("order", order).putExtra("cardInfoList", cards))
                .setup().get();
        pastAiSetUp(list, "addApplicantAndInsuredPerson");
        list.findViewById(R.id.tvNextStep).setVisibility(View.VISIBLE);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestDevice.layOut(list);
        rows.findViewById(R.id.ivOtherCardCamera).performClick();
        Intent capture = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CardPhotoCaptureActivity.class.getName(), capture.getComponent().getClassName());

        File photo = photoFile("passport.jpg", Color.rgb(40, 60, 120));
        CardPhotoConfirmActivity confirm = Robolectric.buildActivity(CardPhotoConfirmActivity.class,
                new Intent(app, CardPhotoConfirmActivity.class)
                        .putExtra("filePath", photo.getAbsolutePath())
                        .putExtra("cardInfo", capture.getSerializableExtra("cardInfo"))
                        .putExtra("idFront", true)
                        .putExtra("orderRecordId", order.getOrderRecordId())
                        .putExtra("idNumCheckCount", 1)).setup().get();
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertTrue(confirm.isFinishing());
        shadowOf(list).receiveResult(capture, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        TestDevice.layOut(list);

        assertEquals(View.VISIBLE, rows.findViewById(R.id.ivOtherCardDel).getVisibility());
        assertEquals(View.GONE, rows.findViewById(R.id.ivOtherCardCamera).getVisibility());

        list.findViewById(R.id.tvNextStep).performClick();
        waitFor(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    /** A licence photo the server's OCR does not recognise: the confirm page says so and asks for a retake. */
    @Test
    public void licenceTheServerOcrRejectsShowsTheMessage() throws Exception {
        logIn("800001", "Demo@2468");
        CardInfo licence = new CardInfo().setRoleName("张明").setRoleType(1).setCertType("0").setIdType("12")
                .setIdNum("02000031010000001");
        Robolectric.buildActivity(CardPhotoConfirmActivity.class, new Intent(app, CardPhotoConfirmActivity.class)
                .putExtra("filePath", photoFile("blank.jpg", Color.WHITE).getAbsolutePath())
                .putExtra("cardInfo", licence)
                .putExtra("cardManager", true)).setup();

        waitFor(() -> alertShowing() != null);
        assertEquals("执业证校验异常，请重新拍摄", dialogText(alertShowing()));
    }

    /**
     * Home's gate for 800004, whose organisation asks for the licence only (status "2", the
     * card-management path without the AI set-up): until the licence is uploaded, creating an order
     * on home shows the tip for certificate flag 0 (re-upload), whose button opens card management; there the
     * licence is picked, checked by the server's OCR and uploaded; then the same entry opens the
     * scanner, and card management shows the licence as uploaded.
     */
    @Test
    @Config(shadows = ShadowGalleryImages.class)
    public void licenceUploadOpensHomesGate() throws Exception {
        logIn("800004", "Card@2468");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        createOrder(home);
        assertEquals("您的证件人工审核未通过，请重新上传！", dialogText(alertShowing()));
        alertShowing().findViewById(R.id.btn_confirm).performClick();
        Intent toManager = shadowOf(home).getNextStartedActivity();
        assertEquals(CardManagerActivity.class.getName(), toManager.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities(); // one queue of started screens for the whole app

        CardManagerActivity manager = openCardManager(toManager);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.tvNonePassTip).getVisibility());

        // gallery pick on the capture page, then the confirm page with the server's OCR
        manager.findViewById(R.id.ivLicenseCamera).performClick();
        Intent capture = shadowOf(manager).getNextStartedActivityForResult().intent;
        CardPhotoCaptureActivity camera = Robolectric.buildActivity(CardPhotoCaptureActivity.class, capture).setup().get();
        camera.findViewById(R.id.tv_title_right).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(LICENSE_IMAGE).getAbsoluteFile())));
        waitFor(() -> shadowOf(camera).peekNextStartedActivityForResult() != null);
        Intent toConfirm = shadowOf(camera).getNextStartedActivityForResult().intent;
        CardPhotoConfirmActivity confirm = Robolectric.buildActivity(CardPhotoConfirmActivity.class, toConfirm).setup().get();
        waitFor(() -> settled(confirm));
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertTrue(confirm.isFinishing());
        // 1: the number the server read matches the salesperson's licence number
        assertEquals(1, ((CardInfo) shadowOf(confirm).getResultIntent().getSerializableExtra("cardInfo")).getLocalOcrFlag());
        shadowOf(camera).receiveResult(toConfirm, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        assertTrue(camera.isFinishing());
        shadowOf(manager).receiveResult(capture, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ivLicenseDel).getVisibility());

        manager.findViewById(R.id.tvConfirm).performClick();
        waitFor(manager::isFinishing);
        createOrder(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(QrCodeScanActivity.class.getName(), next == null ? null : next.getComponent().getClassName());

        CardManagerActivity again = openCardManager(toManager);
        assertEquals(View.GONE, again.findViewById(R.id.tvNonePassTip).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivLicenseDel).getVisibility());
    }

    /**
     * 800001 (identity documents and licence, status "3", all on the server): card management as
     * the user centre opens it, past its AI set-up. Both sides of the ID card are deleted and
     * photographed again, checked on the device (MNN stand-in) and by the server's OCR, uploaded,
     * and card management shows them uploaded again, now the new pictures.
     */
    @Test
    public void idCardIsCheckedUploadedAndShown() throws Exception {
        logIn("800001", "Demo@2468");
        CardManagerActivity manager = openCardManagerPastAiSetUp("3");
        String[] sides = {"front", "back"};
        int[][] ids = {{R.id.ivFrontDel, R.id.ivFrontCamera}, {R.id.ivBackDel, R.id.ivBackCamera}};
        for (int i = 0; i < 2; i++) {
            manager.findViewById(ids[i][0]).performClick();
            manager.findViewById(ids[i][1]).performClick();
            Intent capture = shadowOf(manager).getNextStartedActivityForResult().intent;
            // the camera's picture as the capture page hands it to the confirm page
            File photo = new File(app.getCacheDir(), sides[i] + ".png");
            Files.copy(new File("stubs/server/files/cards/agent_idcard_" + sides[i] + ".png").toPath(), photo.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            CardPhotoConfirmActivity confirm = Robolectric.buildActivity(CardPhotoConfirmActivity.class, new Intent(capture)
                    .setClass(app, CardPhotoConfirmActivity.class).putExtra("filePath", photo.getAbsolutePath())).setup().get();
            waitFor(() -> settled(confirm));
            confirm.findViewById(R.id.tvConfirm).performClick();
            assertEquals(1, ((CardInfo) shadowOf(confirm).getResultIntent().getSerializableExtra("cardInfo")).getLocalOcrFlag());
            shadowOf(manager).receiveResult(capture, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        }
        manager.findViewById(R.id.tvConfirm).performClick();
        waitFor(manager::isFinishing);

        CardManagerActivity again = openCardManagerPastAiSetUp("3");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivFrontDel).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivBackDel).getVisibility());
        for (CardQueryResult cert : new CardServiceImpl(app).idCardAndLicenseDownloadResult().getCertList()) {
            String type = cert.getCertType();
            assertTrue(cert.getCertUrl(), "0".equals(type) || cert.getCertUrl().contains("agent/800001/" + type + "_"));
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Runs what the screen's IAiInitListener.onSuccess would run after a set-up that passed. */
    private static void pastAiSetUp(Activity screen, String onSuccessStep) throws Exception {
        Method step = screen.getClass().getDeclaredMethod(onSuccessStep);
        step.setAccessible(true);
        step.invoke(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Card management as the user centre opens it, then what its IAiInitListener.onSuccess runs,
     * with the model files in place as the download after a passed set-up leaves them.
     */
    private CardManagerActivity openCardManagerPastAiSetUp(String status) throws Exception {
        for (ModelType type : ModelType.values()) {
            File zip = ModelFileManager.getInstance(app).addModelZipFile(type.getModelZipFileName());
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry(type.getType() + ".mnn"));
                out.write(type.name().getBytes());
            }
        }
        CardManagerActivity manager = Robolectric.buildActivity(CardManagerActivity.class,
                new Intent(app, CardManagerActivity.class).putExtra("licenseStatus", status)).setup().get();
        if (MnnHelperManager.mnnHelperManager == null) {
            boolean[] ready = {false};
            MnnHelperManager.mnnHelperManager = new MnnHelperManager(manager, true, () -> ready[0] = true);
            waitFor(() -> ready[0]);
        }
        pastAiSetUp(manager, "downloadCardList");
        waitFor(() -> manager.findViewById(R.id.mScrollView).getVisibility() == View.VISIBLE);
        return manager;
    }

    /** Card management for the licence only, as started for 800004 (status "2"), after its download. */
    private CardManagerActivity openCardManager(Intent start) throws Exception {
        CardManagerActivity manager = Robolectric.buildActivity(CardManagerActivity.class, start).setup().get();
        waitFor(() -> manager.findViewById(R.id.mScrollView).getVisibility() == View.VISIBLE);
        return manager;
    }

    /**
     * Clicks home's first create-order entry (clOrderInput #0: findViewById gives the first of the
     * views with that id) and waits for the gate to show a tip or start a screen.
     */
    private static void createOrder(HomeActivity home) throws Exception {
        // past home's 200 ms first render and the entry's 500 ms double-click guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> home.findViewById(R.id.clOrderInput) != null && settled(home));
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.clOrderInput).performClick();
        waitFor(() -> alertShowing() != null || shadowOf(home).peekNextStartedActivity() != null);
    }

    /** The screen showed its loading dialog for a request and has closed it again. */
    private static boolean settled(Activity screen) {
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getOwnerActivity() != screen) continue;
            if (d.isShowing()) return false;
            shown = true;
        }
        return shown;
    }

    /** The alert (StAlertDialog) showing last, if any. */
    private static Dialog alertShowing() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && latest.findViewById(R.id.tv_content) != null ? latest : null;
    }

    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    private File photoFile(String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(colour);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Idles the main looper while background requests finish, up to 15 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
