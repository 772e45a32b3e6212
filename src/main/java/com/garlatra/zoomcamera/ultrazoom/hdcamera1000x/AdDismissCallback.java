package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import androidx.activity.result.c_2;

/**
 * Both b() and c() drop the splash screen's interstitial, so a shown ad is not reused. d() does
 * nothing.
 */
public final class AdDismissCallback extends c_2 {
    public final SplashActivity activity;

    public AdDismissCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void c() {
        activity.interstitialAd = null;
    }

    @Override
    public final void d() {
    }

    @Override
    public final void b() {
        activity.interstitialAd = null;
    }
}
