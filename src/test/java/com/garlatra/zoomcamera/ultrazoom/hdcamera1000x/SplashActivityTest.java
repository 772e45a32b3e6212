/*
 * Robolectric tests of the launch screen that control whether the network is validated, start it
 * from the manifest's launcher intent and advance the main looper clock. They check countdown
 * progress, when the interstitial FullScreenAd is requested and shown, one consent refresh, and
 * the handoff to PermissionActivity. Two shadows count receiver deliveries and consent refreshes.
 * setUp clears the static AdsManager.instance and the refresh count, and tearDown resets
 * FullScreenAd.serve, which tests set to true to make ad loads succeed.
 */
package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.drarebex.cam.function1.activity.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

import ads.FullScreenAd;
import minenor.ConsentRefreshListener;

/**
 * Both counting shadows apply to every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SplashActivityTest.CountingReceiver.class, SplashActivityTest.CountingRefresh.class})
public class SplashActivityTest {
    /** Counts what reaches each UpdateDataReceiver. */
    @Implements(UpdateDataReceiver.class)
    public static class CountingReceiver {
        /**
         * One shadow exists per receiver object, so this counts deliveries to one activity's
         * receiver only.
         */
        public int received;

        @Implementation
        protected void onReceive(Context context, Intent intent) {
            // Replaces the real onReceive, so the receiver's own work never runs here.
            received++;
        }
    }

    /** Counts the ends of the consent gathering, then runs the real refreshConsentState. */
    @Implements(ConsentRefreshListener.class)
    public static class CountingRefresh {
        /**
         * Static so the test can read it without reaching the listener; setUp resets it to 0.
         */
        public static int refreshed;
        @RealObject
        private ConsentRefreshListener real;

        @Implementation
        protected void refreshConsentState() {
            refreshed++;
            // Through the reflector, @Direct calls the original method; a plain call would
            // re-enter this shadow and recurse.
            reflector(Refresh.class, real).refreshConsentState();
        }

        @ForType(ConsentRefreshListener.class)
        interface Refresh {
            @Direct
            void refreshConsentState();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the static instance so each test starts without one left by an earlier test.
        AdsManager.instance = null;
        CountingRefresh.refreshed = 0;
    }

    @After
    public void tearDown() {
        FullScreenAd.serve = false;
    }

    // Without VALIDATED the active network has capabilities but counts as offline.
    private void online(boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private void idle(long millis) {
        // Advances the looper's clock by that much and runs every task due in that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int received(SplashActivity splash) {
        return ((CountingReceiver) Shadow.extract(splash.updateReceiver)).received;
    }

    private void referrer() {
        // idle(0) runs the broadcast delivery before the count is read.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        app.sendBroadcast(intent);
        idle(0);
    }

    /** Launches the way the launcher does: the manifest's MAIN/LAUNCHER activity. */
    private ActivityController<SplashActivity> launch() {
        // Fails at once if the manifest's launcher is not SplashActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    @Test
    public void launchOnlineShowsAdsThenOpensPermissions() throws Exception {
        online(true);
        SplashActivity splash = launch().get();
        referrer();
        assertEquals(1, received(splash));
        // After 1 s with loads failing there is no ad yet, but the bar has passed 10 and the start
        // text is still hidden.
        idle(1000);
        assertNull(splash.interstitialAd);
        assertTrue(splash.progressBar.getProgress() > 10);
        assertEquals(View.GONE, splash.startText.getVisibility());
        // The first load failed; the retry at the end of the countdown gets one.
        FullScreenAd.serve = true;
        // By 5 s the countdown has ended, the start text replaces the progress layout, and the
        // retry has loaded an ad.
        idle(4000);
        assertEquals(View.GONE, splash.startLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.startText.getVisibility());
        FullScreenAd ad = splash.interstitialAd;
        assertNotNull(ad);
        // The consent update runs off the main thread and ends in refreshConsentState.
        for (int i = 0; i < 200 && CountingRefresh.refreshed == 0; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(1, CountingRefresh.refreshed);

        // The next screen starts between 1 s and 2.5 s after the tap: absent at 1 s, present once
        // the dialog has closed.
        splash.startText.performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Showing Ads...", shadowOf(dialog).getMessage().toString());
        idle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1500);
        assertFalse(dialog.isShowing());
        assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(ad.shown);
        assertNull(splash.interstitialAd);
    }

    @Test
    public void offlineStartOpensPermissionsAtOnce() {
        online(false);
        FullScreenAd.serve = true;
        SplashActivity splash = launch().get();
        idle(1000);
        // The interstitial is asked for at once, not only when the countdown ends.
        assertNotNull(splash.interstitialAd);
        idle(4000);
        splash.startText.performClick();
        // Offline, the tap shows no ad dialog and goes straight to permissions with the
        // task-clearing flags.
        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(clear, next.getFlags() & clear);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void receiverUnregisteredAfterPause() {
        ActivityController<SplashActivity> controller = launch();
        controller.pause();
        // This broadcast arrives while paused and is not counted; after resume, pause and resume,
        // the second is counted once, so the expected total is 1.
        referrer();
        controller.resume().pause().resume();
        referrer();
        assertEquals(1, received(controller.get()));
    }
}
