/*
 * Shows the entries of the shared ExitList lists as rows in a RecyclerView: each row's icon is
 * loaded with Glide, its title comes from names, and a tap opens the matching link through
 * StoreLinkClickListener. The row count is taken from names alone, so icons and links must hold at
 * least as many entries at the same indices, or binding or tapping a row throws.
 */
package minenor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.ExitList;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

public final class AdsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public so each StoreLinkClickListener can start activities from it; it also scopes the Glide
     * image requests.
     */
    public Activity activity;

    public AdsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public final int getItemCount() {
        return ExitList.names.size();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mviewads, viewGroup, false));
    }

    /**
     * Looks up the three row views once per inflated layout, so each later bind only reuses the
     * references.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView icon;
        public TextView title;

        public AdViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.exitAdsitem1);
            this.icon = view.findViewById(R.id.imgIco1s);
            this.title = view.findViewById(R.id.exitAdsitem2);
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        Glide.with(this.activity).load(ExitList.icons.get(i)).centerCrop().into(adViewHolder.icon);
        adViewHolder.title.setText(ExitList.names.get(i));
        // A new listener is made on every bind and keeps the position i it was bound with; a
        // rebind replaces it.
        adViewHolder.container.setOnClickListener(new StoreLinkClickListener(this, i));
    }
}
