/*
 * Drives Manager through Utils.initAd against a local HttpServer, and checks that a served config
 * reaches Constants and that failures leave the local config alone. serve points the CONFIG_URL
 * meta-data at the server, and request blocks on a latch until either callback runs.
 */
package com.norbefen.fashiondesignes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    private HttpServer server;
    /**
     * Written by the listener on the pool thread. The test reads them only after the latch's
     * await, which makes those writes visible.
     */
    private boolean succeeded;
    private int errorCode;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(final int status, final String body) throws Exception {
        // Port 0 lets the system pick a free port. The real port is then read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length, so the client reads the whole
            // body.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        TestSupport.metaData("CONFIG_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json");
    }

    private void request() throws Exception {
        final CountDownLatch answered = new CountDownLatch(1);
        Utils.initAd(TestSupport.app(), new Utils.OninitListener() {
            @Override
            public void onSuccess() {
                succeeded = true;
                answered.countDown();
            }

            @Override
            public void onError(int code, String msg) {
                errorCode = code;
                answered.countDown();
            }
        });
        // Fails the test if neither callback runs within 10 s.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void servedConfigIsAppliedBeforeTheSplashAdIsChosen() throws Exception {
        // Type 6 makes the splash order a CSJ splash with a GDT backup, so the served
        // CSJ_SPLASH_ID must be the one shown. showExitDialog false has to survive the init call
        // inside apply.
        serve(200, "{\"AD_SHOW_TYPE\": \"6\", \"CSJ_SPLASH_ID\": \"remote-splash\", \"startTime\": 3000,"
                + " \"showExitDialog\": false}");
        TestSupport.skipPrivacyDialog();
        TestSupport.grantPermissions();
        Robolectric.buildActivity(SplashActivity.class).setup();

        TestSupport.waitFor(() -> TestSupport.logged("CSJ", "TTSplashAd show remote-splash") == 1, 10000);
        assertEquals(0, TestSupport.logged("GDT", "SplashAD show"));
        assertTrue(Constants.hasGetParams);
        assertEquals(3000, Utils.getConstants().getStartTime());
        assertFalse(Utils.getConstants().isShowExitDialog());
        // The config has no GDT_SPLASH_ID, so the local value is kept.
        assertEquals("YOUR_GDT_SPLASH_ID", Utils.getConstants().getGDT_SPLASH_ID());
    }

    @Test
    public void unreachableServerKeepsTheLocalConfig() throws Exception {
        int port;
        // The socket is opened and closed only to find a free port. Nothing listens there, so the
        // connection is refused and the error code stays -1.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TestSupport.metaData("CONFIG_URL", "http://127.0.0.1:" + port + "/config.json");
        request();

        assertFalse(succeeded);
        assertEquals(-1, errorCode);
        // The splash order is still the GDT one from type 5, because nothing was applied.
        assertEquals(Constants.AdOrder.AD_PROVIDER_GDT, Constants.splashAdOrder.getAd_provider());
        assertEquals("YOUR_GDT_SPLASH_ID", Utils.getConstants().getGDT_SPLASH_ID());
    }

    @Test
    public void errorStatusOrBadBodyKeepsTheLocalConfig() throws Exception {
        serve(500, "{\"GDT_SPLASH_ID\": \"remote-splash\"}");
        request();
        assertFalse(succeeded);
        assertEquals(500, errorCode);

        // Stops the first server before serve replaces the field with a second one.
        tearDown();
        // Status 200 with an HTML body passes the status check but fails JSON parsing, so the code
        // is -1.
        serve(200, "<html>GDT_SPLASH_ID</html>");
        request();
        assertFalse(succeeded);
        assertEquals(-1, errorCode);
        assertEquals("YOUR_GDT_SPLASH_ID", Utils.getConstants().getGDT_SPLASH_ID());
    }
}
