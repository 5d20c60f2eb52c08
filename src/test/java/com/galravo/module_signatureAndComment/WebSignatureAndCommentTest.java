/*
 * Robolectric tests that drive each web-signing path to its result. A signing start goes through
 * the dispatcher or SignCommentControl, and the next activity the host starts is built as the web
 * view screen. The test checks the URL that screen loaded, then calls the page's JavaScript bridge
 * by reflection as the page script would. It then checks the result intent that listen collected
 * and, where the kind uploads, the server's stored-signature count. The app, host and received
 * list are rebuilt for each test, while the server is started once for the class.
 */
package com.galravo.module_signatureAndComment;

import static com.galravo.module_signatureAndComment.SignCommentTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_recording.module_remote.helper.InitSignHelper;
import com.galravo.module_recording.module_remote.listener.IInitSignListener;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.core.SignCommentControl;
import com.galravo.module_signatureAndComment.core.SignatureAndCommentInitializationDispatcher;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Signing in web pages (X5 WebView): the in-house H5 page (kinds 16/25), YiGao (14/23), the
 * cfca page SignCommentControl opens for the local recording, and FDD (13). The page's script is
 * not run here: the test calls the bridge the page calls when the signer submits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebSignatureAndCommentTest {

    private Application app;
    private HostActivity host;
    /**
     * Intents gathered by the listener registered in setUp; lastResult reads the newest of them.
     */
    private List<Intent> received;

    @BeforeClass
    public static void server() throws Exception {
        // One server serves every test in the class, so its store keeps earlier uploads;
        // signsInPage compares counts instead of expecting absolute values.
        startServer();
    }

    @Before
    public void setUp() {
        app = app();
        logIn(app);
        // setup() brings the host to resumed, and its shadow records the activities the code under
        // test starts, which open() later takes off the queue.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Registered after logging in, so each test's list starts empty for its own broadcasts.
        received = listen(app);
    }

    @Test
    public void inHouseH5SignatureComesBackAndReachesTheServer() throws Exception {
        GlobalConfig config = pagesAnswer(configs().getLianLifeGlobalConfig());
        SignatureAndCommentDTO dto = dto(1);
        // true means this kind uploads an image, so the stored count must rise by one; both URL
        // fragments must appear in the loaded address.
        signsInPage(dto, () -> dispatcher(config).sign(dto), true, "http://127.0.0.1", "scene=situSign");
    }

    @Test
    public void inHouseH5CommentComesBackAndReachesTheServer() throws Exception {
        GlobalConfig config = pagesAnswer(configs().getLianLifeGlobalConfig());
        SignatureAndCommentDTO dto = dto(2);
        signsInPage(dto, () -> dispatcher(config).copy(dto), true, "http://127.0.0.1", "scene=situCopy", "lineCount=");
    }

    @Test
    public void yiGaoSignatureComesBack() throws Exception {
        GlobalConfig config = pagesAnswer(configs().getMINSHENGLIFEGlobalConfig());
        SignatureAndCommentDTO dto = dto(1);
        // false: the YiGao signature returns by broadcast but leaves the server's count unchanged.
        signsInPage(dto, () -> dispatcher(config).sign(dto), false, "#/sign/yigao");
    }

    @Test
    public void yiGaoCommentComesBackAndReachesTheServer() throws Exception {
        GlobalConfig config = pagesAnswer(configs().getMINSHENGLIFEGlobalConfig());
        SignatureAndCommentDTO dto = dto(2);
        signsInPage(dto, () -> dispatcher(config).copy(dto), true, "#/copy/situ");
    }

    /** The local recording's signing: SignCommentControl with the URL the server gives at initSign. */
    @Test
    public void cfcaPageFromSignCommentControlComesBackAndReachesTheServer() throws Exception {
        pagesAnswer(configs().getSinoSigGlobalConfig());
        SignCommentControl control = new SignCommentControl(host, false);
        // A one-element array lets the anonymous listener set a flag that the lambda below can
        // read.
        boolean[] initialised = {false};
        control.initSign(new Order().setOrderRecordId(ORDER), new Video(), InitSignHelper.config(host).addListener(new IInitSignListener() {
            @Override
            public void onSuccess() {
                initialised[0] = true;
            }

            @Override
            public void onLoginTimeout() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(long code, String msg) {
            }
        }));
        // the recording signs minutes after initSign; here the page's address is awaited
        Field signUrl = SignCommentControl.class.getDeclaredField("mSignUrl");
        // mSignUrl is private, so it is read reflectively to know when initSign has stored the
        // server's page address.
        signUrl.setAccessible(true);
        // Signing starts only after both the success callback has fired and the address field is
        // non-null.
        waitFor(() -> initialised[0] && get(signUrl, control) != null);
        SignatureAndCommentDTO dto = dto(1);
        signsInPage(dto, () -> control.startSignComment(dto), true, "http://127.0.0.1", "scene=cfcaSign");
    }

    @Test
    public void fddPageReportsTheSignature() throws Exception {
        GlobalConfig config = useInsurer(configs().getERGOLIFEGlobalConfig());
        SignatureAndCommentDTO dto = dto(1);
        // The destination URL comes from the FDD signature-information request made with role and
        // the code P3001, so the page opened is the one the server returned.
        dto.setDestinationUrl(new SignatureAndCommentImpl(app).getFDDSignatureInformation(String.valueOf(ORDER),
                dto.getSignatureObject(), String.valueOf(dto.getUserRole()), "P3001").getUrl());
        dispatcher(config).sign(dto);
        WebView page = page(open());

        // The FDD page uses a different bridge object and method, with an empty JSON argument;
        // only the result type is checked, not an image or the server store.
        call(page, "AndroidSignatureCallBack", "onSignatureSucceeded", "{}");
        waitFor(() -> lastResult(received) != null);

        assertEquals(1, lastResult(received).getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
    }

    /**
     * Opens the page, checks where it points, submits a drawn signature through the page's bridge
     * and checks it comes back by broadcast (and is stored by the server where the kind uploads
     * an image).
     */
    private void signsInPage(SignatureAndCommentDTO dto, Runnable start, boolean stored, String... urlParts) throws Exception {
        // Baseline taken before starting, because uploads from earlier tests remain on the shared
        // server.
        int before = storedSignatures();
        start.run();
        // peek leaves the intent queued, so open() can still take it with getNextStartedActivity.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        ThirdPartWebViewShowSignatureAndCommentActivity screen = open();
        WebView page = page(screen);
        String url = shadowOf(page).getLastLoadedUrl();
        for (String part : urlParts) {
            assertTrue(url, url.contains(part));
        }

        // The data field is itself a serialized JSON string nested inside the outer object,
        // carrying the order id.
        JSONObject submitted = new JSONObject().put("base64", drawnPng()).put("data", "{\"orderId\":\"" + ORDER + "\"}");
        call(page, "messageHandlers", "onSignatureSuccess", submitted.toString());
        // The screen finishing marks that it has handled the submission and sent its result.
        waitFor(screen::isFinishing);

        Intent result = lastResult(received);
        assertEquals(1, result.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1));
        assertEquals(dto.getSignatureType(), result.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1));
        // Type 1 reads the signature path extra and any other type reads the comment path extra.
        String path = result.getStringExtra(dto.getSignatureType() == 1 ? "SIGNATURE_BITMAP_FILE_PATH" : "COMMENT_BITMAP_FILE_PATH");
        // The saved file must decode to a bitmap with drawn pixels, not an empty image.
        assertTrue(inkPixels(BitmapFactory.decodeFile(path)) > 0);
        // For example, with 3 stored before, a storing kind expects 4 and a non-storing kind
        // expects 3.
        assertEquals(before + (stored ? 1 : 0), storedSignatures());
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            // The checked exception is rethrown unchecked so get can be called inside the waitFor
            // lambda.
            throw new AssertionError(e);
        }
    }

    /** The insurer's config, with its pages answering through messageHandlers. */
    private static GlobalConfig pagesAnswer(GlobalConfig config) throws Exception {
        // Type 1 is set before useInsurer so the applied config has pages answering through
        // messageHandlers.
        config.setRemoteSignatureCommentType(1);
        return useInsurer(config);
    }

    private SignatureAndCommentInitializationDispatcher dispatcher(GlobalConfig config) {
        // The dispatcher receives the config's separate third-party types for signature and
        // comment.
        return new SignatureAndCommentInitializationDispatcher(host, config.getSignatureThirdPartType(), config.getCommentThirdPartType());
    }

    private ThirdPartWebViewShowSignatureAndCommentActivity open() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // getNextStartedActivity removes the intent, so a second open() in the same test would
        // find the following one.
        assertEquals(ThirdPartWebViewShowSignatureAndCommentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ThirdPartWebViewShowSignatureAndCommentActivity.class, intent).setup().get();
    }

    /** The platform web view inside the X5 one (X5's own core is not installed here). */
    private static WebView page(android.app.Activity screen) {
        WebView found = find(screen.getWindow().getDecorView());
        assertNotNull(found);
        return found;
    }

    /**
     * Depth-first search in child order; the first WebView found wins, and null means the tree has
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's script does: calls a method of an object the app put on window. */
    private static void call(WebView page, String object, String method, String argument) throws Exception {
        // Looks up the interface object registered under this window name; the name is the failure
        // message if it is absent.
        Object bridge = shadowOf(page).getJavascriptInterface(object);
        assertNotNull(object, bridge);
        // getMethod finds only public methods that take a single String.
        Method m = bridge.getClass().getMethod(method, String.class);
        // Needed when the bridge's class is not public, since reflective calls to its public
        // methods would otherwise be refused.
        m.setAccessible(true);
        m.invoke(bridge, argument);
    }

    /** A signature as the page's canvas exports it: PNG in Base64 without the data: prefix. */
    private static String drawnPng() {
        // A 240 by 120 transparent bitmap with one black 6-pixel stroke, so inkPixels later finds
        // drawn pixels.
        Bitmap bitmap = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
        Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pen.setColor(Color.BLACK);
        pen.setStrokeWidth(6);
        new Canvas(bitmap).drawLine(20, 90, 220, 30, pen);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text free of line breaks, matching a canvas export placed in a
        // JSON string.
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
