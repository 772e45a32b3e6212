// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consentinfo;

import android.content.Context;
import android.content.SharedPreferences;

import consent.RequirementStatus;

/**
 * A context's consent information: ready (guarded by lock) is set once an update is under way,
 * and the store keeps the requirement status the update found.
 */
public final class ConsentInfo {
    public final Object lock = new Object();
    public boolean ready;
    public final Store store;
    /** Runs the updates. */
    public final ConsentUpdater updater;

    public ConsentInfo(Context context) {
        this.store = new Store(context);
        this.updater = new ConsentUpdater(this);
    }

    /** True once ready with "not required" stored. */
    public final boolean canRequestAds() {
        synchronized (lock) {
            if (!ready) {
                return false;
            }
        }
        return RequirementStatus.parse(store.preferences.getString(Store.STATUS_KEY, "UNKNOWN")) == RequirementStatus.NOT_REQUIRED;
    }

    /** Takes in a status stored by an update: with one stored, the information is ready. */
    public final void refresh() {
        boolean stored = store.preferences.contains(Store.STATUS_KEY);
        synchronized (lock) {
            if (stored) {
                ready = true;
            }
        }
    }

    /** Where the consent state is kept. */
    public static final class Store {
        public static final String STATUS_KEY = "privacy_options_requirement_status";
        public final SharedPreferences preferences;

        public Store(Context context) {
            this.preferences = context.getSharedPreferences("consent_info", Context.MODE_PRIVATE);
        }
    }
}
