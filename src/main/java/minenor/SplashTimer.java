/*
 * Runs a two-second splash countdown that does nothing on its one-second ticks. When it finishes,
 * it cancels the activity's pending adTask timer, dismisses the progress dialog, replaces the task
 * with PermissionActivity, and then shows any loaded interstitial.
 */
package minenor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.SplashActivity;
import com.drarebex.cam.function1.activity.PermissionActivity;

import ads.FullScreenAd;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;
    public final ProgressDialog dialog;

    public SplashTimer(SplashActivity splashActivity, ProgressDialog progressDialog) {
        super(2000, 1000);
        this.activity = splashActivity;
        this.dialog = progressDialog;
    }

    public final void onFinish() {
        CountDownTimer adTask = this.activity.adTask;
        if (adTask != null) {
            adTask.cancel();
            // Cleared so later code sees no pending timer.
            this.activity.adTask = null;
        }
        if (this.dialog.isShowing()) {
            this.dialog.cancel();
        }
        Intent intent = new Intent(this.activity, PermissionActivity.class);
        // The new-task and clear-task flags make PermissionActivity the only activity in a fresh
        // task; the splash is also finished explicitly below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
        // Shown after finish(), with the finishing splash activity as its host.
        FullScreenAd interstitialAd = this.activity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this.activity);
        }
    }

    public final void onTick(long j) {
    }
}
