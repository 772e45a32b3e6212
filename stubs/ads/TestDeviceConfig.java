// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package ads;

import java.util.ArrayList;
import java.util.List;

/** The request configuration: test device ids and the mode value the callers pass (1). */
public final class TestDeviceConfig {
    public final List<String> testDeviceIds;
    public final int mode;

    public TestDeviceConfig(List<String> testDeviceIds, int mode) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
        this.mode = mode;
    }
}
