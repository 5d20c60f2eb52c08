/*
 * Static helpers shared by both signing test classes. startServer runs one StubServer per JVM over
 * a temporary store. logIn, useInsurer and dto prepare a signed-in salesperson, an insurer and a
 * signer. listen and lastResult capture the result broadcasts, while stroke, giveSurface and
 * removeSurface replay a finger on the boards. inkPixels and storedSignatures measure what came
 * out. The expected order is server first, then logIn, then useInsurer, and only after that the
 * host and anything else that reads the config.
 */
package com.galravo.module_signatureAndComment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_launcher.app.ConfigJsonModel;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.result.LoginResult;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the signing tests share: a stand-in server of their own (its files kept in a folder the tests
 * read), a logged-in salesperson, the insurer's configuration, a host screen like the recording's,
 * the result broadcasts as the recording registers for them, and a finger on the handwriting boards.
 */
final class SignCommentTestSupport {

    /**
     * The only action lastResult looks for.
     */
    static final String RESULT = "com.galravo.gdym.action.signature.and.comment.result";
    /**
     * Loading and exit broadcasts are recorded too, but lastResult skips them.
     */
    static final String LOADING = "com.galravo.gdym.action.show.loading.dialog";
    static final String EXIT = "com.galravo.gdym.action.signature.fail.exit";
    /**
     * Passed to registerReceiver as the required permission, so only senders holding it reach the
     * listener.
     */
    static final String PERMISSION = "com.galravo.gdym.limited.broadcast.receiver.permission";
    /**
     * The order id used by every DTO, position query and store count.
     */
    static final long ORDER = 1001;

    /**
     * Set once and never cleared; its being non-null is what makes later startServer calls return
     * early.
     */
    static File serverStore;

    private SignCommentTestSupport() {
    }

    static void startServer() throws Exception {
        if (serverStore != null) {
            return;
        }
        serverStore = Files.createTempDirectory("sign-server").toFile();
        // The store path is published only around the create call, and the finally block clears it
        // even if create throws.
        System.setProperty(StubServer.STORE_PROPERTY, serverStore.getPath());
        try {
            // The base URL stays in a system property for the rest of the run.
            System.setProperty(StubServer.URL_PROPERTY, StubServer.create(0).baseUrl());
        } finally {
            System.clearProperty(StubServer.STORE_PROPERTY);
        }
    }

    static void logIn(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a5b6c7d");
        LoginResult login = new LoginServiceImpl(app).login("800001", "Demo@2468", "");
        // Any login code other than 0 fails the setup of the test.
        assertEquals(0, login.getCode());
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        sp.setToken(login.getToken());
        sp.setUsr("800001");
    }

    /** The insurer's configuration, as MainApplication builds it for the chosen insurer. */
    static GlobalConfig useInsurer(GlobalConfig config) throws Exception {
        // The private static field is set by reflection, with null as the target object because it
        // is static.
        Field field = MainApplication.class.getDeclaredField("globalConfig");
        field.setAccessible(true);
        field.set(null, config);
        return config;
    }

    static ConfigJsonModel configs() {
        return new ConfigJsonModel();
    }

    /** Signature images the server stored for the order. */
    static int storedSignatures() {
        // Counts the files in files/signs/<ORDER> under the store; a missing folder counts as 0,
        // as before the first upload.
        File[] files = new File(serverStore, "files/signs/" + ORDER).listFiles();
        return files == null ? 0 : files.length;
    }

