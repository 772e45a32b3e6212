// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consentinfo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ActivityCallback;
import consent.RequestParameters;
import consent.StatusCallback;

/**
 * One consent information update, run off the main thread: marks the information ready, stores
 * "not required" and reports success on the main thread.
 */
public final class UpdateTask implements Runnable {
    public final ConsentUpdater updater;
    public final Activity activity;
    public final RequestParameters parameters;
    public final ActivityCallback onSuccess;
    public final StatusCallback onFailure;

    public UpdateTask(ConsentUpdater updater, Activity activity, RequestParameters parameters, ActivityCallback onSuccess, StatusCallback onFailure) {
        this.updater = updater;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        ConsentInfo info = updater.info;
        synchronized (info.lock) {
            info.ready = true;
        }
        info.store.preferences.edit().putString(ConsentInfo.Store.STATUS_KEY, "NOT_REQUIRED").commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onSuccess();
            }
        });
    }
}
