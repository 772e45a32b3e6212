package minenor;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.AdsManager.AdLoadListener;

import consent.StatusCallback;

public final class ConsentStatusListener implements StatusCallback {
    public final AdLoadListener callback;

    public ConsentStatusListener(AdLoadListener refreshListener) {
        this.callback = refreshListener;
    }
}
