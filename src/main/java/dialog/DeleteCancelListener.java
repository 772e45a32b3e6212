/*
 * Dismisses the dialog and nothing else, whatever which is.
 */
package dialog;

import android.content.DialogInterface;

/** The delete question's "No": closes the dialog and keeps the file. */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
