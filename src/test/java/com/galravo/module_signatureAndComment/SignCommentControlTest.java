/*
 * Runs the in-house signature and comment boards end to end. Each test starts work through
 * SignCommentControl and takes the Intent the host was asked to start. It builds that board
 * activity with Robolectric, and gives the board a bitmap-backed surface when drawing is needed.
 * It then strokes and clicks, and checks the result broadcast and the server's image count for
 * ORDER. The HRHBBX insurer config is installed before the host and control are created, and the
 * surface is removed only after the board has finished.
 */
package com.galravo.module_signatureAndComment;

import static com.galravo.module_signatureAndComment.SignCommentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.module_signatureAndComment.activity.CommentIndependentDevelopmentActivity;
import com.galravo.module_signatureAndComment.activity.SignatureIndependentDevelopmentActivity;
import com.galravo.module_signatureAndComment.core.SignCommentControl;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentCommentBoardView;
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentSignatureBoardView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The in-house handwriting boards as the recording opens them through SignCommentControl
 * (signature kind 12, comment kind 22), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignCommentControlTest {

    private Application app;
    private HostActivity host;
    /**
     * Created with false as its second argument, the one setting every test here uses.
     */
    private SignCommentControl control;
    private List<Intent> received;

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @Before
    public void setUp() throws Exception {
        app = app();
        logIn(app);
        // Installed before the host and control exist, so nothing built afterwards sees a
        // different insurer.
        useInsurer(configs().getHRHBBXGlobalConfig());
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        control = new SignCommentControl(host, false);
        received = listen(app);
    }

    @Test
    public void signatureDrawnOnTheBoardComesBackAndReachesTheServer() throws Exception {
        int before = storedSignatures();
        SignatureAndCommentDTO dto = dto(1);
        // The control only asks the host to start the board; open turns that request into a
        // running activity.
        control.startIndependentSignComment(dto);
        SignatureIndependentDevelopmentActivity board = open(SignatureIndependentDevelopmentActivity.class);
        IndependentDevelopmentSignatureBoardView pad = board.findViewById(R.id.idsbv_root);
        // The board view is also its own SurfaceHolder.Callback, so it is passed as both
        // arguments.
        giveSurface(pad, pad);

        // One five-point stroke across the board.
        stroke(pad, 40, 60, 90, 110, 140, 70, 190, 120, 240, 80);
        board.findViewById(R.id.btn_confirm).performClick();
        // The result is read right after the board finishes, so this test relies on the broadcast
        // being sent no later than finishing.
        waitFor(board::isFinishing);
        // Tells the board its surface is gone once the activity has finished.
        removeSurface(pad, pad);

        Intent result = lastResult(received);
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1));
        assertEquals(dto.getIdentifyNumber(), result.getIntExtra("IDENTIFY_NUMBER", -1));
        Bitmap signature = BitmapFactory.decodeFile(result.getStringExtra("SIGNATURE_BITMAP_FILE_PATH"));
        assertTrue(inkPixels(signature) > 0);
        assertEquals(before + 1, storedSignatures());
    }

    /**
     * The risk prompt is copied character by character: a lifted pen hands the character in after a
     * second, 下一个 hands it in at once, and 下一个 on an empty board is refused until every
     * character is written; the copy then comes back and reaches the server.
     */
    @Test
    public void commentIsRefusedUntilEveryCharacterIsCopiedThenComesBack() throws Exception {
        int before = storedSignatures();
        // The risk prompt has three characters, so three must be written before the button reads
        // 完成.
        SignatureAndCommentDTO dto = dto(2).setSignatureRiskPrompt("已阅读");
        control.startIndependentSignComment(dto);
        CommentIndependentDevelopmentActivity board = open(CommentIndependentDevelopmentActivity.class);
        IndependentDevelopmentCommentBoardView pad = board.findViewById(R.id.idcbv_root);
        TextView single = board.findViewById(R.id.tv_single_comment);
        giveSurface(pad, pad);

        assertEquals("已", single.getText().toString());
        // Writes the first character; advancing the main looper by 1100 ms gets past the
        // one-second delay, and the board moves on to the second character.
        stroke(pad, 60, 60, 120, 60, 90, 30, 90, 140);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("阅", single.getText().toString());

        // The board is empty for the current character, so the click is refused with a toast and
        // the prompt does not move.
        board.findViewById(R.id.btn_next).performClick();
        assertEquals("请您将确认信息输入完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("阅", single.getText().toString());

        // This stroke fills in 阅 and the next click hands it in at once; the stroke after fills in
        // 读.
        stroke(pad, 50, 50, 150, 50, 150, 150, 50, 150);
        board.findViewById(R.id.btn_next).performClick();
        stroke(pad, 40, 100, 160, 100, 100, 40, 100, 160);
        board.findViewById(R.id.btn_next).performClick();
        Button next = board.findViewById(R.id.btn_next);
        assertEquals("完成", next.getText().toString());
        // Nothing is broadcast or stored until 完成 is pressed.
        assertNull(lastResult(received));
        assertEquals(before, storedSignatures());

        next.performClick();
        waitFor(board::isFinishing);
        removeSurface(pad, pad);

        Intent result = lastResult(received);
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals(2, result.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1));
        Bitmap copy = BitmapFactory.decodeFile(result.getStringExtra("COMMENT_BITMAP_FILE_PATH"));
        // The copied comment image is exactly 300 pixels wide.
        assertEquals(300, copy.getWidth());
        assertTrue(inkPixels(copy) > 0);
        assertEquals(before + 1, storedSignatures());
    }

    @Test
    public void cancelledSigningReportsTheFailure() throws Exception {
        int before = storedSignatures();
        control.startIndependentSignComment(dto(1));
        // No surface is given, since nothing is drawn before cancelling.
        SignatureIndependentDevelopmentActivity board = open(SignatureIndependentDevelopmentActivity.class);

        // The back arrow cancels without a confirm; idling then delivers the failure broadcast.
        board.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(board.isFinishing());
        Intent result = lastResult(received);
        assertEquals(2, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals("签字已取消", result.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT"));
        assertEquals(before, storedSignatures());
    }

    private <T extends android.app.Activity> T open(Class<T> type) {
        // getNextStartedActivity consumes the recorded Intent, so each call to open reads the next
        // activity the host started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the board with that same Intent hands it the extras the control put on it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
