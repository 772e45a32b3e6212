// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package startup;

/** Told when MobileAds.initialize is done. */
public interface InitListener {
    void onComplete();
}
