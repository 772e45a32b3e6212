package app.gallery;

import android.view.View;

import com.drarebex.cam.function1.activity.CreationActivity;

public final class FolderLongClickListener implements View.OnLongClickListener {
    public final String path;
    public final FolderListAdapter holder;
    public final FileViewHolder viewHolder;

    public FolderLongClickListener(FolderListAdapter adapter, FileViewHolder viewHolder, String path){
        this.holder = adapter;
        this.viewHolder = viewHolder;
        this.path = path;
    }
    /**
     * Switches this adapter into selection mode and shows the check. Unlike FolderAdapter, it adds
     * the path without checking whether it is already pending. The press is consumed, so no click
     * follows it.
     */
    @Override
    public final boolean onLongClick(View view) {
        holder.selectionMode = true;
        viewHolder.checkView.setVisibility(View.VISIBLE);
        CreationActivity.pendingPaths.add(path);
        this.holder.notifyDataSetChanged();
        return true;
    }
}
