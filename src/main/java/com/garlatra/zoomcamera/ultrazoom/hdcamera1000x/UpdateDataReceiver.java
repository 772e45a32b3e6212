/*
 * SplashActivity registers this receiver for ACTION_UPDATE_DATA, and its empty onReceive ignores
 * every broadcast.
 */
package com.garlatra.zoomcamera.ultrazoom.hdcamera1000x;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateDataReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
