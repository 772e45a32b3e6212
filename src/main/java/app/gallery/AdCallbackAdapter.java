package app.gallery;

/**
 * No-op callback passed to MobileAds initialization. Its completion is ignored.
 */
public final class AdCallbackAdapter implements p3.c_2 {

    @Override
    public final void a() {}
}
