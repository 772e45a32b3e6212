/*
 * Home screen that loads an adaptive banner behind a blocking progress dialog when a network is
 * available. It also wires five entries that open the camera, CreationActivity, a rating prompt, a
 * share chooser and the policy page. The AdView is created only in loadBannerAd, so the lifecycle
 * methods forward destroy, pause and resume to it only when it exists. Back either hands over to
 * ExitActivity or, when offline, asks for confirmation. The static progressDialog is the state
 * shared with the banner listener.
 */
package com.drarebex.cam.function1.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.ExitActivity;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;

import ads.AdListener;
import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.TestDeviceConfig;

public class SlashActivity extends AppCompatActivity {

    public RelativeLayout relativeStartCamera;
    public LinearLayout linearCreation, linearRateMe, linearShareApp, linearPp;
    public AlertDialog.Builder alertDialogBuilder;

    //banner ads start
    public AdView adView;
    /**
     * Assigned only on the online path of onCreate; loadBannerAd and getAdSize both read it, so
     * that path must run before either of them.
     */
    public FrameLayout adContainer;
    /**
     * Static so that HomeBannerAdListener can dismiss it. It holds the dialog created by the most
     * recent onCreate.
     */
    public static ProgressDialog progressDialog;
    //banner ads end

    @Override
    public final void onDestroy() {
        // adView stays null when onCreate found no network, hence the check; ad failures are
        // swallowed so super.onDestroy is still reached.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The ad pauses before super here and resumes after super in onResume, so the banner is
        // idle while the activity is paused.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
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
    public final void onBackPressed() {

        try {

            // When online, Back skips the confirm dialog and goes straight to ExitActivity.
            if (MyViews1.isNetworkAvailable(this)) {

                final Intent mIntent = new Intent(this, ExitActivity.class);
                // NEW_TASK with CLEAR_TASK starts ExitActivity in a fresh task with the existing
                // task's activities removed.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Closes all activities above.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
                finish();

                super.onBackPressed();

            } else {

                // When offline, a new cancelable confirm dialog is built each time Back is
                // pressed.
                alertDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                alertDialogBuilder.setMessage("Are you sure want to exit this application?");
                alertDialogBuilder.setCancelable(true);

                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes finishes only this activity; No just lets the dialog close through
                        // NegativeClickListener.
                        finish();
                    }
                });
                alertDialogBuilder.setNegativeButton("No", new NegativeClickListener());
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();

                // The dialog's buttons exist only after show(), so the yellow text color is
                // applied afterwards.
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                nbutton.setTextColor(getResources().getColor(R.color.element_yellow));

                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.element_yellow));
            }

        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_trip);

        try {

            // Not cancelable by Back or touch. Only HomeBannerAdListener dismisses it, once the banner
            // request ends.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            // Without a network neither the dialog nor any ad code runs, leaving adView and
            // adContainer null.
            if (MyViews1.isNetworkAvailable(getApplicationContext())) {

                //banner ads start
                progressDialog.show();
                MobileAds.initialize(this, new MobileAdsInitListener());
                ArrayList list = new ArrayList<>();
                // The configuration is given an empty test-device list.
                MobileAds.setRequestConfiguration(new TestDeviceConfig(list, 1));
                adContainer = findViewById(R.id.bannerAds1);
                // onCreate runs before layout, so the container width is still 0 here and
                // getAdSize falls back to the screen width.
                AdSize adSize = getAdSize();
                loadBannerAd(adSize);
            }

        } catch (Exception ex) {
            // Any failure during dialog or ad setup is rethrown unchecked, so it stops the
            // activity instead of being ignored as in the lifecycle methods.
            throw new RuntimeException(ex);
        }

        relativeStartCamera = findViewById(R.id.relativeStartCamera);
        linearCreation = findViewById(R.id.linearCreation);
        linearRateMe = findViewById(R.id.linearRateMe);
        linearShareApp = findViewById(R.id.linearShareApp);
        linearPp = findViewById(R.id.linearPp);

        //start camera click listener
        relativeStartCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opening the camera finishes this screen, while the other entries leave it on the
                // back stack.
                startActivity(new Intent(SlashActivity.this, ZoomActivity.class));
                finish();
            }
        });

        //start creation click listener
        linearCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                Intent IncomingStatusIntent = new Intent(SlashActivity.this, CreationActivity.class);

                String name = "Recent Story";
                // The folder is MyViews1.photoDirPath followed by the sdcardviews string, and it
                // is sent as "path" together with the fixed "Name" and "type" extras.
                String filePath = MyViews1.photoDirPath + getString(R.string.sdcardviews);

                IncomingStatusIntent.putExtra("Name", name);
                IncomingStatusIntent.putExtra("path", filePath);
                IncomingStatusIntent.putExtra("type", "Status_Type");
                startActivity(IncomingStatusIntent);
            }
        });

        //rate us click listener
        linearRateMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String rate_text = "Rate Us";
                String rate_summary = "Share your thoughts on this app with others.";
                String rate_button_title = "Submit";
                String submit_button_title = "Possibly next time";
                String thankyou_text = "Thank you for the input";
                // The prompt offers five stars tinted #26A69A; any exception from SmartRate is
                // rethrown.
                int star_color = Color.parseColor("#26A69A");
                int star_count = 5;

                try {
                    SmartRate.Rate(SlashActivity.this, rate_text, rate_summary, rate_button_title, submit_button_title, thankyou_text, star_color, star_count);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });

        // share app click listener
        linearShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The shared text ends with a store link built from this app's package name.
                    String text = "Hello, check out this app for an ultra-zoom camera.\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                    // Any exception while building or starting the chooser is swallowed, so the
                    // screen stays as it is.
                    startActivity(Intent.createChooser(shareIntent, "Share"));
                } catch (Exception e) {
                }
            }
        });

        //policy click listener
        linearPp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SlashActivity.this, PpActivity.class));
            }
        });

    }

    //start banner ads methods
    public final void loadBannerAd(AdSize adSize) {

        // A new AdView is created on every call; removeAllViews below keeps repeated calls from
        // stacking banners in the container.
        adView = new AdView(SlashActivity.this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_50));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        adView.loadAd(adRequest);

        // Step 1 - Create an AdListener.
        AdListener adListener = new HomeBannerAdListener();

        // Step 2 - Set the AdListener for the AdView.
        adView.setAdListener(adListener);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels; density converts it to dp below.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // A 1080-pixel width at density 2.625 gives 411 dp, with the fraction dropped by the int
        // cast.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.forWidth(this, adWidth);
    }
    //end banner ads methods
}
