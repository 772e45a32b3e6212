/*
 * Opens the link stored at one ExitList position when its row is tapped, falling back to a store
 * details URL.
 */
package minenor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.manager.ExitList;

import text.TextBuilder;

public final class StoreLinkClickListener implements View.OnClickListener {
    public final AdsListAdapter adapter;
    public final int position;

    public final void onClick(View view) {
        // A null entry makes the tap do nothing; a position beyond the list throws.
        if (ExitList.links.get(this.position) != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ExitList.links.get(this.position)));
            try {
                // If no activity handles the parsed link, the same string is used as a package id
                // appended to the store details URL; a failure of that second launch is not
                // caught.
                this.adapter.activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                // Fall back to the store page when no app handles the link
                this.adapter.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(TextBuilder.of("https://play.google.com/store/apps/details?id=").append(ExitList.links.get(this.position)).toString())));
            }
        }
    }

    /**
     * The position is fixed when the row is bound.
     */
    public StoreLinkClickListener(AdsListAdapter adsListAdapter, int i) {
        this.adapter = adsListAdapter;
        this.position = i;
    }
}
