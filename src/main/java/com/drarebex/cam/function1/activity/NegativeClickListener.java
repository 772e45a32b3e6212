package com.drarebex.cam.function1.activity;

import android.content.DialogInterface;

   /**
    * Handles the exit dialog's "No" button. Returning does nothing else.
    */
   public final class NegativeClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Nothing to do; the dialog closes itself.
        }
    }
