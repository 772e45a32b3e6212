/*
 * Reads mediaFile and mediaPath from the activity at click time, so both must be set before the
 * dialog shows.
 */
package dialog;

import android.content.DialogInterface;

import com.drarebex.cam.function1.activity.ShareActivity;

/**
 * The delete question's "Yes": deletes the shown file and its MediaStore row, then leaves the share
 * screen.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ShareActivity activity;

    public DeleteConfirmListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is closed before its activity finishes.
        dialog.dismiss();
        activity.mediaFile.delete();
        activity.deleteMedia(activity.mediaPath);
        activity.finish();
    }
}
