// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** An interstitial. load reports onAdFailedToLoad to its callback on the main thread. */
public final class FullScreenAd {
    /** Set only by a test: loads made while it is set hand over an ad. The app never sets it. */
    public static boolean serve;
    public final String adUnitId;
    public ContentCallback contentCallback;
    public boolean shown;

    private FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final LoadCallback callback) {
        final boolean served = serve;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served) {
                    callback.onAdLoaded(new FullScreenAd(adUnitId));
                } else {
                    callback.onAdFailedToLoad(new LoadedAd(LoadedAd.NO_FILL, "No ad to show."));
                }
            }
        });
    }

    public final void setFullScreenContentCallback(ContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    /** Nothing is drawn: reports shown then dismissed; a second show fails to show. */
    public final void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ContentCallback callback = contentCallback;
                if (callback == null) {
                    return;
                }
                if (again) {
                    callback.onAdFailedToShow();
                } else {
                    callback.onAdShown();
                    callback.onAdDismissed();
                }
            }
        });
    }

    /** The load outcome; onAdLoaded gets the FullScreenAd. */
    public abstract static class LoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(LoadedAd error) {
        }
    }

    /** What happens to a shown ad. */
    public abstract static class ContentCallback {
        public void onAdDismissed() {
        }

        public void onAdFailedToShow() {
        }

        public void onAdShown() {
        }
    }
}
