/*
 * Stores a received JSON config into the target holder only when it is non-null and the JSON
 * config flag reads true; otherwise the call changes nothing.
 */
package app.ads;

import org.json.JSONObject;

public final class JsonConfigListener implements ConfigListener {
    public final ConfigHolder target;

    public JsonConfigListener(ConfigHolder target) {
        this.target = target;
    }

    @Override
    public final void onConfig(JSONObject json) {
        if (json != null && (Boolean)flags.FlagRegistry.instance.store.read(Flags.jsonConfigFlag)) {
            // The write is made while holding the target's monitor.
            synchronized (target) {
                target.configJson = json;
            }
        }
    }
}
