/*
 * Passes the end of the consent form flow on to the splash screen's consent refresh, ignoring the
 * result it receives.
 */
package minenor;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.AdsManager.AdLoadListener;

import consent.ConsentFlow;
import consent.ConsentResult;

public final class ConsentCallback implements ConsentFlow.Callback {
    public final AdLoadListener callback;

    public ConsentCallback(AdLoadListener refreshListener) {
        this.callback = refreshListener;
    }

    /**
     * The cast requires the stored listener to be a ConsentRefreshListener; any other
     * AdLoadListener throws ClassCastException here.
     */
    @Override
    public final void onComplete(ConsentResult result) {
        ((ConsentRefreshListener) this.callback).refreshConsentState();
    }
}
