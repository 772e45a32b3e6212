/*
 * Empty handler for the exit prompt's No button, so that button only closes the dialog.
 */
package com.drarebex.cam.function1.activity;

import android.content.DialogInterface;

public final class NoOpNegativeListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
