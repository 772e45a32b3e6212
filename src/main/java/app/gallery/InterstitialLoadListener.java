package app.gallery;

import k3.k_2;

import app.ads.mg0;

public final class InterstitialLoadListener extends mg0 {
    public final FolderAdapter adapter;

    public InterstitialLoadListener(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * On a failed load the adapter keeps no ad, and opens go ahead without one.
     */
    @Override
    public final void g(final k_2 error) {
        this.adapter.interstitialAd = null;
    }

    @Override
    public final void h(final Object loadedAd) {
        // The loaded object must be a v3.a_2, or the cast throws.
        v3.a_2 ad = (v3.a_2) loadedAd;
        adapter.interstitialAd = ad;
        ad.c(new InterstitialCallback(this));
    }
}
