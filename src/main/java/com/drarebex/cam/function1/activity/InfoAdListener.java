package com.drarebex.cam.function1.activity;

import ads.AdListener;
import ads.LoadedAd;

/**
 * Dismisses InfoActivity's shared wait dialog from both onAdLoaded and onAdFailedToLoad, so the
 * dialog never stays up after the request ends.
 */
public final class InfoAdListener extends AdListener {
    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdLoaded() {
        if (InfoActivity.progressDialog != null) {
            if (InfoActivity.progressDialog.isShowing()) {
                InfoActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadedAd error) {
        if (InfoActivity.progressDialog != null) {
            if (InfoActivity.progressDialog.isShowing()) {
                InfoActivity.progressDialog.dismiss();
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
