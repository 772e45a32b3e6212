/*
 * Receives the result of FolderAdapter's interstitial load. On success it stores the ad on the
 * adapter and attaches an InterstitialCallback; on failure it leaves the reference null.
 */
package app.gallery;

import ads.FullScreenAd;
import ads.LoadedAd;

public final class InterstitialLoadListener extends FullScreenAd.LoadCallback {
    public final FolderAdapter adapter;

    public InterstitialLoadListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdFailedToLoad(final LoadedAd error) {
        // With a null reference, FolderAdapter's timer opens the share screen without showing an
        // ad.
        this.adapter.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final Object loadedAd) {
        // The loaded object must be a FullScreenAd, or the cast throws.
        FullScreenAd ad = (FullScreenAd) loadedAd;
        adapter.interstitialAd = ad;
        // The callback later clears the same reference once the ad is dismissed or fails to show.
        ad.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}
