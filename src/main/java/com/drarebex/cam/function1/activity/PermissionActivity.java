/*
 * Runs a screen where the user grants camera, storage and audio permissions one group at a time
 * before moving on to InfoActivity. onCreate creates a progress dialog and, when a network is
 * present, starts the ad SDK and loads a banner sized to the container's width in dp; it then
 * wires three switch images and a start button. Each switch requests only the missing permissions
 * of its group, with request code 101, 102 or 103. onRequestPermissionsResult re-checks every
 * permission, redraws the switches and offers the app-settings dialog when the just-requested
 * group was refused. The grant checks choose permission names by SDK level from two parallel
 * arrays whose indexes every handler shares.
 */
package com.drarebex.cam.function1.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.TestDeviceConfig;

/**
 * onCreate builds all views and handlers, onPause, onResume and onDestroy forward to the banner,
 * and onRestart redraws the switches when the user returns, for example from the app settings
 * screen.
 */
@SuppressLint("SetJavaScriptEnabled")
public class PermissionActivity extends Activity {

    /**
     * Static so BannerAdListener can reach it without an activity reference; each onCreate
     * replaces it, so it holds the dialog of the most recently created instance.
     */
    public static ProgressDialog progressDialog;
    /**
     * Used from SDK 33 (TIRAMISU) on. The index layout is shared with permissionsLegacy and relied
     * on by every check: 0 is camera, 1 and 2 are the storage pair, 3 is audio.
     */
    public final String[] permissionsAndroid13 = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Used on SDK 23 (M) through 32, with the two external storage permissions in the storage
     * slots 1 and 2.
     */
    public final String[] permissionsLegacy = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Each switch's image is its only on/off state; in this class it changes only in onCreate, the
     * click handlers, onRequestPermissionsResult and onRestart.
     */
    public ImageView cameraSwitch, storageSwitch, audioSwitch;
    public TextView startButton;
    public LottieAnimationView mainAnimation, cameraAnimation, storageAnimation, audioAnimation;
    /**
     * Stays null unless onCreate found a network, which is why every lifecycle method checks it
     * first.
     */
    public AdView adView;
    public FrameLayout bannerContainer;

