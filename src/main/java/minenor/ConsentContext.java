package minenor;

import android.app.Activity;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.AdsManager.AdLoadListener;

import consent.ActivityCallback;

public final class ConsentContext implements ActivityCallback {
    public final Activity activity;
    public final AdLoadListener callback;

    public ConsentContext(Activity activity, AdLoadListener callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
