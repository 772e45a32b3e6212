/*
 * Launches the app the way a user would and drives it by taps. controller holds the screen in
 * front, and backStack holds stopped screens under it, most recent on top. open and settle call
 * each other: settle follows any started activity of this package by opening it, and uncovers the
 * screen below when the front one finishes. After each step settle prints the front screen's
 * visible texts, tappable ids and any showing dialog. toast remembers the last printed toast, so
 * each toast prints once.
 */
package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarebex.cam.function1.activity.CreationActivityTest;
import com.drarebex.cam.function1.activity.ZoomActivityTest;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The start command (README, "Run"), not a test: opens the app from the manifest's launcher
 * activity, lets its timers run and prints the screen; then taps the view ids of -Dtaps (resource
 * entry names, comma separated; "back" presses back) in turn, printing each next screen. A permission
 * request is allowed, as a user does. Skips itself unless -Dtaps is given.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCommand {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen in front; every tap, back press and print goes to it.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * Screens covered by a newer one; they are paused and stopped, not destroyed.
     */
    private final Deque<ActivityController<? extends Activity>> backStack = new ArrayDeque<>();
    /**
     * Holds the last toast text printed; settle compares the newest toast against it to avoid
     * repeats.
     */
    private CharSequence toast;

    @Test
    public void run() throws Exception {
        String taps = System.getProperty("taps");
        Assume.assumeNotNull(taps);
        // Only -Donline=true marks the network validated; otherwise connectivity keeps
        // Robolectric's default.
        if (Boolean.getBoolean("online")) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }
        // One storage root, as on a device (see CreationActivityTest.align).
        CreationActivityTest.align();
        // The simulated device has a back camera that zooms to 4x and a front camera.
        Camera.Parameters back = ZoomActivityTest.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        back.set("zoom-supported", "true");
        // max-zoom is an index into zoom-ratios, given in hundredths: index 2 selects 400, so 4x.
        back.set("max-zoom", "2");
        back.set("zoom-ratios", "100,200,400");
        shadowOf(back).setSupportedFocusModes("auto", "continuous-picture", "continuous-video");
        ZoomActivityTest.addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Entries are trimmed, and blank ones from doubled or trailing commas are skipped.
        for (String id : taps.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            System.out.println("> tap " + id.trim());
            if (id.trim().equals("back")) {
                // Back goes straight to the front activity's onBackPressed, with no key event.
                controller.get().onBackPressed();
            } else {
                // A finger's tap: down, then up a moment later at the view's centre.
                View view = find(id.trim());
                long now = SystemClock.uptimeMillis();
                // Coordinates are view-local, so a 200x80 view is touched at (100, 40); the up
                // event is stamped 100 ms after the down event.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            }
            settle();
        }
    }

    /**
     * A finishing screen is destroyed; any other is kept under the new one for back navigation.
     */
    private void open(Intent intent) throws Exception {
        if (controller != null) {
            controller.pause().stop();
            if (controller.get().isFinishing()) {
                controller.destroy();
            } else {
                backStack.push(controller);
            }
        }
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, intent).setup();
        settle();
    }

    /** Runs the timers, answers a permission request, follows a started activity, and prints. */
    private void settle() throws Exception {
        // Runs every main-thread task due within 5 s, so countdowns and delayed posts complete.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Background work (a photo being saved) posts its result back a moment later.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // A permission request is granted, and a result of all zeros (PERMISSION_GRANTED) is
            // delivered; two names give {0, 0}.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("  (allowed " + Arrays.toString(names) + ")");
                shadowOf(app).grantPermissions(names);
                shadowOf(controller.get()).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                shadowOf(getMainLooper()).idle();
            } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
                return;
            } else {
                // Intents for other apps, such as store or browser links, are only printed.
                System.out.println("  (opens " + next + ")");
            }
        }
        // When the front screen has closed and another is below, that one is restarted and
        // settled; with an empty stack the closed screen is printed and marked as closed.
        if (controller.get().isFinishing() && !backStack.isEmpty()) {
            // A closed screen uncovers the one below it.
            controller.pause().stop().destroy();
            controller = backStack.pop();
            controller.restart().resume();
            settle();
            return;
        }
        System.out.println("== " + controller.get().getClass().getSimpleName() + (controller.get().isFinishing() ? " (closed)" : ""));
        print(controller.get().getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "  dialog ");
        }
        // A toast is printed only when its text differs from the last printed one, so the same
        // text twice in a row shows once.
        if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
            toast = ShadowToast.getTextOfLatestToast();
            System.out.println("  toast: " + toast);
        }
    }

    private View find(String id) {
        // getIdentifier returns 0 when the name is unknown, so platform ids such as dialog buttons
        // are tried second.
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        res = res != 0 ? res : app.getResources().getIdentifier(id, "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched before the screen beneath it.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(res) : null;
        view = view != null ? view : controller.get().findViewById(res);
        if (view == null) {
            throw new IllegalArgumentException("no view " + id + " on this screen");
        }
        return view;
    }

    /** Prints the shown texts, image buttons with their word and image, and tappable views, with their ids. */
    private void print(View view, String prefix) {
        // A hidden view skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Views without a positive id print no name.
        String name = view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) + ": " : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(prefix + name + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            // getCreatedFromResId is not positive when the drawable did not come from a resource,
            // so no image name is printed then.
            int image = ((ImageView) view).getDrawable() == null ? 0 : shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println(prefix + name + "[" + view.getContentDescription() + "] " + (image > 0 ? app.getResources().getResourceEntryName(image) : ""));
        } else if (view.hasOnClickListeners() && !name.isEmpty()) {
            System.out.println(prefix + name + "(tap)");
        }
        if (view instanceof ViewGroup) {
            // Children print with the same prefix, so the output is a flat list, not an indented
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
    }
}
