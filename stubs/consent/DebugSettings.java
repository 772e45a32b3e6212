// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Debug settings of a consent request: the test device ids. */
public final class DebugSettings {
    public final List<String> testDeviceIds;

    public DebugSettings(Builder builder) {
        this.testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }

    public static final class Builder {
        public final List<String> testDeviceIds = new ArrayList<>();

        /** The context is not read: the stand-in has no device hash to work out. */
        public Builder(Context context) {
        }

        public final DebugSettings build() {
            return new DebugSettings(this);
        }
    }
}
