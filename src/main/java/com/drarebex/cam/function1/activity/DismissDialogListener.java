/*
 * Click handler that closes the dialog given at construction; PermissionActivity uses it for the
 * Cancel button of its settings prompt.
 */
package com.drarebex.cam.function1.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
