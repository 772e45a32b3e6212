package com.drarebex.cam.function1.activity;

import android.app.Dialog;

import k3.d_2;
import k3.k_2;

/**
 * Set on the banner view in loadBannerAd. Only b and d act, and both close PermissionActivity's
 * progress dialog.
 */
public final class BannerAdListener extends d_2 {
    @Override
    public final void B() {

    }

    @Override
    public final void a() {

    }

    @Override
    public final void b(k_2 adError) {
        // The null and isShowing checks keep dismiss from running on a missing or already closed
        // dialog.
        Dialog dialog = PermissionActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            PermissionActivity.progressDialog.dismiss();
        }
    }

    @Override
    public final void c() {

    }

    @Override
    public final void d() {
        Dialog dialog = PermissionActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            PermissionActivity.progressDialog.dismiss();
        }
    }

    @Override
    public final void e() {

    }
}
