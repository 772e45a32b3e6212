/*
 * A RecyclerView holder for one file row in FolderListAdapter. It looks up the name, date,
 * thumbnail and check views, plus the row layout, once per inflated view, so binding only sets
 * their content and layout.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView dateView;
    public ImageView thumbView;
    public ImageView checkView;
    public RelativeLayout itemLayout;
    public FileViewHolder(View view) {
        super(view);
        // These ids must exist in the folder_scene7 layout that FolderListAdapter inflates, or the
        // fields stay null.
        nameView = view.findViewById(R.id.creationItem9);
        dateView = view.findViewById(R.id.creationItem10);
        thumbView = view.findViewById(R.id.creationItem8);
        checkView = view.findViewById(R.id.creationItem11);
        itemLayout = view.findViewById(R.id.creationItem7);
    }
}
