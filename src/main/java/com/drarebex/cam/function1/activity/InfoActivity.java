/*
 * Intro screen with a start button. When a network is up, onCreate shows a static wait dialog,
 * initializes MobileAds, sets a request configuration with an empty test-device list and loads an
 * adaptive banner through loadBanner, whose InfoAdListener dismisses the dialog. The start button
 * opens SlashActivity, and the back action opens PermissionActivity; both start a new task that
 * clears this one. The lifecycle methods pass resume, pause and destroy on to the banner.
 */
package com.drarebex.cam.function1.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.TestDeviceConfig;

public class InfoActivity extends Activity {
    public FrameLayout bannerContainer;
    public AdView adView;
    /**
     * Static so InfoAdListener can reach it; onCreate replaces it each time the screen is created.
     */
    public static ProgressDialog progressDialog;

    @Override
    public final void onBackPressed() {
        try {
            Intent intent = new Intent(this, PermissionActivity.class);
            // The permission screen starts a new task, clearing this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // CLEAR_TOP is added on top of the new-task and clear-task flags set above.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            super.onBackPressed();
        } catch (Exception e) {
            // Any failure while leaving the screen is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs bannerContainer to be set first. Old children are removed so only one banner is ever
     * in the container, and the listener is attached right after the request.
     */
    public final void loadBanner(AdSize adSize) {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_50));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.setAdSize(adSize);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        adView.loadAd(adRequest);
        adView.setAdListener(new InfoAdListener());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_trip);
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (MyViews1.isNetworkAvailable(getApplicationContext())) {
                progressDialog.show();
                // InfoInitListener does nothing on completion, so the banner request below does
                // not wait for initialization to finish.
                MobileAds.initialize(this, new InfoInitListener());
                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new TestDeviceConfig(testDeviceIds, 1));
                bannerContainer = findViewById(R.id.bannerAds1);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // Same width fallback as the creation screen: the screen width in pixels divided
                // by density, truncated to whole dp.
                float adWidthPixels = bannerContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.forWidth(InfoActivity.this, adWidth);
                loadBanner(adSize);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The start button finishes this screen after launching the next one in a cleared task.
        TextView nextButton = findViewById(R.id.buttonInfoStart1);
        nextButton.setOnClickListener(v -> {
            Intent intent = new Intent(InfoActivity.this, SlashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onPause() {
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {

        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }
}
