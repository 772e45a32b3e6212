package app.gallery;

/**
 * Drops the adapter's ad reference in both b and c, so later opens skip showing it.
 */
public final class InterstitialCallback extends androidx.activity.result.c_2{
    public final InterstitialLoadListener owner;

    public InterstitialCallback(InterstitialLoadListener owner){
        this.owner = owner;
    }
    @Override
    public final void b() {
        owner.adapter.interstitialAd = null;
    }

    @Override
    public final void c() {
        owner.adapter.interstitialAd = null;
    }

    @Override
    public final void d() {}
}