    /** A signer on the order: its applicant, with the recording's temporary files. */
    static SignatureAndCommentDTO dto(int signatureType) throws Exception {
        // Each DTO gets a new temp folder, so temporary image paths do not clash between tests.
        File dir = Files.createTempDirectory("sign-dto").toFile();
        return new SignatureAndCommentDTO()
                .setFaceHash("")
                .setLocal(true)
                .setOrderRecordId(ORDER)
                .setFullName("孙丽")
                .setCustomerName("孙丽")
                .setIdCardNum("310110199211031547")
                .setIdCardType(0)
                .setUserRole(2)
                .setIdentifyNumber(2)
                .setSignatureObject(1)
                .setSignatureType(signatureType)
                .setSignaturePrompt("孙丽")
                .setSignatureRiskPrompt("本人已阅读")
                .setOriginFileName("投保单")
                .setRelativeFileName("投保单.pdf")
                .setPolicyNumber("TB2024000003")
                .setSystemSource("0")
                .setSignNum(1)
                .setSignatureTemporaryFilePath(new File(dir, "2remoteSignatureTemporaryBitmap.png").getPath())
                .setCommentTemporaryFilePath(new File(dir, "2remoteCommentTemporaryBitmap.png").getPath());
    }

    /** The result broadcasts, received as the recording screen registers for them. */
    static List<Intent> listen(Context context) {
        List<Intent> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(RESULT);
        filter.addAction(LOADING);
        filter.addAction(EXIT);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, filter, PERMISSION, null, Context.RECEIVER_NOT_EXPORTED);
        return received;
    }

    static Intent lastResult(List<Intent> received) {
        // Scans from the end so the newest result wins; returns null when there is none.
        for (int i = received.size() - 1; i >= 0; i--) {
            if (RESULT.equals(received.get(i).getAction())) {
                return received.get(i);
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 15 s of wall-clock time from the first check.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass runs the work posted to the main looper, then sleeps 20 ms so background
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The handwriting boards draw on their surface from a thread of their own; Robolectric's
     * surface gives no canvas, so the board gets a surface backed by a bitmap of its size.
     */
    static void giveSurface(View board, SurfaceHolder.Callback callback) {
        // A new bitmap the size of the board is made on each call; if the board has not been laid
        // out, it falls back to 1×1.
        callback.surfaceCreated(new BitmapSurface(board.getWidth(), board.getHeight()));
    }

    static void removeSurface(View board, SurfaceHolder.Callback callback) {
        callback.surfaceDestroyed(new BitmapSurface(board.getWidth(), board.getHeight()));
    }

    /** One stroke of the finger through the points (x, y pairs in the view). */
    static void stroke(View view, float... xy) throws InterruptedException {
        touch(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        // the board's draw thread measures the surface once the pen is down
        Thread.sleep(150);
        // Every later pair is a move, 30 ms apart; for example stroke(v, 30,40, 80,90) gives down
        // at (30,40), a move to (80,90) and up at (80,90); at least one pair is needed.
        for (int i = 2; i < xy.length; i += 2) {
            touch(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
            Thread.sleep(30);
        }
        // Up repeats the last point, so a one-pair stroke is a tap.
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with metaState 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled only after dispatchTouchEvent has returned.
        event.recycle();
    }

    /** Pixels that are neither transparent nor the board's grey: ink. */
    static int inkPixels(Bitmap bitmap) {
        int ink = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Counts a pixel when alpha is above 0x80 and the blue byte is below 0x80: opaque
                // black 0xFF000000 counts, while light grey 0xFFE0E0E0 (blue 0xE0) and anything
                // transparent do not.
                if ((p >>> 24) > 0x80 && (p & 0xFF) < 0x80) {
                    ink++;
                }
            }
        }
        return ink;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen the recording runs signing from. */
    public static class HostActivity extends NorvaRenActivity {
        @Override
        protected int getLayoutResId() {
            // A stock platform layout, so the host needs no layout of its own.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData3() {
        }
    }

    /**
     * A minimal SurfaceHolder in which every lockCanvas draws into the one bitmap, and the
     * posting, callback and sizing calls do nothing.
     */
    private static final class BitmapSurface implements SurfaceHolder {
        private final Bitmap bitmap;

        BitmapSurface(int width, int height) {
            // Sizes below 1 are raised to 1, because Bitmap.createBitmap rejects a zero width or
            // height.
            bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas() {
            // Each lock wraps the same bitmap in a new Canvas, so drawing builds up across frames.
            return new Canvas(bitmap);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored, and the whole bitmap is drawable.
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Rect getSurfaceFrame() {
            // The frame reported is exactly the bitmap's size.
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
