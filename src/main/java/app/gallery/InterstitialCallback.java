package app.gallery;

/**
 * Drops the adapter's ad reference when the ad is dismissed and when it fails to show, so later
 * opens skip showing it.
 */
public final class InterstitialCallback extends ads.FullScreenAd.ContentCallback {
    public final InterstitialLoadListener owner;

    public InterstitialCallback(InterstitialLoadListener owner){
        this.owner = owner;
    }
    @Override
    public final void onAdDismissed() {
        owner.adapter.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShow() {
        owner.adapter.interstitialAd = null;
    }

    @Override
    public final void onAdShown() {}
}
