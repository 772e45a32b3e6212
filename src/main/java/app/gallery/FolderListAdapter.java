/*
 * A RecyclerView adapter that lists file paths as rows. Each row shows the file name, the
 * last-modified time and a check image, with sizes scaled to the screen. The selection flag here
 * belongs to each instance, unlike FolderAdapter's static one. FolderLongClickListener sets it and
 * adds a path, and FileOpenClickListener either opens the file or toggles its path in the shared
 * CreationActivity.pendingPaths.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.drarebex.cam.function1.activity.CreationActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<String> files;
    public String folderType;

    /**
     * This is true after a long press on any row. While it is true, rows show checks and clicks
     * toggle selection instead of opening files.
     */
    public boolean selectionMode;

    public FolderListAdapter(Activity activity, ArrayList<String> files, String folderType) {
        this.selectionMode = false;
        new ArrayList<String>();
        this.activity = activity;
        this.files = files;
        this.folderType = folderType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Inflates with the parent but without attaching, so the row gets layout params suited to
        // the RecyclerView.
        return new FileViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.folder_scene7, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final FileViewHolder viewHolder = (FileViewHolder) holder;
        // The file itself is never opened here; name and date come from the path alone.
        final String absolutePath = files.get(n);
        final File file = new java.io.File(absolutePath);
        viewHolder.nameView.setText(file.getName());
        // A new formatter is built on each bind. File.lastModified returns 0 for a missing file,
        // which formats as the epoch in the device's time zone.
        viewHolder.dateView.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(file.lastModified()));
        final int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
        final int heightPixels = this.activity.getResources().getDisplayMetrics().heightPixels;
        // The row is full screen width and 170/1920 of the screen height, e.g. 170*1280/1920 = 113
        // on a 1280-pixel-tall screen.
        RelativeLayout.LayoutParams rd2 = new RelativeLayout.LayoutParams(widthPixels, heightPixels * 170 / 1920);
        rd2.addRule(RelativeLayout.CENTER_VERTICAL);
        viewHolder.itemLayout.setLayoutParams(rd2);
        rd2 = new RelativeLayout.LayoutParams(107 * widthPixels / 1080, 94 * heightPixels / 1920);
        rd2.addRule(RelativeLayout.CENTER_VERTICAL);
        viewHolder.thumbView.setLayoutParams(rd2);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(60 * widthPixels / 1080, 60 * heightPixels / 1920);
        layoutParams.addRule(11);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        viewHolder.checkView.setLayoutParams(layoutParams);
        if (!this.folderType.equals("Audios") && !this.folderType.equals("Voices")) {
            this.folderType.equals("Documents");
        }
        viewHolder.checkView.setVisibility(View.VISIBLE);
        if (this.selectionMode) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
            // A held row may be reused for another path, so the check is set or cleared on every
            // bind, not only on change.
            if (CreationActivity.pendingPaths.contains(absolutePath))
                viewHolder.checkView.setImageResource(R.drawable.selector_views_stroke1);
            else
                viewHolder.checkView.setImageBitmap(null);
        }
        else {
            viewHolder.checkView.setVisibility(View.GONE);
        }
        // New listeners on each bind capture this position's path and holder.
        viewHolder.itemLayout.setOnLongClickListener(new FolderLongClickListener(this, viewHolder, absolutePath));
        viewHolder.itemLayout.setOnClickListener(new FileOpenClickListener(this, absolutePath, viewHolder));
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }
}
