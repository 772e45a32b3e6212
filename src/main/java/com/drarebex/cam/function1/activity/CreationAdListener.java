package com.drarebex.cam.function1.activity;

import k3.d_2;
import k3.k_2;

/**
 * Dismisses CreationActivity's shared wait dialog from both d and b. The error callback b receives
 * an error, so the dialog closes whether or not the banner loads.
 */
public final class CreationAdListener extends d_2 {
    @Override
    public final void a() {

    }

    @Override
    public final void d() {
        if (CreationActivity.progressDialog != null) {
            if (CreationActivity.progressDialog.isShowing()) {
                CreationActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void b(k_2 error) {
        if (CreationActivity.progressDialog != null) {
            if (CreationActivity.progressDialog.isShowing()) {
                CreationActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void c() {

    }

    @Override
    public final void e() {

    }

    @Override
    public final void B() {

    }
}
