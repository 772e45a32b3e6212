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

import com.bumptech.glide.j_2;
import com.bumptech.glide.manager.i_2;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

public final class AdsListAdapter extends RecyclerView.d_2 {
    public Activity activity;

    public AdsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public final int a() {
        return i_2.j.size();
    }

    public final RecyclerView.z_2 e(ViewGroup viewGroup) {
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mviewads, viewGroup, false));
    }

    public final class AdViewHolder extends RecyclerView.z_2 {
        public RelativeLayout container;
        public ImageView icon;
        public TextView title;

        public AdViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.exitAdsitem1);
            this.icon = (ImageView) view.findViewById(R.id.imgIco1s);
            this.title = (TextView) view.findViewById(R.id.exitAdsitem2);
        }
    }

    public final void d(RecyclerView.z_2 z_2, @SuppressLint("RecyclerView") int i) {
        AdViewHolder adViewHolder = (AdViewHolder) z_2;
        ((j_2) com.bumptech.glide.b_2.f(this.activity).l((String) i_2.i.get(i)).h()).w(adViewHolder.icon);
        adViewHolder.title.setText((CharSequence) i_2.j.get(i));
        adViewHolder.container.setOnClickListener(new StoreLinkClickListener(this, i));
    }
}
