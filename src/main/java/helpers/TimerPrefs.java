/*
 * Stores the self-timer delay as one int under a single key through PrefsHelper. Values are
 * written and read back unchecked, so any int round-trips.
 */
package helpers;

import android.content.Context;

/**
 * The self-timer delay in milliseconds (0, 3000, 5000, 10000 or 15000), kept in the "Telescope"
 * preferences. No delay until one is chosen.
 */
public final class TimerPrefs {
    private static final String KEY = "timerDelay";

    public static int getDelay(Context context) {
        return PrefsHelper.getInt(context, KEY);
    }

    public static void setDelay(Context context, int delayMillis) {
        PrefsHelper.putInt(context, KEY, delayMillis);
    }
}
