/*
 * A TimerTask that reads the screen's userActive, autoFocusEnabled and lastTouchTime on the timer
 * thread. When it decides to focus, it clears userActive there and posts the focus call to the UI
 * thread.
 */
package tasks;

import android.hardware.Camera;
import android.util.Log;

import com.drarebex.cam.function1.activity.ZoomActivity;

import java.util.Date;
import java.util.TimerTask;

/**
 * Runs every 500 ms while the camera screen is resumed. Once the user is active it clears
 * userActive and asks the camera to focus: after a tap (auto-focus off) at once, on the area the
 * tap set; in auto-focus mode only when the device has been still for a second after moving.
 */
public class PollTask extends TimerTask {
    /** How long the device must be still before focusing again; the clock is lastTouchTime's. */
    private static final long SETTLE_MILLIS = 1000;

    public final ZoomActivity activity;

    public PollTask(ZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.userActive)
            return;
        // Example: with auto-focus on and lastTouchTime 400 ms ago, the tick returns with
        // userActive still set, so a later tick focuses once 1000 ms have passed.
        if (activity.autoFocusEnabled && new Date().getTime() - activity.lastTouchTime < SETTLE_MILLIS)
            return;
        // Cleared before posting, so the next tick does not queue a second focus for the same
        // activity.
        activity.userActive = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Camera camera = activity.cameraHolder.camera;
                if (camera == null)
                    return;
                try {
                    // Cancelling first stops any focus still in progress before a new one starts;
                    // no callback is passed.
                    camera.cancelAutoFocus();
                    camera.autoFocus(null);
                } catch (RuntimeException e) {
                    Log.e("PollTask", "autoFocus", e);
                }
            }
        });
    }
}
