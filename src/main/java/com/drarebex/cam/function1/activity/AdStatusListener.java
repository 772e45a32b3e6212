/*
 * Dismisses ZoomActivity's shared wait dialog when the banner ad loads or fails to load, so the
 * dialog shown in onCreate closes either way. The other ad events do nothing.
 */
package com.drarebex.cam.function1.activity;

import ads.AdListener;
import ads.LoadedAd;

public final class AdStatusListener extends AdListener {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadedAd adError) {
        if (ZoomActivity.progressDialog != null && ZoomActivity.progressDialog.isShowing()) {
            ZoomActivity.progressDialog.dismiss();
        }
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoaded() {
        if (ZoomActivity.progressDialog != null && ZoomActivity.progressDialog.isShowing()) {
            ZoomActivity.progressDialog.dismiss();
        }
    }

    @Override
    public void onAdOpened() {
    }
}
