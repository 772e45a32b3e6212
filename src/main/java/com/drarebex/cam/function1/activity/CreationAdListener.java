package com.drarebex.cam.function1.activity;

import ads.AdListener;
import ads.LoadedAd;

/**
 * Dismisses CreationActivity's shared wait dialog when the banner loads and when it fails, so the
 * dialog closes whether or not the banner loads.
 */
public final class CreationAdListener extends AdListener {
    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdLoaded() {
        if (CreationActivity.progressDialog != null) {
            if (CreationActivity.progressDialog.isShowing()) {
                CreationActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadedAd error) {
        if (CreationActivity.progressDialog != null) {
            if (CreationActivity.progressDialog.isShowing()) {
                CreationActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdClicked() {

    }
}
