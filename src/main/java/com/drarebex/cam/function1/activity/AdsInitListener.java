package com.drarebex.cam.function1.activity;

import p3.c_2;

/**
 * Passed to MobileAds.a in onCreate; its callback does nothing.
 */
public final class AdsInitListener implements c_2 {
    @Override
    public final void a() {
    }
}
