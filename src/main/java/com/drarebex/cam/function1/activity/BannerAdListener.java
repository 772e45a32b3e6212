/*
 * Closes the progress dialog that PermissionActivity.onCreate shows, once the banner has either
 * loaded or failed; the other callbacks are empty.
 */
package com.drarebex.cam.function1.activity;

import android.app.Dialog;

import ads.AdListener;
import ads.LoadedAd;

/**
 * Set on the banner view in loadBannerAd. Only onAdFailedToLoad and onAdLoaded act, and both close
 * PermissionActivity's progress dialog.
 */
public final class BannerAdListener extends AdListener {
    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdFailedToLoad(LoadedAd adError) {
        // Reads the shared static field on each call; the null and isShowing checks make a repeat
        // callback, or one after the dialog is already closed, do nothing.
        Dialog dialog = PermissionActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            PermissionActivity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdLoaded() {
        Dialog dialog = PermissionActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            PermissionActivity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onAdOpened() {

    }
}
