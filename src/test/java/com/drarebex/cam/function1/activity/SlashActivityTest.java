/*
 * Checks the SlashActivity home screen. Each button opens its screen or dialog. Back goes straight
 * to ExitActivity when online but asks first when offline. The policy screen shows its text.
 * setOnline fakes the network state that decides whether a banner is built, and home() drains the
 * main looper so posted work is done before any assertion.
 */
package com.drarebex.cam.function1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.ExitActivity;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class SlashActivityTest {

    /** Makes MyViews1.isNetworkAvailable see a validated network, or none. */
    public static void setOnline(boolean online) {
        // Robolectric reports these capabilities for the active network. Without VALIDATED the
        // same network reads as not validated.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private static SlashActivity home() {
        SlashActivity home = Robolectric.buildActivity(SlashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Removes the next started intent and checks its target class. If nothing was started the
     * intent is null and getComponent throws.
     */
    private static Intent started(SlashActivity home, Class<?> screen) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackOpensExitOnline() {
        setOnline(true);
        SlashActivity home = home();
        // Online, a banner view exists and the wait dialog is no longer showing once the looper
        // has been drained.
        assertNotNull(home.adView);
        assertFalse(SlashActivity.progressDialog.isShowing());

        // Creations opens CreationActivity with a title, the zoomcam4k folder under photoDirPath
        // and a status type.
        home.linearCreation.performClick();
        Intent creations = started(home, CreationActivity.class);
        assertEquals("Recent Story", creations.getStringExtra("Name"));
        assertEquals(MyViews1.photoDirPath + "zoomcam4k", creations.getStringExtra("path"));
        assertEquals("Status_Type", creations.getStringExtra("type"));

        // Rate opens a Rate Us AlertDialog rather than starting an activity.
        home.linearRateMe.performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate Us", shadowOf(rate).getTitle());

        home.linearShareApp.performClick();
        // Share app starts a chooser. Its inner intent's text ends with the store address built
        // from this package name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));

        // Starting the camera opens ZoomActivity and finishes the home screen.
        home.relativeStartCamera.performClick();
        started(home, ZoomActivity.class);
        assertTrue(home.isFinishing());

        // A fresh home screen is needed because the first is finishing. Online, back goes straight
        // to ExitActivity with no dialog.
        SlashActivity again = home();
        again.onBackPressed();
        started(again, ExitActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void policyScreenShowsThePolicyText() {
        setOnline(true);
        SlashActivity home = home();
        home.linearPp.performClick();
        // The started intent is fed back to build PpActivity, so the policy screen gets exactly
        // what home sent.
        PpActivity policy = Robolectric.buildActivity(PpActivity.class, started(home, PpActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PpActivity.progressDialog.isShowing());
        String shown = ((TextView) policy.findViewById(R.id.txtPp)).getText().toString();
        // The view shows exactly policyText, which begins with the statement's opening words.
        assertEquals(policy.policyText, shown);
        assertTrue(shown.startsWith("- This Privacy Statement explains"));
    }

    @Test
    public void offlineBackAsksBeforeExiting() {
        setOnline(false);
        SlashActivity home = home();
        // Offline, no banner is built, yet the wait dialog is still not left showing.
        assertNull(home.adView);
        assertFalse(SlashActivity.progressDialog.isShowing());

        home.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit this application?", shadowOf(ask).getMessage());
        // No keeps the screen and starts nothing. A second back answered Yes then finishes it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
