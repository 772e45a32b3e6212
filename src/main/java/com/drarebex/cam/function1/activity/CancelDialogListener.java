/*
 * Dismisses the dialog when pressed; it is the No button of ZoomActivity's reset prompt.
 */
package com.drarebex.cam.function1.activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
