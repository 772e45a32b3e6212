// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package ads;

import android.os.Bundle;

/** One ad request, with the extras its builder collected. */
public final class AdRequest {
    public final Bundle extras;

    public AdRequest(Builder builder) {
        this.extras = new Bundle(builder.extras);
    }

    public static final class Builder {
        public final Bundle extras = new Bundle();

        /** Adds the bundle's entries to the request's extras. */
        public final Builder addExtras(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }
    }
}
