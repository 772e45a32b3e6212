/*
 * An init listener with an empty completion callback, passed to MobileAds.initialize.
 */
package app.gallery;

public final class AdCallbackAdapter implements startup.InitListener {

    @Override
    public final void onComplete() {}
}
