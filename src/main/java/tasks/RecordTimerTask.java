/*
 * A TimerTask that posts each tick to the UI thread. There it checks that it is still the screen's
 * current recordTimerTask before updating elapsedMillis, timerText and autoFocusModeIcon.
 */
package tasks;

import android.view.View;

import com.drarebex.cam.function1.activity.ZoomActivity;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Runs every second while recording: each tick adds one second to elapsedMillis, timerText shows
 * it as HH:MM:SS and the recording mark is shown. A tick that lands after the
 * screen dropped this task (stopRecording) changes nothing.
 */
public class RecordTimerTask extends TimerTask {
    public final ZoomActivity activity;

    public RecordTimerTask(ZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compared by identity, so a stale task from an earlier recording cannot add to
                // the new count.
                if (activity.recordTimerTask != RecordTimerTask.this)
                    return;
                activity.elapsedMillis += 1000;
                long seconds = activity.elapsedMillis / 1000;
                // Example: elapsedMillis 3725000 is 3725 seconds, shown as 01:02:05. Hours are not
                // capped at 24.
                activity.timerText.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
                activity.autoFocusModeIcon.setVisibility(View.VISIBLE);
            }
        });
    }
}
