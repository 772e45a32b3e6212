// Stand-in for the Google Mobile Ads SDK, with no network: the app is never served an ad.
package ads;

import android.content.Context;

/** A banner size in dp. */
public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The anchored adaptive size for the width in dp: 15% of it, kept between 50 and 90. */
    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }
}
