/*
 * Holds one ConsentInfo built from a context and starts consent-information updates. loadAd builds
 * DebugSettings with one test device id and wraps them in RequestParameters. It marks the
 * ConsentInfo ready under its lock, then queues an UpdateTask on the updater's executor. The task
 * carries two listeners, both built from the caller's AdLoadListener.
 */
package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import android.app.Activity;
import android.content.Context;

import minenor.ConsentContext;
import minenor.ConsentStatusListener;

import java.util.Objects;

import consent.DebugSettings;
import consent.RequestParameters;
import consentinfo.ConsentInfo;
import consentinfo.ConsentUpdater;
import consentinfo.UpdateTask;

public final class AdsManager {
    public final ConsentInfo adsClient;
    /**
     * SplashActivity.onCreate sets this when it is null, so later splash screens reuse the same
     * ConsentInfo.
     */
    public static AdsManager instance = null;
    public interface AdLoadListener {
    }

    /**
     * The ConsentInfo is created once here and is shared by every loadAd call on this instance.
     */
    public AdsManager(Context context) {
        this.adsClient = new ConsentInfo(context);
    }

    public final void loadAd(Activity activity, AdLoadListener listener) {
        DebugSettings.Builder builder = new DebugSettings.Builder(activity);
        builder.testDeviceIds.add("TEST-DEVICE-HASHED-ID");
        DebugSettings debugSettings = builder.build();
        RequestParameters.Builder paramsBuilder = new RequestParameters.Builder();
        paramsBuilder.debugSettings = debugSettings;
        RequestParameters paramsBuilder2 = new RequestParameters(paramsBuilder);
        ConsentInfo consentInformation = adsClient;
        // The ConsentContext receives both the activity and the listener, while the
        // ConsentStatusListener receives only the listener.
        ConsentContext dismissedListener = new ConsentContext(activity, listener);
        ConsentStatusListener failureListener = new ConsentStatusListener(listener);
        // ready is written while holding the ConsentInfo's own lock object.
        synchronized (consentInformation.lock) {
            consentInformation.ready = true;
        }
        ConsentUpdater consentInfoUpdateRequestComplete = consentInformation.updater;
        // A null updater throws here, after ready has already been set but before anything is
        // queued.
        Objects.requireNonNull(consentInfoUpdateRequestComplete);
        UpdateTask resultFuture = new UpdateTask(
                consentInfoUpdateRequestComplete, activity, paramsBuilder2, dismissedListener, failureListener);
        // loadAd returns once the request is handed to the updater's executor, and results arrive
        // only through the two listeners.
        consentInfoUpdateRequestComplete.executor.execute(resultFuture);
    }
}
