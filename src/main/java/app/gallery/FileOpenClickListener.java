/*
 * Click handler for one row of FolderListAdapter. When the adapter is not in selection mode, it
 * opens the file in another app: it sends a VIEW intent with a FileProvider content URI and a MIME
 * type taken from the file's extension. In selection mode it toggles the row's path in the shared
 * CreationActivity.pendingPaths list and asks the adapter to rebind, so every check image follows
 * that list.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drarebex.cam.function1.activity.CreationActivity;

public final class FileOpenClickListener implements View.OnClickListener {
    public final FolderListAdapter holder;
    public final String path;
    public final FileViewHolder viewHolder;

    public FileOpenClickListener(FolderListAdapter adapter, String s, FileViewHolder viewHolder){
        this.holder = adapter;
        this.path = s;
        this.viewHolder = viewHolder;
    }
    @Override
    public void onClick(final View v) {
        // The adapter's selectionMode becomes true after a long press, handled by
        // FolderLongClickListener; until then, clicks open files.
        if (!holder.selectionMode) {
            // Allows file URIs to be handed to other apps
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            final java.io.File file = new java.io.File(this.path);
            final MimeTypeMap singleton = MimeTypeMap.getSingleton();
            final Intent intent = new Intent("android.intent.action.VIEW");
            // The authority is the package name plus ".provider", so it must match the
            // FileProvider declared for this app; getUriForFile throws IllegalArgumentException
            // for a file outside that provider's configured paths.
            final Uri uri = FileProvider.getUriForFile(this.holder.activity.getApplicationContext(), this.holder.activity.getPackageName() + ".provider", file);
            String substring = file.toString();
            // Drops anything from the first "?" on, e.g. "/a/clip.mp4?x=1" becomes "/a/clip.mp4".
            if (substring.indexOf("?") > -1) {
                substring = substring.substring(0, substring.indexOf("?"));
            }
            String extension = null;
            // The last dot is searched over the whole path, e.g. "/sdcard/DCIM/Photo.JPG" gives
            // "JPG", then "jpg", which is looked up as a MIME type. A path with no dot leaves
            // extension null.
            if (substring.lastIndexOf(".") != -1) {
                String substring2 = substring.substring(substring.lastIndexOf(".") + 1);
                if (substring2.indexOf("%") > -1) {
                    substring2 = substring2.substring(0, substring2.indexOf("%"));
                }
                // Covers a dot in a directory name: "/data/my.app/file" first gives "app/file",
                // which is cut to "app" here.
                if (substring2.indexOf("/") > -1) {
                    substring2 = substring2.substring(0, substring2.indexOf("/"));
                }
                extension = substring2.toLowerCase();
            }
            intent.setDataAndType(uri, singleton.getMimeTypeFromExtension(extension));
            // The read grant lets the viewer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                this.holder.activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ex2) {
                // Shown when no installed app handles this data and type.
                Toast.makeText(this.holder.activity, "This file type does not have a handler! Try again", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // Toggles membership: an absent path is added, a present one is removed. On removal
            // the check image is cleared at once, because rebinding alone only clears it for
            // pending-list misses.
            if (!CreationActivity.pendingPaths.contains(path)){
                CreationActivity.pendingPaths.add(path);
            }
            else {
                CreationActivity.pendingPaths.remove(path);
                viewHolder.checkView.setImageBitmap(null);
            }
            // Rebinds every row so all check images match pendingPaths again.
            this.holder.notifyDataSetChanged();
        }
    }
}
