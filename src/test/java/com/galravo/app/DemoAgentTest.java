package com.galravo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galravo.stubserver.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;

/** Tests that begin with the stand-in server started (before MainApplication reads its URL) and the demo agent logged in as the login screen leaves it. */
public abstract class DemoAgentTest {

    protected static final String AGENT = "800001";

    /** The session's token. */
    protected String token;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        token = TestDevice.logIn(TestDevice.prepare(), AGENT, "Demo@2468").getToken();
        // A phone has been on for a while: taps are not taken for the double taps the app ignores.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
