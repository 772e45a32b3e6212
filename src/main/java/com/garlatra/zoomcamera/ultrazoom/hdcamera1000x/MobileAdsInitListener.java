package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import p3.c_2;

/**
 * Passed to MobileAds initialization. Its a() override is empty, so completion is not acted on.
 */
public final class MobileAdsInitListener implements c_2 {
    @Override
    public final void a() {
    }
}
