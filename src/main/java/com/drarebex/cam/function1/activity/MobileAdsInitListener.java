package com.drarebex.cam.function1.activity;

import startup.InitListener;

    /**
 * Listener for the Google Mobile Ads initialization; nothing is done on completion.
 */
    public final class MobileAdsInitListener implements InitListener {
        public MobileAdsInitListener() {
        }
        /**
         * Empty. SlashActivity loads the banner without waiting for this callback.
         */
        @Override
        public void onComplete() {}
    }
