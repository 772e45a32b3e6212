package com.drarebex.cam.function1.activity;

import p3.c_2;

    /**
 * Listener for the Google Mobile Ads initialization; nothing is done on completion.
 */
    public final class MobileAdsInitListener implements c_2 {
        public MobileAdsInitListener() {
        }
        /**
         * Empty. SlashActivity loads the banner without waiting for this callback.
         */
        @Override
        public void a() {}
    }
