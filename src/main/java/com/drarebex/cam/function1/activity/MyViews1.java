/*
 * Application class: installs multidex, stores a first-launch timestamp once, and offers the
 * network check the activities run before requesting banners. The static path fields are built
 * from the public Pictures directory when the class loads.
 */
package com.drarebex.cam.function1.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.util.Date;

public class MyViews1 extends MultiDexApplication {
    static public String encodedPayload = "9vjv9kTQ5DKwCioE7A7ZeMy1Ul2TFZW8gSSfD9xbP53S7xVIrKVT77i1nasKyv3jW+raNrgJLEwRTsBxsSzgyp0ms8Heq2ER+hK+QL9bW4w=";
    static public String externalPhotoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "zoomcam4k";
    /**
     * Ends with a slash so a file or folder name can be appended directly.
     */
    static public String photoDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
    public static boolean isEnabled = true;
    public static int launchCount;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Written only when the key is absent, so the stored value stays the time of the first
        // launch, in milliseconds since the epoch.
        if (!preferenceManager.contains("FIRST_LAUNCH")) {
            preferenceManager.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
    }

    /**
     * Below Android M, a connected or connecting network counts as available. From M on, the
     * active network must have the VALIDATED capability, so a network without verified internet
     * access counts as offline. No network info or no capabilities returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isConnectedOrConnecting();
            } else
                return false;
        }else {
            NetworkCapabilities actNw = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if(null != actNw){
                return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }else {
                return false;
            }
        }
    }
}
