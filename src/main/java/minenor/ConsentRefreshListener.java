/*
 * Refreshes the splash activity's consent information, then invalidates the options menu so it is
 * rebuilt, but only when the stored privacy-options status parses to 3.
 */
package minenor;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.AdsManager.AdLoadListener;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.SplashActivity;

import consent.RequirementStatus;
import consentinfo.ConsentInfo;

public final class ConsentRefreshListener implements AdLoadListener {
    public final SplashActivity activity;

    public final void refreshConsentState() {
        this.activity.adManager.adsClient.refresh();
        ConsentInfo consentInfo = this.activity.adManager.adsClient;
        // Read while holding consentInfo.lock.
        boolean ready;
        synchronized (consentInfo.lock) {
            ready = consentInfo.ready;
        }
        boolean optionsRequired = false;
        // When not ready the expression yields 1, which never equals 3, so the stored status is
        // not read; otherwise the saved string, defaulting to "UNKNOWN", is parsed and compared
        // with 3.
        if ((!ready ? 1 : RequirementStatus.parse(consentInfo.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"))) == 3) {
            optionsRequired = true;
        }
        if (optionsRequired) {
            this.activity.invalidateOptionsMenu();
        }
    }

    public ConsentRefreshListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
