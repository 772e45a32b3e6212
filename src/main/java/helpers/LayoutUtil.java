/*
 * Static helpers that set a view's layout width, and optionally height, in pixels from the current
 * display metrics. Both create LayoutParams when the view has none and ignore a null view.
 */
package helpers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views against the 1080x1920 reference screen the layouts were drawn for.
 */
public final class LayoutUtil {
    /** Set to 0 by the camera screen as it opens the share screen; nothing here reads it. */
    public static int sharePosition;

    /**
     * Gives the view width*screenWidth/1080 by height*screenHeight/1920 pixels, in integer
     * arithmetic as the other screens compute it by hand. Example: 118x86 on a 720x1280 screen
     * gives 78x57. A missing view is skipped.
     */
    public static void scaleView(Context context, View view, int width, int height) {
        if (view == null)
            return;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that is not yet attached may have no params. The new plain ViewGroup.LayoutParams
        // carries only width and height.
        if (params == null)
            params = new ViewGroup.LayoutParams(0, 0);
        // Multiplying before dividing keeps the fraction: 720*118 = 84960, and dividing by 1080
        // truncates to 78, whereas 720/1080 first would give 0.
        params.width = metrics.widthPixels * width / 1080;
        params.height = metrics.heightPixels * height / 1920;
        view.setLayoutParams(params);
    }

    /**
     * Makes the view as wide as the screen; its height stays as the layout sets it.
     */
    public static void fitView(Context context, View view) {
        if (view == null)
            return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
    }
}
