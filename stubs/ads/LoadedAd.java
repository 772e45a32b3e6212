// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package ads;

/** The error a failed load reports. */
public final class LoadedAd {
    /** The SDK's code for "no ad to show". */
    public static final int NO_FILL = 3;
    public final int code;
    public final String message;

    public LoadedAd(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
