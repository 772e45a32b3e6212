/*
 * Pairs an activity with an AdLoadListener so that, once a consent update succeeds, the form flow
 * can run on that activity and report back to the same listener.
 */
package minenor;

import android.app.Activity;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.AdsManager.AdLoadListener;

import consent.ActivityCallback;
import consent.ConsentFlow;

public final class ConsentContext implements ActivityCallback {
    public final Activity activity;
    /**
     * Handed on unchanged to ConsentCallback, which requires it to be a ConsentRefreshListener.
     */
    public final AdLoadListener callback;

    public ConsentContext(Activity activity, AdLoadListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The update succeeded: runs the consent form flow, which ends in the listener's refresh. */
    @Override
    public final void onSuccess() {
        ConsentFlow.showIfRequired(this.activity, new ConsentCallback(this.callback));
    }
}
