package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import android.app.Activity;
import android.content.Context;

import minenor.ConsentContext;
import minenor.ConsentStatusListener;

import java.util.Objects;

import o6.f_2;

import y4.h1_2;
import y4.l1_2;
import y4.m1_2;

/**
 * Holds the shared consent client. instance is set by callers, never by this class.
 */
public final class AdsManager {
    public final h1_2 adsClient;
    public static AdsManager instance = null;
    public interface AdLoadListener {
    }

    public AdsManager(Context context) {
        this.adsClient = y4.a_2.m(context).r();
    }

    /**
     * Starts a consent information update for the activity. The listener is handed to both the
     * success and failure callbacks.
     */
    public final void loadAd(Activity activity, AdLoadListener listener) {
        o6.a_2.a_3 builder = new o6.a_2.a_3(activity);
        builder.a.add("TEST-DEVICE-HASHED-ID");
        o6.a_2 debugSettings = builder.a();
        f_2.a_2 paramsBuilder = new f_2.a_2();
        paramsBuilder.a = debugSettings;
        f_2 paramsBuilder2 = new f_2(paramsBuilder);
        h1_2 consentInformation = adsClient;
        ConsentContext dismissedListener = new ConsentContext(activity, listener);
        ConsentStatusListener failureListener = new ConsentStatusListener(listener);
        synchronized (consentInformation.c) {
            consentInformation.d = true;
        }
        m1_2 consentInfoUpdateRequestComplete = consentInformation.b;
        // A null b throws here, after d has already been set but before anything is queued.
        Objects.requireNonNull(consentInfoUpdateRequestComplete);
        l1_2 resultFuture = new l1_2(
                consentInfoUpdateRequestComplete, activity, paramsBuilder2, dismissedListener, failureListener);
        // loadAd returns once the request is handed to b.c, and results arrive only through the
        // two listeners.
        consentInfoUpdateRequestComplete.c.execute(resultFuture);
    }
}
