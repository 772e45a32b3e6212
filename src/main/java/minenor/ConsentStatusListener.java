/*
 * On a failed consent update, ends the gathering through the same ConsentCallback path as a
 * finished form, so the listener refreshes in both cases.
 */
package minenor;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.AdsManager.AdLoadListener;

import consent.ConsentResult;
import consent.StatusCallback;

public final class ConsentStatusListener implements StatusCallback {
    public final AdLoadListener callback;

    public ConsentStatusListener(AdLoadListener refreshListener) {
        this.callback = refreshListener;
    }

    /** The update failed: the gathering ends as a finished form flow does, with the error. */
    @Override
    public final void onFailure(ConsentResult error) {
        new ConsentCallback(this.callback).onComplete(error);
    }
}
