// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view. A load reports onAdFailedToLoad to the listener on the main thread, read when the
 * report runs, so a listener set just after loadAd still hears it.
 */
public final class AdView extends FrameLayout {
    /** Set only by a test: loads made while it is set report onAdLoaded. The app never sets it. */
    public static boolean serve;
    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;
    public boolean destroyed;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
    }

    public final void setAdUnitId(String adUnitId) {
        // This stub lets the unit id be set again; the Google Mobile Ads AdView throws
        // IllegalStateException on a second set.
        this.adUnitId = adUnitId;
    }

    public final void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports the outcome on the main thread; a destroyed view ignores the request. */
    public final void loadAd(AdRequest request) {
        // There is no check that adUnitId and adSize were set; the SDK's AdView throws
        // IllegalStateException when loadAd is called without them.
        if (destroyed) {
            return;
        }
        final boolean served = serve;
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener == null) {
                    return;
                }
                if (served) {
                    listener.onAdLoaded();
                    listener.onAdImpression();
                } else {
                    listener.onAdFailedToLoad(new LoadedAd(LoadedAd.NO_FILL, "No ad to show."));
                }
            }
        });
    }

    /** A view that holds no ad has nothing to pause. */
    public final void pause() {
    }

    public final void resume() {
    }

    /** Drops pending reports and the listener; later loads are ignored. */
    public final void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        adListener = null;
        removeAllViews();
    }
}
