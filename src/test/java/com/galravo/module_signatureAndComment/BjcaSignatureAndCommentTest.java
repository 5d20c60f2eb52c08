/*
 * Drives BJCA CA signing and comment copying end to end under Robolectric. Each test installs an
 * insurer config with useInsurer and reads the order's signing positions from the server through
 * SignatureAndCommentImpl. It then hands the DTO to a SignatureAndCommentInitializationDispatcher
 * built from that config's third-party types, and draws and clicks inside the dialog it shows.
 * Outcomes are checked two ways: through the result broadcasts gathered by listen, and through the
 * number of image files the server keeps for ORDER. That count grows across tests, so every test
 * compares against a count taken just before it acts.
 */
package com.galravo.module_signatureAndComment;

import static com.galravo.module_signatureAndComment.SignCommentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galravo.constants.GlobalConfig;
import com.galravo.module_signatureAndComment.bean.GetSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.core.SignatureAndCommentInitializationDispatcher;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * BJCA CA signing (signature kind 11, comment kind 21) for the three insurers whose configs
 * name it, as the recording dispatches it: positions from the server, the AnySign stand-in's
 * handwriting dialog, upload to the server, result by broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BjcaSignatureAndCommentTest {

    private Application app;
    /**
     * The activity the dispatcher shows its dialog over; it is rebuilt for each test.
     */
    private HostActivity host;
    /**
     * Broadcasts caught during this test, in arrival order; a new list per test keeps earlier
     * results out of lastResult.
     */
    private List<Intent> received;

    @BeforeClass
    public static void server() throws Exception {
        // Returns at once if the server is already running, so its store and the images in it
        // carry over between test classes.
        startServer();
    }

    @Before
    public void setUp() {
        app = app();
        // Logs in and saves the token and user in preferences before the host or any service is
        // created.
        logIn(app);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        received = listen(app);
    }

    @Test
    public void avivacofcoSignatureComesBackAndReachesTheServer() throws Exception {
        // With local set to true, only the broadcast result and a growth in stored images are
        // checked.
        signsAndReturns(configs().getAVIVACOFCOGlobalConfig(), true);
    }

    @Test
    public void oldmutualSignatureComesBackAndReachesTheServer() throws Exception {
        signsAndReturns(configs().getOLDMUTUALGlobalConfig(), true);
    }

    /** In a remote recording Manulife also has the server merge the signature into the document. */
    @Test
    public void manulifeSignatureComesBackAndIsMergedByTheServer() throws Exception {
        // The count from before signing is returned so this test can demand exactly two new files
        // rather than just more.
        int before = signsAndReturns(configs().getMANULIFEGlobalConfig(), false);
        // the signature, and the picture placed at the signing positions
        assertEquals(before + 2, storedSignatures());
        // After signing, asks the server for the picture information of the 投保单 document on the
        // order; one merged picture with a URL is expected.
        GetSignaturePictureInformationBean merged = new SignatureAndCommentImpl(app).getSignatureOrCommentPictureInformation(ORDER, "投保单");
        assertEquals(1, merged.getTotal());
        assertNotNull(merged.getUrl());
    }

    @Test
    public void commentCopiedInTheCaDialogComesBackAndReachesTheServer() throws Exception {
        int before = storedSignatures();
        Intent result = copies(configs().getAVIVACOFCOGlobalConfig(), true);
        // Result type 1 marks success (the cancel test expects 2), and signature-and-comment type
        // 2 marks a comment where signsAndReturns expects 1.
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals(2, result.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1));
        assertTrue(inkPixels(BitmapFactory.decodeFile(result.getStringExtra("COMMENT_BITMAP_FILE_PATH"))) > 0);
        // One copied comment adds exactly one stored image.
        assertEquals(before + 1, storedSignatures());
    }

    /** In a remote recording Manulife centres the copied comment on the page: (595 - 300) / 2. */
    @Test
    public void manulifeCommentIsCentredOnThePage() throws Exception {
        Intent result = copies(configs().getMANULIFEGlobalConfig(), false);
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        // The offset comes back as a string, and the half is dropped: 295 / 2 gives 147.
        assertEquals("147", result.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"));
    }

    @Test
    public void cancelledCaDialogReportsTheFailure() throws Exception {
        // The config must be installed before the dispatcher is built, since the dispatcher takes
        // its types from it.
        GlobalConfig config = useInsurer(configs().getOLDMUTUALGlobalConfig());
        int before = storedSignatures();
        // Positions are still fetched so the dialog opens as it would for a real signing; no
        // stroke is drawn before cancelling.
        dispatcher(config).sign(positions(dto(1)));

        // Presses the dialog's 取消 button directly; idling the main looper then delivers the
        // broadcast that the cancel sends.
        button(ShadowDialog.getLatestDialog(), "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = lastResult(received);
        assertEquals(2, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals("签字已取消", result.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT"));
        // An unchanged count shows that a cancelled dialog uploads nothing.
        assertEquals(before, storedSignatures());
    }

    /** Copies a comment in the CA dialog and returns the result it broadcasts. */
    private Intent copies(GlobalConfig insurer, boolean local) throws Exception {
        GlobalConfig config = useInsurer(insurer);
        // dto(2) makes this a comment; positions must be filled in first because they also supply
        // the business id, channel and encryption mode.
        dispatcher(config).copy(positions(dto(2).setLocal(local)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A single zigzag stroke: down at (30,40), moves through (80,90) and (130,40), up at
        // (180,90).
        stroke(pad(dialog), 30, 40, 80, 90, 130, 40, 180, 90);
        button(dialog, "确定").performClick();
        // waitFor idles the main looper in 20 ms steps until a result broadcast appears, failing
        // after 15 s.
        waitFor(() -> lastResult(received) != null);
        return lastResult(received);
    }

    /** Signs in the CA dialog and checks the result; returns the server's stored images before. */
    private int signsAndReturns(GlobalConfig insurer, boolean local) throws Exception {
        GlobalConfig config = useInsurer(insurer);
        int before = storedSignatures();
        SignatureAndCommentDTO dto = positions(dto(1).setLocal(local));
        dispatcher(config).sign(dto);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // sign must have the dialog showing by the time it returns; otherwise the test fails here
        // before any stroke is drawn.
        assertTrue(dialog.isShowing());
        stroke(pad(dialog), 30, 60, 80, 110, 130, 50, 180, 100);
        button(dialog, "确定").performClick();
        waitFor(() -> lastResult(received) != null);

        Intent result = lastResult(received);
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1));
        // The identify number set in dto must come back unchanged in the result.
        assertEquals(dto.getIdentifyNumber(), result.getIntExtra("IDENTIFY_NUMBER", -1));
        Bitmap signature = BitmapFactory.decodeFile(result.getStringExtra("SIGNATURE_BITMAP_FILE_PATH"));
        assertTrue(inkPixels(signature) > 0);
        // The BJCA secret string is read from the same DTO object passed to sign, not from the
        // broadcast.
        assertNotNull(dto.getBjcaSignatureSecretString());
        // Only growth is demanded here, because the Manulife test then checks for exactly two new
        // files.
        assertTrue(storedSignatures() > before);
        return before;
    }

    private SignatureAndCommentInitializationDispatcher dispatcher(GlobalConfig config) {
        // Both kinds are passed, although each test calls only one of sign or copy.
        return new SignatureAndCommentInitializationDispatcher(host, config.getSignatureThirdPartType(), config.getCommentThirdPartType());
    }

    /** The CA positions for the order, as the recording reads them before signing. */
    private SignatureAndCommentDTO positions(SignatureAndCommentDTO dto) {
        SignatureAndCommentImpl service = new SignatureAndCommentImpl(app);
        // A custom input type of 6 in the installed config selects the version-2 position call;
        // otherwise the first version is used.
        if (useManulifePositions()) {
            dto.setGetSignPositionBeanVersion2(service.getSignPositionVersion2(String.valueOf(ORDER)));
            // Business id, channel and encryption mode are copied from whichever bean was read, so
            // the DTO agrees with the positions it carries.
            return dto.setBusinessId(dto.getGetSignPositionBeanVersion2().getBusinessId())
                    .setChannel(dto.getGetSignPositionBeanVersion2().getChannel())
                    .setEncryptionMode(dto.getGetSignPositionBeanVersion2().getEncryptionMode());
        }
        dto.setGetSignPositionBean(service.getSignPosition(String.valueOf(ORDER)));
        return dto.setBusinessId(dto.getGetSignPositionBean().getBusinessId())
                .setChannel(dto.getGetSignPositionBean().getChannel())
                .setEncryptionMode(dto.getGetSignPositionBean().getEncryptionMode());
    }

    private static boolean useManulifePositions() {
        return com.galravo.module_launcher.app.MainApplication.getGlobalConfig().getCustomInputInformationType() == 6;
    }

    /** The dialog's drawing area (the view that is neither text nor button nor layout). */
    private static View pad(Dialog dialog) {
        // Button extends TextView, so buttons fail the TextView test too; the first leaf whose
        // class simple name contains "Pad" wins.
        return find(dialog.getWindow().getDecorView(), v -> !(v instanceof ViewGroup) && !(v instanceof android.widget.TextView)
                && v.getClass().getSimpleName().contains("Pad"));
    }

    private static Button button(Dialog dialog, String text) {
        // Labels are compared exactly; if no button matches, find returns null and the caller's
        // performClick throws a NullPointerException.
        return (Button) find(dialog.getWindow().getDecorView(), v -> v instanceof Button && text.equals(((Button) v).getText().toString()));
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        // Depth-first search that tests a parent before its children, returning the first match in
        // child order.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither this view nor any view below it matches.
        return null;
    }
}
