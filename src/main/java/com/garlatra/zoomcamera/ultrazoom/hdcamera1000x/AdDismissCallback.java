package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import ads.FullScreenAd;

/**
 * Both onAdDismissed() and onAdFailedToShow() drop the splash screen's interstitial, so a shown ad
 * is not reused. onAdShown() does nothing.
 */
public final class AdDismissCallback extends FullScreenAd.ContentCallback {
    public final SplashActivity activity;

    public AdDismissCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final void onAdDismissed() {
        activity.interstitialAd = null;
    }
}