    /**
     * Called only from onCreate, after bannerContainer has been looked up; with a null container
     * it would throw.
     */
    public final void loadBannerAd(AdSize adSize) {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_50));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        // Clearing first keeps exactly one AdView in the container even if this runs again.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener());
    }

    /**
     * The order matters: the title feature is requested before content is set, the layout is set
     * before any lookup, the dialog exists before the ad load whose listener dismisses it, and
     * every view is found before the handlers that use it are attached.
     */
    @SuppressLint({"NewApi", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The framework requires window features to be requested before setContentView, otherwise
        // it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.access_trip);
        // Any failure while creating the dialog or starting ads is rethrown unchecked, so the
        // activity fails instead of continuing half set up.
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // Without a network the dialog is created but never shown, and no AdView is made, so
            // adView stays null.
            if (MyViews1.isNetworkAvailable(getApplicationContext())) {
                // Not cancelable, and only BannerAdListener's onAdFailedToLoad and onAdLoaded dismiss
                // it, so the screen stays covered until one of them runs.
                progressDialog.show();
                // The listener's callback is empty, so nothing waits for initialization before the
                // banner load below.
                MobileAds.initialize(this, new AdsInitListener());
                ArrayList<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new TestDeviceConfig(testDeviceIds, 1));
                // Looked up only in this branch, so without a network bannerContainer stays null;
                // nothing else here reads it then.
                bannerContainer = findViewById(R.id.bannerAds1);
                Display display = this.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Density is pixels per dp and is used below to turn the pixel width into dp.
                float density = outMetrics.density;
                float adWidthPixels = bannerContainer.getWidth();
                // Falls back to the screen width while the container has not been laid out yet.
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Turns pixels into dp; for example, 1080 px at density 2.75 gives 392.7, which
                // the cast truncates to 392.
                int adWidth = (int) (adWidthPixels / density);
                AdSize adSize = AdSize.forWidth(this, adWidth);
                loadBannerAd(adSize);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        mainAnimation = findViewById(R.id.mainAnimation1);
        cameraAnimation = findViewById(R.id.lavCamera);
        storageAnimation = findViewById(R.id.lavStorage);
        audioAnimation = findViewById(R.id.lavAudio);
        // Each animation loops indefinitely.
        mainAnimation.setAnimation(R.raw.animation_main1);
        mainAnimation.setRepeatCount(LottieDrawable.INFINITE);
        cameraAnimation.setAnimation(R.raw.animation_camera);
        cameraAnimation.setRepeatCount(LottieDrawable.INFINITE);
        storageAnimation.setAnimation(R.raw.animation_photo);
        storageAnimation.setRepeatCount(LottieDrawable.INFINITE);
        audioAnimation.setAnimation(R.raw.animation_audio);
        audioAnimation.setRepeatCount(LottieDrawable.INFINITE);
        // These are plain ImageViews, so on and off exist only as the drawable set on each one.
        cameraSwitch = findViewById(R.id.buttonClickPermission1);
        storageSwitch = findViewById(R.id.buttonClickPermission2);
        audioSwitch = findViewById(R.id.buttonClickPermission3);
        startButton = findViewById(R.id.buttonInfoStart1);
        // The first images come from the current grant state, so groups granted on an earlier
        // visit already show on.
        if (isCameraGranted()) {
            cameraSwitch.setImageResource(R.drawable.switch_btn_on);
        } else {
            cameraSwitch.setImageResource(R.drawable.switch_btn_off);
        }
        if (isStorageGranted()) {
            storageSwitch.setImageResource(R.drawable.switch_btn_on);
        } else {
            storageSwitch.setImageResource(R.drawable.switch_btn_off);
        }
        if (isAudioGranted()) {
            audioSwitch.setImageResource(R.drawable.switch_btn_on);
        } else {
            audioSwitch.setImageResource(R.drawable.switch_btn_off);
        }
        // yellow1 is set whenever all three groups are granted and yellow2 otherwise; onRestart
        // and the start handler use the same pairing.
        if (isCameraGranted() && isStorageGranted() && isAudioGranted()) {
            startButton.setBackgroundResource(R.drawable.selector_views_yellow1);
        } else {
            startButton.setBackgroundResource(R.drawable.selector_views_yellow2);
        }
        // If camera is already granted this only redraws on. Otherwise it shows off and requests
        // CAMERA with code 101; onRequestPermissionsResult turns the switch on if the user grants
        // it.
        cameraSwitch.setOnClickListener(view -> {
            if (isCameraGranted()) {
                cameraSwitch.setImageResource(R.drawable.switch_btn_on);
            } else {
                cameraSwitch.setImageResource(R.drawable.switch_btn_off);
                // Both branches read index 0, which holds CAMERA in each array, so only the array
                // being read differs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int cameraPermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[0]);
                    ArrayList<String> permissionsToRequest = new ArrayList<>();
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsAndroid13[0]);
                    // The list is empty only if the permission was granted between isCameraGranted
                    // and this check; in that case the switch flips straight to on.
                    if (!permissionsToRequest.isEmpty()) {
                        // Code 101 lets onRequestPermissionsResult offer the settings dialog if
                        // the camera is still refused.
                        ActivityCompat.requestPermissions(PermissionActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 101);
                    } else {
                        cameraSwitch.setImageResource(R.drawable.switch_btn_on);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int cameraPermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[0]);
                    ArrayList<String> permissionsToRequest = new ArrayList<>();
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsLegacy[0]);
                    if (!permissionsToRequest.isEmpty()) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 101);
                    } else {
                        cameraSwitch.setImageResource(R.drawable.switch_btn_on);
                    }
                } else {
                    // Below SDK 23 there are no runtime requests, so the switch just shows on.
                    cameraSwitch.setImageResource(R.drawable.switch_btn_on);
                }
            }
        });
        // Requests only the missing members of the storage pair, with code 102; for example, with
        // images granted and video not, the request holds only the video permission.
        storageSwitch.setOnClickListener(view -> {
            if (isStorageGranted()) {
                storageSwitch.setImageResource(R.drawable.switch_btn_on);
            } else {
                storageSwitch.setImageResource(R.drawable.switch_btn_off);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int readMediaImagesPermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[1]);
                    int readMediaVideoPermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[2]);
                    ArrayList<String> permissionsToRequest = new ArrayList<>();
                    if (readMediaImagesPermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsAndroid13[1]);
                    if (readMediaVideoPermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsAndroid13[2]);
                    // The list is empty only when both permissions are already granted, in which
                    // case no request is sent.
                    if (!permissionsToRequest.isEmpty()) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 102);
                    } else {
                        storageSwitch.setImageResource(R.drawable.switch_btn_on);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The legacy branch does the same with the read and write external storage
                    // pair.
                    int readExternalStoragePermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[1]);
                    int writeExternalStoragePermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[2]);
                    ArrayList<String> permissionsToRequest = new ArrayList<>();
                    if (readExternalStoragePermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsLegacy[1]);
                    if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsLegacy[2]);
                    if (!permissionsToRequest.isEmpty()) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 102);
                    } else {
                        storageSwitch.setImageResource(R.drawable.switch_btn_on);
                    }
                } else {
                    storageSwitch.setImageResource(R.drawable.switch_btn_on);
                }
            }
        });
        // Follows the camera handler's pattern, using index 3 and request code 103.
        audioSwitch.setOnClickListener(view -> {
            if (isAudioGranted()) {
                audioSwitch.setImageResource(R.drawable.switch_btn_on);
            } else {
                audioSwitch.setImageResource(R.drawable.switch_btn_off);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    int audioPermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[3]);
                    ArrayList<String> permissionsToRequest = new ArrayList<>();
                    if (audioPermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsAndroid13[3]);
                    if (!permissionsToRequest.isEmpty()) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 103);
                    } else {
                        audioSwitch.setImageResource(R.drawable.switch_btn_on);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int audioPermission = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[3]);
                    ArrayList<String> permissionsToRequest = new ArrayList<>();
                    if (audioPermission != PackageManager.PERMISSION_GRANTED)
                        permissionsToRequest.add(permissionsLegacy[3]);
                    if (!permissionsToRequest.isEmpty()) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 103);
                    } else {
                        audioSwitch.setImageResource(R.drawable.switch_btn_on);
                    }
                } else {
                    audioSwitch.setImageResource(R.drawable.switch_btn_on);
                }
            }
        });
        // Re-checks all three groups on each click instead of trusting the switch images. On
        // success it opens InfoActivity in a fresh task and finishes this activity, so Back from
        // there does not come back here; otherwise it shows a toast.
        startButton.setOnClickListener(view -> {
            if (isCameraGranted() && isStorageGranted() && isAudioGranted()) {
                startButton.setBackgroundResource(R.drawable.selector_views_yellow1);
                Intent intent = new Intent(PermissionActivity.this, InfoActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task before InfoActivity
                // starts, leaving it as the task's only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                startButton.setBackgroundResource(R.drawable.selector_views_yellow2);
                Toast.makeText(PermissionActivity.this, "Before pressing the next button, kindly gave permission.!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Below SDK 23 permissions are granted at install time, so it returns true without checking.
     */
    public final boolean isAudioGranted() {
        boolean isGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted = ContextCompat.checkSelfPermission(this, permissionsAndroid13[3]) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = ContextCompat.checkSelfPermission(this, permissionsLegacy[3]) == PackageManager.PERMISSION_GRANTED;
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * Same SDK split as isAudioGranted, checking index 0 of the matching array.
     */
    public final boolean isCameraGranted() {
        boolean isGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted = ContextCompat.checkSelfPermission(this, permissionsAndroid13[0]) == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isGranted = ContextCompat.checkSelfPermission(this, permissionsLegacy[0]) == PackageManager.PERMISSION_GRANTED;
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * True only when both members of the pair are granted; one granted alone returns false. Below
     * SDK 23 it returns true.
     */
    public final boolean isStorageGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int READ_MEDIA_IMAGES = ContextCompat.checkSelfPermission(this, permissionsAndroid13[1]);
            int READ_MEDIA_VIDEO = ContextCompat.checkSelfPermission(this, permissionsAndroid13[2]);
            return READ_MEDIA_IMAGES == PackageManager.PERMISSION_GRANTED
                    && READ_MEDIA_VIDEO == PackageManager.PERMISSION_GRANTED;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, permissionsLegacy[1]);
            int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, permissionsLegacy[2]);
            return READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED
                    && WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Shown after a refused request. Cancel only closes the dialog; Allow closes it and opens the
     * system details screen for this app, where permissions can be granted by hand, and onRestart
     * redraws the switches when the user comes back.
     */
    public final void showPermissionSettingsDialog() {
        Dialog myDialog = new Dialog(this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.popup_access);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close it, but Back still can, because setCancelable is left at
        // its default.
        myDialog.setCanceledOnTouchOutside(false);
        TextView cancel = myDialog.findViewById(R.id.permissionDialog6);
        TextView allow = myDialog.findViewById(R.id.permissionDialog7);
        cancel.setOnClickListener(new DismissDialogListener(myDialog));
        allow.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from this app's own package name selects which app's
                // details page the settings screen opens.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Kindly grant permission before click next button!", Toast.LENGTH_SHORT).show();
            }
        });
        myDialog.show();
    }


    /**
     * Replaces the default Back behavior with a confirm dialog: Yes finishes this activity and No
     * just closes the dialog. Any exception while building it is swallowed, and Back then does
     * nothing.
     */
    @Override
    public final void onBackPressed() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            alertDialog.setMessage("Are you sure want to exit this application?");
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @SuppressLint("InlinedApi")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.setNegativeButton("No", new NoOpNegativeListener());
            AlertDialog dialog = alertDialog.create();
            dialog.show();
            // AlertDialog creates its buttons only when it is shown, so the recoloring has to come
            // after dialog.show().
            Button buttonYes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            buttonYes.setTextColor(getResources().getColor(R.color.element_black));
            Button buttonNo = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            buttonNo.setTextColor(getResources().getColor(R.color.element_black));
        } catch (Exception ignored) {

        }
    }

    /**
     * Releases the banner before the superclass call; adView is null when no network was found at
     * start.
     */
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

    /**
     * Pauses the banner before the superclass pause; errors are ignored so a failure here cannot
     * stop the lifecycle call.
     */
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


    /**
     * Ignores grantResults and re-queries all four permissions, so every switch is refreshed
     * whichever request finished. Switches only move to on here, never off. The start button turns
     * ready only when everything is granted; any missing permission returns early and leaves the
     * button's background as it was.
     */
    @SuppressLint("NewApi")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int camera = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[0]);
            int readMediaImages = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[1]);
            int readMediaVideo = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[2]);
            int recordAudio = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsAndroid13[3]);
            if (camera == PackageManager.PERMISSION_GRANTED) {
                cameraSwitch.setImageResource(R.drawable.switch_btn_on);
            }
            // The storage switch shows on here if either permission of the pair is granted.
            if (readMediaImages == PackageManager.PERMISSION_GRANTED || readMediaVideo == PackageManager.PERMISSION_GRANTED) {
                storageSwitch.setImageResource(R.drawable.switch_btn_on);
            }
            if (recordAudio == PackageManager.PERMISSION_GRANTED) {
                audioSwitch.setImageResource(R.drawable.switch_btn_on);
            }
            // Each settings check also tests the request code, so only the group that was just
            // requested can bring up the dialog.
            if (requestCode == 101 && camera != PackageManager.PERMISSION_GRANTED) {
                showPermissionSettingsDialog();
            }
            // For code 102 the dialog appears only when both permissions of the pair are refused;
            // for example, images granted and video refused shows no dialog.
            if (requestCode == 102 && readMediaImages != PackageManager.PERMISSION_GRANTED && readMediaVideo != PackageManager.PERMISSION_GRANTED) {
                showPermissionSettingsDialog();
            }
            if (requestCode == 103 && recordAudio != PackageManager.PERMISSION_GRANTED) {
                showPermissionSettingsDialog();
            }

            // If any one of the four is still refused, it returns early and the start button keeps
            // its current background.
            if (camera != PackageManager.PERMISSION_GRANTED || readMediaImages != PackageManager.PERMISSION_GRANTED || readMediaVideo != PackageManager.PERMISSION_GRANTED || recordAudio != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same steps as the TIRAMISU branch, reading permissionsLegacy, whose slots 1 and 2
            // hold external storage read and write.
            int camera = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[0]);
            int readExternalStorage = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[1]);
            int writeExternalStorage = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[2]);
            int audioRecord = ContextCompat.checkSelfPermission(PermissionActivity.this, permissionsLegacy[3]);

            if (camera == PackageManager.PERMISSION_GRANTED) {
                cameraSwitch.setImageResource(R.drawable.switch_btn_on);
            }
            if (readExternalStorage == PackageManager.PERMISSION_GRANTED || writeExternalStorage == PackageManager.PERMISSION_GRANTED) {
                storageSwitch.setImageResource(R.drawable.switch_btn_on);
            }
            if (audioRecord == PackageManager.PERMISSION_GRANTED) {
                audioSwitch.setImageResource(R.drawable.switch_btn_on);
            }
            if (requestCode == 101 && camera != PackageManager.PERMISSION_GRANTED) {
                showPermissionSettingsDialog();
            }
            if (requestCode == 102 && readExternalStorage != PackageManager.PERMISSION_GRANTED && writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                showPermissionSettingsDialog();
            }
            if (requestCode == 103 && audioRecord != PackageManager.PERMISSION_GRANTED) {
                showPermissionSettingsDialog();
            }
            if (camera != PackageManager.PERMISSION_GRANTED || readExternalStorage != PackageManager.PERMISSION_GRANTED || writeExternalStorage != PackageManager.PERMISSION_GRANTED || audioRecord != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } else {
            // Below SDK 23 every permission counts as granted, so all three switches show on.
            cameraSwitch.setImageResource(R.drawable.switch_btn_on);
            storageSwitch.setImageResource(R.drawable.switch_btn_on);
            audioSwitch.setImageResource(R.drawable.switch_btn_on);
        }
        // Reached only when all four permissions are granted or the SDK is below 23.
        startButton.setBackgroundResource(R.drawable.selector_views_yellow1);
    }


    /**
     * Runs when the activity comes back from being stopped, for example after the app settings
     * screen. It only turns switches on, never back to off, while the start button's background is
     * set either way.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (isCameraGranted()) {
            cameraSwitch.setImageResource(R.drawable.switch_btn_on);
        }
        if (isStorageGranted()) {
            storageSwitch.setImageResource(R.drawable.switch_btn_on);
        }
        if (isAudioGranted()) {
            audioSwitch.setImageResource(R.drawable.switch_btn_on);
        }

        if (isCameraGranted() && isStorageGranted() && isAudioGranted()) {
            startButton.setBackgroundResource(R.drawable.selector_views_yellow1);
        } else {
            startButton.setBackgroundResource(R.drawable.selector_views_yellow2);
        }
    }

    /**
     * Resumes the banner after the superclass call; adView is null if onCreate found no network.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {

        }
    }

}
