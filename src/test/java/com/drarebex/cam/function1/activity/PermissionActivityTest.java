/*
 * Exercises PermissionActivity's three switches for camera, storage and audio. Each switch asks
 * for its own permission group under its own request code. The start button proceeds to
 * InfoActivity only when every switch is on. Helpers read a switch's state from its drawable,
 * replay the system permission dialog through the request intent, and answer the exit dialog
 * raised by back. Permissions granted on the shared application stay granted for the rest of a
 * test.
 */
package com.drarebex.cam.function1.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.widget.ImageView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A switch counts as on only when its drawable was created from switch_btn_on; any other image
     * reads as off.
     */
    private boolean on(ImageView toggle) {
        return shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.switch_btn_on;
    }

    /** Taps the switch, checks what it asked for, and answers as the user does in the system dialog. */
    private void tap(PermissionActivity activity, ImageView toggle, int code, boolean allow, String... expected) {
        // The click must start a permission request. That request is recorded as a started
        // activity whose extras carry the asked-for names, compared in order with expected.
        toggle.performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(code, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(expected, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Granting before delivering the result makes checkSelfPermission agree with the result
        // array when the activity refreshes its switches.
        if (allow) {
            shadowOf(app).grantPermissions(expected);
        }
        int[] results = new int[expected.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // RESULT_OK with the names and one grant or deny code per name mirrors what the system
        // dialog returns.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, expected)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Presses back, checks the confirmation text and clicks the given button. It then idles the
     * main looper so a finish or dismissal posted by the answer has run before the caller asserts.
     */
    private void back(PermissionActivity activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to exit this application?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void switchesRequestTheirGroupsThenStartOpensInfo() {
        // A network with NET_CAPABILITY_VALIDATED puts the screen online, so it goes on to build
        // the banner the assertion below expects.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Only READ_MEDIA_IMAGES is granted, yet the storage switch stays off. Tapping it later
        // asks only for the missing READ_MEDIA_VIDEO.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The banner fails to load and closes the wait dialog.
        assertTrue(activity.adView != null && shadowOf(PermissionActivity.progressDialog).hasBeenDismissed());
        assertFalse(on(activity.cameraSwitch) || on(activity.storageSwitch) || on(activity.audioSwitch));
        // Answering No to the exit dialog must leave the screen running.
        back(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // Request codes are 101 for camera, 102 for storage and 103 for audio. Granting camera
        // must not turn audio on.
        tap(activity, activity.cameraSwitch, 101, true, CAMERA);
        assertTrue(on(activity.cameraSwitch));
        assertFalse(on(activity.audioSwitch));
        tap(activity, activity.storageSwitch, 102, true, READ_MEDIA_VIDEO);
        tap(activity, activity.audioSwitch, 103, true, RECORD_AUDIO);
        assertTrue(on(activity.storageSwitch) && on(activity.audioSwitch));
        // The latest dialog is still the exit AlertDialog, so granted requests raised no settings
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        activity.startButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedGroupOpensSettingsDialogAndStartRefuses() {
        // With camera held beforehand the camera switch starts on. Storage then asks for both
        // media permissions because neither is held.
        shadowOf(app).grantPermissions(CAMERA);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(on(activity.cameraSwitch));
        // Denying the group keeps the switch off and opens a dialog that leads to the app's
        // settings.
        tap(activity, activity.storageSwitch, 102, false, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        assertFalse(on(activity.storageSwitch));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Clicking permissionDialog7 closes the dialog and opens the application details settings
        // page for this package.
        settings.findViewById(R.id.permissionDialog7).performClick();
        assertFalse(settings.isShowing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getData().toString());

        // Pressing start while a switch is still off starts nothing and shows a toast instead.
        activity.startButton.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Before pressing the next button, kindly gave permission.!", ShadowToast.getTextOfLatestToast());
        // Yes on the exit dialog finishes the activity.
        back(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
