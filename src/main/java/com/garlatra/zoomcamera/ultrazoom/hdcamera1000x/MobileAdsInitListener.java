package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import startup.InitListener;

/**
 * Passed to MobileAds initialization. Its onComplete() override is empty, so completion is not acted on.
 */
public final class MobileAdsInitListener implements InitListener {
    @Override
    public final void onComplete() {
    }
}
