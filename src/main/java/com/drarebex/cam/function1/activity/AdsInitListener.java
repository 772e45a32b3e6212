package com.drarebex.cam.function1.activity;

import startup.InitListener;

/**
 * Passed to MobileAds.initialize in onCreate; its callback does nothing.
 */
public final class AdsInitListener implements InitListener {
    @Override
    public final void onComplete() {
    }
}
