// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.TestDeviceConfig;
import startup.InitListener;

/** SDK start-up and the request configuration. */
public final class MobileAds {
    public static TestDeviceConfig configuration;

    private MobileAds() {
    }

    /** Reports done to the listener on the main thread. */
    public static void initialize(Context context, final InitListener listener) {
        // The context is not read and nothing is started: completion is only posted. The SDK sets
        // up its adapters first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    public static void setRequestConfiguration(TestDeviceConfig configuration) {
        MobileAds.configuration = configuration;
    }
}
