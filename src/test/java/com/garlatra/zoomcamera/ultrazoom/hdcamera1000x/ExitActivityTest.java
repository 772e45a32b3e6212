/*
 * Robolectric tests of the exit screen that SlashActivity's Back press opens, fed by a loopback
 * HTTP server. Before each test the server's base URL is DES-encrypted, Base64-encoded and
 * installed as MyViews1.encodedPayload, so the screen's list fetch goes to that server. After each
 * test the server stops and the saved payload is restored. serveApps publishes a JSON list and an
 * icon, openExit waits for the list to load, and layOut makes the rows exist as child views.
 */
package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarebex.cam.function1.activity.MyViews1;
import com.drarebex.cam.function1.activity.SlashActivity;
import com.drarebex.cam.function1.activity.SlashActivityTest;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * Captured once when the class loads, so stopServer can put the real payload back and later
     * tests never see a test server's address.
     */
    private static final String PAYLOAD = MyViews1.encodedPayload;
    private HttpServer server;
    private String base;

    /** Starts a loopback server and points the exit list at it, encrypted as decrypt expects. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default, so
        // parallel runs do not clash.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        Cipher cipher = Cipher.getInstance("DES");
        // The cipher and key here must match what the screen's decrypt uses, or it cannot recover
        // the base URL and no list loads.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes("UTF8"))));
        MyViews1.encodedPayload = Base64.encodeToString(cipher.doFinal(base.getBytes("UTF8")), Base64.DEFAULT);
    }

    @After
    public void stopServer() {
        server.stop(0);
        MyViews1.encodedPayload = PAYLOAD;
    }

    /**
     * Sends a 200 with the body's exact length; closing the stream ends the exchange. HttpServer
     * accepts each path only once per server.
     */
    private void serve(String path, final byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Each link becomes one entry named "App n", all sharing one 8x8 PNG icon; two links give
     * {"Applications":[{...App 0...},{...App 1...}]}.
     */
    private void serveApps(String... links) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        serve("/icon.png", png.toByteArray());
        StringBuilder json = new StringBuilder("{\"Applications\":[");
        for (int n = 0; n < links.length; n++) {
            // Only the first entry gets no leading comma, which keeps the array valid JSON.
            json.append(n == 0 ? "" : ",").append("{\"Icon1\":\"").append(base).append("icon.png\",\"Name1\":\"App ")
                    .append(n).append("\",\"PkgName1\":\"").append(links[n]).append("\"}");
        }
        serve("/ads/adsfile.json", json.append("]}").toString().getBytes("UTF-8"));
    }

    /** Opens the exit screen as home's Back does online, and waits for the list task to finish. */
    private ExitActivity openExit(boolean online) throws Exception {
        // Home is opened online so that its Back press starts the exit screen; the requested state
        // is set before the exit screen is built, so its own check sees it.
        SlashActivityTest.setOnline(true);
        SlashActivity home = Robolectric.buildActivity(SlashActivity.class).setup().get();
        home.onBackPressed();
        SlashActivityTest.setOnline(online);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Polls up to 500 times at 20 ms (about 10 s), running posted results each time; offline
        // it skips the wait because no fetch starts.
        for (int wait = 0; online && exit.appsAdapter == null && wait < 500; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layOut(exit);
        return exit;
    }

    /**
     * The list is measured and laid out at a fixed 1080x400 so its rows exist as child views that
     * the tests can count and click.
     */
    private static void layOut(ExitActivity exit) {
        exit.appsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        exit.appsList.layout(0, 0, 1080, 400);
    }

    /**
     * Reads row n's visible title; a row index past the laid-out rows fails with a null child.
     */
    private static String title(ExitActivity exit, int n) {
        return ((TextView) exit.appsList.getChildAt(n).findViewById(R.id.exitAdsitem2)).getText().toString();
    }

    @Test
    public void exitScreenListsAppsAndItsButtonsWork() throws Exception {
        serveApps("market://details?id=app0", "market://details?id=app1", "market://details?id=app2", "market://details?id=app3", "market://details?id=app4");
        ExitActivity exit = openExit(true);

        assertEquals(5, exit.appsList.getChildCount());
        assertEquals("App 0", title(exit, 0));
        assertEquals("App 1", title(exit, 1));
        // Only the first two rows must keep their order; the other three are compared as a set, so
        // any order of them passes.
        List<String> rest = new ArrayList<>();
        for (int n = 2; n < 5; n++) {
            rest.add(title(exit, n));
        }
        assertEquals(new HashSet<>(Arrays.asList("App 2", "App 3", "App 4")), new HashSet<>(rest));
        ImageView icon = exit.appsList.getChildAt(0).findViewById(R.id.imgIco1s);
        // The icon arrives after the list, so the test polls again (up to about 10 s) before
        // checking it.
        for (int wait = 0; icon.getDrawable() == null && wait < 500; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(icon.getDrawable());

        // A market link is started exactly as served.
        exit.appsList.getChildAt(1).performClick();
        assertEquals(Uri.parse("market://details?id=app1"), shadowOf(exit).getNextStartedActivity().getData());

        exit.rateButton.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Close finishes the screen; the home button must still start SlashActivity with all three
        // task-clearing flags, and the mask lets other flags be set too.
        exit.closeButton.performClick();
        assertTrue(exit.isFinishing());
        exit.slashButton.performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(SlashActivity.class.getName(), home.getComponent().getClassName());
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(clear, home.getFlags() & clear);
    }

    @Test
    public void offlineOrFailedFetchLeavesTheListEmpty() throws Exception {
        ExitActivity offline = openExit(false);
        assertNull(offline.appsAdapter);
        assertEquals(0, offline.appsList.getChildCount());

        // No context is registered, so the server answers 404; the fetch fails and leaves an
        // adapter with no items rather than none.
        ExitActivity failed = openExit(true);
        assertEquals(0, failed.appsAdapter.getItemCount());
        assertEquals(0, failed.appsList.getChildCount());
    }

    @Test
    public void linkNothingHandlesOpensTheStorePage() throws Exception {
        // Plain package names are served instead of market links.
        serveApps("com.example.first", "com.example.second");
        ExitActivity exit = openExit(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.second"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, browser);
        // With checkActivities on, starting an intent that no activity resolves throws; only the
        // registered browser handles the store URL, so the click must end at the store page for
        // that package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        exit.appsList.getChildAt(1).performClick();
        assertEquals(store.getData(), shadowOf(exit).getNextStartedActivity().getData());
    }
}
