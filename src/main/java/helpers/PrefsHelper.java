/*
 * Reads and writes int values in one private SharedPreferences file. Writes go through apply(),
 * which saves in the background, while a read right after already sees the new value.
 */
package helpers;

import android.content.Context;

/**
 * Whole numbers kept in the "Telescope" preferences beside the camera screen's other settings.
 * A missing key reads as 0.
 */
public final class PrefsHelper {
    private static final String PREFS_NAME = "Telescope";

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
