package com.drarebex.cam.function1.activity;

import k3.d_2;
import k3.k_2;

/**
 * Dismisses InfoActivity's shared wait dialog from both d and the error callback b, so the dialog
 * never stays up after the request ends.
 */
public final class InfoAdListener extends d_2 {
    @Override
    public final void a() {

    }

    @Override
    public final void d() {
        if (InfoActivity.progressDialog != null) {
            if (InfoActivity.progressDialog.isShowing()) {
                InfoActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void b(k_2 error) {
        if (InfoActivity.progressDialog != null) {
            if (InfoActivity.progressDialog.isShowing()) {
                InfoActivity.progressDialog.dismiss();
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
