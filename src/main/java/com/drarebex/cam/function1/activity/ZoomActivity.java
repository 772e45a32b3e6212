/*
 * Runs a full-screen zoom camera screen: a camera preview passed through a chain of colour-matrix,
 * amplifier, level and video-recording filters, with hardware zoom topped up by digital scaling.
 * The lifecycle sets the order of work: onCreate binds views, loads saved settings and may request
 * a banner ad; onResume rebuilds the preview, opens the camera and builds the filter chain;
 * onPause stops any recording, releases the camera and writes the settings back to the "Telescope"
 * preferences. Hold buttons change zoom (1 to 1000) and amplifier (-2 to 5) through setZoom and
 * setAmplifier, which push the values into the filters. Photos and videos wait for a delay read
 * from TimerPrefs, and the thumbnail of the newest file opens ShareActivity.
 */
package com.drarebex.cam.function1.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;
import com.google.android.gms.ads.MobileAds;
import com.drarebex.cam.function1.effects.AttitudeIndicatorZoomCamera1;

import text.TextBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.TestDeviceConfig;

import tasks.PollTask;
import tasks.RecordTimerTask;

import helpers.CameraHolder;
import helpers.LayoutUtil;
import helpers.LevelFilter;
import helpers.PrefsHelper;
import helpers.RecordStartTask;
import helpers.SensorHelper;
import helpers.TimerPrefs;
import helpers.VideoRecorder;

import filters.AmplifierFilter;
import filters.CameraPreview;
import filters.ColorMatrixFilter;
import filters.Filter;
import filters.FilterChain;

import media.RecentMedia;

/**
 * The SeekBar callbacks are empty. Most buttons share onClick, which branches on view id, and
 * onStart makes this activity the SensorHelper listener.
 */
public class ZoomActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, SensorEventListener, SensorHelper.Listener {
    public RelativeLayout zoomContainer, previewContainer;
    public TextView zoomText, amplifierText, amplifierDetail, zoomLabel;
    public ToggleButton toggleButton;
    public SensorHelper sensorHelper;
    public CameraHolder cameraHolder;
    public float screenBrightness;
    public int previewHeight, screenWidth;
    public ImageView autoFocusButton, resetButton, levelButton, flashButton, videoButton, timerButton, effectsButton, switchCameraButton;
    public ImageView mainIndicator;
    public TextView timerText;
    public boolean userActive;
    public Timer pollTimer;
    public long lastTouchTime;
    public CameraPreview cameraPreview;
    /**
     * Static so AdStatusListener can dismiss it. It is created in every onCreate but shown only
     * when a network is available.
     */
    public static ProgressDialog progressDialog;
    /**
     * Static, like lastMediaPath; it shows the newest capture and opens ShareActivity when
     * clicked.
     */
    public static ImageView creationThumb;
    public ImageView captureButton;
    public AttitudeIndicatorZoomCamera1 attitudeIndicator;
    public boolean sensorReady;
    public static String lastMediaPath;
    public String mediaType;
    public final int[] dotsHigh = new int[4];
    public final int[] dotsLow = new int[4];
    /**
     * The Y position of zoomContainer on its first global layout, so the scaling shift is measured
     * from the unshifted place; 0 means it has not been captured yet.
     */
    public float zoomViewY = 0;
    private final static int MY_PERMISSIONS_REQUEST_SAVE = 100;
    private final static int MY_PERMISSIONS_REQUEST_VIDEO = 200;
    /**
     * effectsVisible true goes with the filter strip hidden: both the effects button and
     * startRecording make the strip INVISIBLE when it is true.
     */
    public boolean compassEnabled, effectsVisible;
    /**
     * levelVisible true goes with the attitude indicator hidden, as the level button handler
     * shows.
     */
    public boolean levelVisible = true;
    /**
     * Cycles 0 to 3 on each press of the resetAll1 button and is saved in onPause.
     */
    public int currentEffect;
    /**
     * Reset to 0 by stopRecording, together with the 00:00:00 timer text.
     */
    public long elapsedMillis = 0;
    public boolean autoFocusEnabled, recording, hasFlash;
    public Timer timer;
    public RecordTimerTask recordTimerTask;
    public ImageView autoFocusModeIcon;
    public LevelFilter levelFilter;
    public VideoRecorder videoRecorder;
    public OrientationEventListener orientationListener;
    public boolean flashOn;
    public TextView slightText, filmyText, sunshineText, prickText, freshyText;
    public LinearLayout filterLayout;
    public ColorMatrixFilter colorFilter;
    public AmplifierFilter filterSelected;
    /**
     * Main-thread handler for hideFocusRunnable, so handleFocus can cancel a pending hide before
     * it shows a new indicator.
     */
    public Handler handler = new Handler();
    public Runnable hideFocusRunnable = new Runnable() {
        @Override
        public void run() {
            focusIndicator.setVisibility(View.GONE);
        }
    };
    public ImageView focusIndicator;
    public boolean touching = false;
    /**
     * Change per repeat for the hold buttons. It starts at 0.1, grows by 0.1 every 100 ms while a
     * button is held and returns to 0.1 after release. All four buttons share it.
     */
    public float touchStep = 0.1F;
    /**
     * Amplifier amount, kept between -2 and 5 by setAmplifier.
     */
    public float amplifier = 0.0F;
    /**
     * Digital scale left over after hardware zoom. applyZoom sets it to 1 whenever a lower camera
     * ratio covers the level.
     */
    public float zoomScale = 1.0F;
    /**
     * Requested zoom, kept between 1 and 1000 and compared against the camera's ratios divided by
     * 100.
     */
    public float zoomLevel = 1.0F;
    public View.OnTouchListener touchRepeatListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // A down event starts the repeat loop in vl_touchedView. An up event only clears
            // touching, and the next scheduled repeat sees that and stops. Returning true consumes
            // every event, so these buttons never get click callbacks.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touching = true;
                view.setPressed(true);
                vl_touchedView(view);
            } else if (action == MotionEvent.ACTION_UP) {
                touching = false;
                new Handler().postDelayed(new UnpressRunnable(view), 100);
            }
            return true;
        }
    };
    public FrameLayout adContainer;
    public AdView adView;
    public View fadeView;
    public TextView countdownText;
    public File videoFile;

    /**
     * Replaces any banner in adContainer with a new one of the given size and requests an ad. The
     * listener set last is the one that closes the wait dialog on load or failure.
     */
    public final void loadBannerAd(AdSize adSize) {

        adView = new AdView(ZoomActivity.this);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_50));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdStatusListener());
    }

    /**
     * Below API 33 a missing storage permission sends a request with code 100 and skips the
     * capture. After a grant, onRequestPermissionsResult calls takePicture again 1000 ms later,
     * and the permission is checked once more.
     */
    public final void takePicture() {
        boolean sdCardPermissionGranted = true;
        if (Build.VERSION.SDK_INT < 33)
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                sdCardPermissionGranted = false;
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, MY_PERMISSIONS_REQUEST_SAVE);
            }
        if (sdCardPermissionGranted) {
            if (cameraHolder.camera == null)
                return;

            // While a video is recording, the photo is saved at once without an autofocus run.
            if (recording) {
                savePhoto();
            } else {
                try {

                    // In continuous-picture mode the photo is saved at once. Otherwise one
                    // autofocus run comes first, and its callback saves whether focus succeeded or
                    // not. Any exception on this path still saves the photo.
                    if (cameraHolder.camera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                        savePhoto();
                    else cameraHolder.camera.autoFocus(new Camera.AutoFocusCallback() {
                        public void onAutoFocus(boolean autoFocusSuccess, Camera camera) {
                            savePhoto();
                        }
                    });
                } catch (Exception e) {
                    savePhoto();
                }
            }
        }
    }

    public final void refreshThumbnail(boolean transition) {
        RecentMedia recentMedia = RecentMedia.get();
        String imagePath;
        if (recentMedia.items.isEmpty()) {
            imagePath = null;
        } else {
            imagePath = TextBuilder.of("file:///").append(recentMedia.items.get(0)).toString();
        }
        if (imagePath != null) {
            lastMediaPath = imagePath;
            Glide.with(getApplicationContext()).load(imagePath).into(creationThumb);
        } else {
            lastMediaPath = null;
        }
        if (transition) {
            fadeView.animate()
                    .alpha(1)
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            fadeView.setAlpha(0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
        }
    }

    /**
     * Clamps the amount to -2..5. Once applyFilters has created the amplifier filter, it writes
     * the amount through setFloat and updates the readout. The readout maps -2..5 onto 0..100 %:
     * (amount + 2) * 10 is cut to an int and then scaled by 100/70. An amount of 0 gives 20 and
     * then 28.571 %; an amount of 5 gives exactly 70, which takes the fixed 100 % branch. Every
     * "1" in the text gets a space put before it.
     */
    public final void setAmplifier(float amplifierValue) {
        this.amplifier = amplifierValue;
        if (this.amplifier > 5.0f) {
            this.amplifier = 5.0f;
        } else if (this.amplifier < -2.0f) {
            this.amplifier = -2.0f;
        }
        AmplifierFilter filter = this.filterSelected;
        if (filter != null) {
            filter.amount = this.amplifier;
            filter.setFloat(filter.amountLocation, filter.amount);
            float intensity = (int) (((this.amplifier + 2.0f) * 10.0f) + 0.0f);
            float levelPercent = (intensity * 100.0f) / 70.0f;
            if (levelPercent == 100.0f) {
                amplifierText.setText(" 100 % AMP");
                amplifierDetail.setText("000 % 000");
                return;
            }
            amplifierDetail.setText("00.000 % 000");
            if (levelPercent < 10.0f) {
                amplifierText.setText(String.format(Locale.US, "  %.3f %% AMP", levelPercent).replace("1", " 1"));

            } else {
                amplifierText.setText(String.format(Locale.US, "%.3f %% AMP", levelPercent).replace("1", " 1"));
            }
        }
    }

    /*In this method, the Preview is inserted*/
    public final void setupPreview() {
        // Adds a new preview at child index 0, so it sits under every control, sized screenWidth
        // by previewHeight. The previous preview, if still shown, is removed first.
        previewContainer.removeView(cameraPreview);
        cameraPreview = new CameraPreview(ZoomActivity.this);
        previewContainer.addView(cameraPreview, 0, new RelativeLayout.LayoutParams(screenWidth, previewHeight));
        cameraHolder.preview = cameraPreview;
        // Tap-to-focus runs only on a down event while autoFocusEnabled is false. The focus
        // rectangle uses view coordinates with half the touch ellipse axes as its extent, while
        // the raw screen point places the indicator. Returning false leaves the touch unconsumed.
        cameraPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN && !autoFocusEnabled) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    float tx = event.getX();
                    float ty = event.getY();
                    float tw = event.getTouchMajor() / 2;
                    float th = event.getTouchMinor() / 2;
                    handleFocus(new Rect((int) (tx - tw), (int) (ty - th), (int) (tx + tw), (int) (ty + th)), new Point((int) x, (int) y));
                }
                return false;
            }
        });
    }

    /**
     * Maps the touch rectangle from preview pixels onto the camera's -1000..1000 focus grid. It
     * then switches to auto focus with that one area at weight 1000 and centres focusIndicator on
     * the finger. On a preview 1080 pixels wide, left 540 maps to 540*2000/1080-1000 = 0, the
     * centre, and left 0 maps to -1000. A camera that reports no focus areas gets no change. Any
     * exception swaps the indicator image and hides it 1000 ms later.
     */
    private void handleFocus(Rect touchFocusRect, Point touchedPoint) {
        if (cameraHolder.camera != null) {
            try {
                // Cancels a hide still pending from an earlier failed touch, so it cannot hide the
                // new indicator.
                handler.removeCallbacks(hideFocusRunnable);
                focusIndicator.setImageResource(R.drawable.grid_cam8);
                Camera.Parameters cameraParameters = cameraHolder.camera.getParameters();
                int maxNumFocusAreas = cameraParameters.getMaxNumFocusAreas();
                if (maxNumFocusAreas != 0) {
                    Rect rectFocusArea = new Rect();
                    rectFocusArea.set(touchFocusRect.left * 2000 / cameraPreview.getWidth() - 1000, touchFocusRect.top * 2000 / cameraPreview.getHeight() - 1000, touchFocusRect.right * 2000 / cameraPreview.getWidth() - 1000, touchFocusRect.bottom * 2000 / cameraPreview.getHeight() - 1000);
                    // A touch near an edge is cut to the camera's -1000..1000 range.
                    rectFocusArea.intersect(-1000, -1000, 1000, 1000);
                    List<Camera.Area> focusList = new ArrayList<>();
                    Camera.Area focusArea = new Camera.Area(rectFocusArea, 1000);
                    focusList.add(focusArea);
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    cameraParameters.setFocusAreas(focusList);
                    cameraHolder.camera.setParameters(cameraParameters);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Subtracting half the indicator's size from the raw screen point centres the
                    // indicator on the touch.
                    layoutParams.setMargins(touchedPoint.x - focusIndicator.getWidth() / 2, touchedPoint.y - focusIndicator.getHeight() / 2, 0, 0);
                    focusIndicator.setVisibility(View.VISIBLE);
                    focusIndicator.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
                focusIndicator.setImageResource(R.drawable.grid_cam5);
                handler.postDelayed(hideFocusRunnable, 1000);
            }
            // Marks the user active and stamps the time, the same pair that onSensorChanged sets
            // when the device moves.
            userActive = true;
            lastTouchTime = new Date().getTime();
        }
    }

    /**
     * Builds a new chain of colour-matrix, amplifier, level and recorder filters in that order and
     * installs it on the current preview. The fields keep references so later calls can push
     * values. applyZoom and setAmplifier skip their filter updates while these fields are null,
     * which is why both run at the end. The recorder's start-failure callback moves to the UI
     * thread to run recordingFailed.
     */
    public final void applyFilters() {
        LinkedList<Filter> filters = new LinkedList<Filter>();
        colorFilter = new ColorMatrixFilter();
        filters.add(colorFilter);
        filterSelected = new AmplifierFilter();
        filters.add(filterSelected);
        levelFilter = new LevelFilter();
        filters.add(levelFilter);
        videoRecorder = new VideoRecorder();
        videoRecorder.startFailed = () -> runOnUiThread(this::recordingFailed);
        filters.add(videoRecorder);
        cameraPreview.setFilter(new FilterChain(filters));
        applyZoom();
        setAmplifier(amplifier);
    }

    /**
     * A recording whose encoder or file could not be opened: nothing was recorded, so the flag,
     * the elapsed-time task and the controls are reset without listing a file.
     */
    public final void recordingFailed() {
        recording = false;
        videoRecorder.stop();
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        creationThumb.setEnabled(true);
        switchCameraButton.setEnabled(true);
        Toast.makeText(this, "Recording cannot start.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless a recording is running. It stops the recorder and puts the video path at
     * the head of RecentMedia so the thumbnail shows it. The thumbnail is refreshed now with the
     * flash and again after 1000 ms. It then resets the elapsed timer and its text, enables the
     * controls again and registers the file with the media store.
     */
    public final void stopRecording() {
        if (recording) {
            recording = false;
            videoRecorder.stop();
            RecentMedia.get().items.add(0, this.videoFile.getAbsolutePath());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    refreshThumbnail(false);
                }
            }, 1000);
            refreshThumbnail(true);
            if (recordTimerTask != null) {
                elapsedMillis = 0;
                timerText.setText("00:00:00");
                autoFocusModeIcon.setVisibility(View.GONE);
                recordTimerTask.cancel();
                recordTimerTask = null;
            }
            creationThumb.setEnabled(true);
            switchCameraButton.setEnabled(true);

            // Save on gallery, fall back to the media scanner
            boolean canBeScanned = true;
            try {
                ContentValues movieContent = new ContentValues();
                movieContent.put(MediaStore.Video.Media.TITLE, getString(guy4444.smartrate.R.string.app_name));
                movieContent.put(MediaStore.Video.Media.DESCRIPTION, getString(guy4444.smartrate.R.string.app_name));
                movieContent.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                // BUCKET_ID is the hash of the file's full path in lower case, and
                // BUCKET_DISPLAY_NAME is its file name in lower case.
                movieContent.put(MediaStore.Video.Media.BUCKET_ID, videoFile.toString().toLowerCase(Locale.US).hashCode());
                movieContent.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, videoFile.getName().toLowerCase(Locale.US));
                movieContent.put("_data", videoFile.getAbsolutePath());
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, movieContent);
            } catch (Exception e) {
                canBeScanned = false;
            }
            // The scanner runs only when the insert threw. Its completion callback is null, so
            // nothing waits for it.
            if (!canBeScanned) {
                try {
                    MediaScannerConnection.scanFile(this, new String[]{this.videoFile.getAbsolutePath()}, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Acts only while flashOn is set. If setting the parameters throws, flashOn and the button
     * stay on. Called before a camera switch, in onPause and from the flash button.
     */
    public final void turnOffFlash() {
        if (flashOn) {
            try {
                Camera.Parameters parameters = cameraHolder.camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                cameraHolder.camera.setParameters(parameters);
                flashOn = false;
                flashButton.setSelected(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Clamps the level to 1..1000, so setZoom(0.5) gives 1. applyZoom then splits it between a
     * hardware ratio and a digital scale; the zoomScale set here is replaced there whenever the
     * camera supports zoom.
     */
    public final void setZoom(float value) {
        zoomLevel = value;
        if (zoomLevel > 1000) {
            zoomLevel = 1000;
        } else if (zoomLevel < 1) {
            zoomLevel = 1;
        }
        zoomScale = zoomLevel;
        applyZoom();
    }

    /**
     * Picks the hardware zoom index for zoomLevel, sets it only if it changed, and works out the
     * digital scale. When a lower ratio covers the level the scale is 1; at the top ratio the rest
     * is made up digitally. With ratios 100, 200 and 400 and a level of 10, the index is 2 and
     * zoomScale is 10/4 = 2.5. A camera that reports no ratios is treated as a single entry of
     * 100, so the whole level is digital.
     */
    public final void applyZoom() {
        try {
            Camera.Parameters parameters = cameraHolder.camera.getParameters();
            if (parameters.isZoomSupported()) {
                List<Integer> zoomRatios = parameters.getZoomRatios();

                if (zoomRatios == null || zoomRatios.size() == 0) {
                    zoomRatios = new ArrayList<>();
                    zoomRatios.add(100);
                }

                int zoom = findZoomIndex(zoomRatios);
                if (parameters.getZoom() != zoom) {
                    parameters.setZoom(zoom);
                    cameraHolder.camera.setParameters(parameters);
                }
                if (zoom < zoomRatios.size() - 1)
                    zoomScale = 1;
                else {
                    zoomScale = zoomLevel / (zoomRatios.get(zoom) / 100.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The digital scale goes to the colour-matrix filter as an identity 4x4 matrix scaled on
        // x, y and z. The filter and both labels are updated only after applyFilters has run.
        float[] colorMatrix = new float[16];
        Matrix.setIdentityM(colorMatrix, 0);
        Matrix.scaleM(colorMatrix, 0, zoomScale, zoomScale, zoomScale);
        if (colorFilter != null) {
            colorFilter.matrix = colorMatrix;
            colorFilter.setUniformMatrix(colorFilter.matrixLocation, colorMatrix);
            if (zoomLevel < 9.999F) {
                zoomText.setText(String.format(Locale.US, "0.0 X 0000", zoomLevel));
                zoomLabel.setText(String.format(Locale.US, "%.1f X ZOOM", zoomLevel).replace("1", " 1"));
            } else {
                zoomText.setText(String.format(Locale.US, "00.0 X 0000", zoomLevel));
                zoomLabel.setText(String.format(Locale.US, "%.1f X ZOOM", zoomLevel).replace("1", " 1"));

            }
        }
    }

    /**
     * Returns the first index whose pair of neighbouring ratios, divided by 100, brackets
     * zoomLevel, or the last index when no pair does. With 100, 200 and 400, level 3 gives 1,
     * level 2 sits on a boundary and gives the lower pair 0, and level 10 gives 2. A list with one
     * entry skips the loop and returns 0.
     */
    public final int findZoomIndex(List<Integer> range) {
        for (int i = 0; i < range.size() - 1; i++) {
            if (range.get(i) / 100.0 <= zoomLevel && zoomLevel <= range.get(i + 1) / 100.0) {
                return i;
            }
        }

        return range.size() - 1;
    }

    @Override
    public final void onBackPressed() {
        // Opens SlashActivity and finishes this activity before the default back handling. Any
        // exception is rethrown unchecked.
        try {
            Intent intent = new Intent(ZoomActivity.this, SlashActivity.class);
            startActivity(intent);
            finish();
            super.onBackPressed();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Applies one step to the amplifier or the zoom, chosen by button id, then calls itself again
     * 100 ms later with the step raised by 0.1. This gives a repeat that speeds up while touching
     * stays true: holding zoom + from 1.0 gives 1.1, 1.3, 1.6 and then 2.0. Once touching is
     * false, the next call only resets the step to 0.1 and ends the loop.
     */
    public void vl_touchedView(View view) {
        if (!touching) {
            touchStep = 0.1F;
            return;
        }
        int id = view.getId();
        if (id == R.id.imgAmplifire2Minus) {
            setAmplifier(amplifier - touchStep);
        } else if (id == R.id.imgAmplifire1Plus) {
            setAmplifier(amplifier + touchStep);
        } else if (id == R.id.imgZoom2Minus) {
            setZoom(zoomLevel - touchStep);
        } else if (id == R.id.imgZoom1Add) {
            setZoom(zoomLevel + touchStep);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                touchStep += 0.1;
                vl_touchedView(view);
            }
        }, 100);
    }

    /**
     * Reads the timer preference. The value is in milliseconds: the timer dialog stores 0, 3000,
     * 5000, 10000 or 15000, and callers pass it to postDelayed.
     */
    private int getDelay() {
        int delaySeconds;
        delaySeconds = TimerPrefs.getDelay(ZoomActivity.this);
        return delaySeconds;
    }

    @Override
    public void onClick(View view) {
        // Each branch below is a separate if on the view id. Only the camera-switch branch can
        // return early.
        int id = view.getId();
        // After the chosen delay, sets continuous-picture focus when the camera supports it and
        // clears any areas left by tap-to-focus. With that mode set, takePicture saves without an
        // autofocus run.
        if (id == R.id.imgCamClick) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Camera.Parameters parameters = cameraHolder.camera.getParameters();
                        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        }
                        if (parameters.getMaxNumFocusAreas() > 0) {
                            parameters.setFocusAreas(null);
                        }
                        cameraHolder.camera.setParameters(parameters);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    takePicture();
                    Toast.makeText(ZoomActivity.this, "Successfully Capturing the Image!", Toast.LENGTH_SHORT).show();
                }
            }, getDelay());
            // The countdown starts at delay/1000 seconds, first shows after 1000 ms and then
            // updates every 800 ms. With 3000 ms it shows 3s, 2s and 1s at 1000, 1800 and 2600 ms
            // and clears at 3400 ms, while the capture runs at 3000 ms.
            if (getDelay() != 0) {
                countdownText.setText("");
                Handler countdownTimerHandler = new Handler();
                countdownTimerHandler.postDelayed(new Runnable() {
                    int seconds = getDelay() / 1000;
                    @Override
                    public void run() {
                        countdownText.setText(seconds + "s");
                        seconds -= 1;
                        if (seconds < 0) {
                            seconds = 0;
                            countdownText.setText("");
                            return;
                        }
                        countdownTimerHandler.postDelayed(this, 800);
                    }
                }, 1000);
            }
        }
        if (id == R.id.resetAll1) {
            // Steps currentEffect through 0, 1, 2 and 3, then back to 0.
            currentEffect = (currentEffect + 1) % 4;
        }
        // Toggles the torch when the device has a flash; torch mode keeps the light on steadily.
        // The hint toast appears after every press.
        if (id == R.id.imgFlashlight) {
            if (!hasFlash) {
                Toast.makeText(this, "I'm sorry, but your device does not support flash lights!", Toast.LENGTH_SHORT).show();
            } else if (flashOn) {
                turnOffFlash();
            } else if (!flashOn) {
                try {
                    Camera.Parameters parameters = cameraHolder.camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    cameraHolder.camera.setParameters(parameters);
                    flashOn = true;
                    flashButton.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(this, "Torch activates when the back camera is in mode!", Toast.LENGTH_LONG).show();
        }
        // Sets continuous-video focus when the camera supports it and clears tap-to-focus areas
        // before startRecording, which starts or stops a recording.
        if (id == R.id.imgVideoClick) {
            try {
                Camera.Parameters parameters = cameraHolder.camera.getParameters();
                if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                if (parameters.getMaxNumFocusAreas() > 0) {
                    parameters.setFocusAreas(null);
                }
                cameraHolder.camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startRecording();
        }
        // Asks for confirmation first. Yes reopens the camera and sets zoom to 1x and the
        // amplifier to 0; No only dismisses the dialog. An exception inside Yes is rethrown
        // unchecked, while one raised while building the dialog is ignored.
        if (id == R.id.imgReset) {
            try {
                AlertDialog.Builder adb = new AlertDialog.Builder(ZoomActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                adb.setMessage("Are you sure you want to reset all your settings ?");
                adb.setCancelable(true);
                adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            cameraHolder.release();
                            cameraHolder.open();
                            zoomLevel = 1.0F;
                            zoomScale = 1.0F;
                            setAmplifier(0.0f);
                            applyZoom();
                            Toast.makeText(ZoomActivity.this, "Reset effectively !", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                adb.setNegativeButton("No", new CancelDialogListener());
                final AlertDialog ad = adb.create();
                ad.show();
                // The button colours are set after show, because getButton returns the dialog's
                // buttons only once it has been shown.
                ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.element_black));
                ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.element_black));
            } catch (Exception ignored) {
            }
        }
        // Needs an open camera. Turns the torch off and rebuilds the preview on the devices
        // matched by the two helpers. It then reopens the next camera id modulo the count, so with
        // two cameras id 1 becomes 0. Zoom and amplifier are then pushed to the camera that is now
        // open.
        if (id == R.id.imgCameraSwitch) {
            if (cameraHolder.camera == null)
                return;
            turnOffFlash();
            sdkVersionAbove29();
            sdkVersion28Motorola();
            if (cameraHolder.cameraCount > 1) {
                cameraHolder.release();
                cameraHolder.cameraId = (cameraHolder.cameraId + 1) % cameraHolder.cameraCount;
                cameraHolder.open();
            }
            applyZoom();
            setAmplifier(amplifier);
        }
        if (id == R.id.toggleBtn1) {
            // Keeps the toggle and the main indicator in step with the compass flag.
            compassEnabled = !compassEnabled;
            toggleButton.setChecked(compassEnabled);
            if (compassEnabled)
                mainIndicator.setVisibility(View.VISIBLE);
            else
                mainIndicator.setVisibility(View.GONE);
        }
        // With autoFocusEnabled true, setupPreview's listener ignores taps for focus, and movement
        // in onSensorChanged marks the user active.
        if (id == R.id.imgAutoFocus) {
            Toast.makeText(ZoomActivity.this, "To switch on the auto-focus mode, press the screen !", Toast.LENGTH_LONG).show();
            autoFocusEnabled = !autoFocusEnabled;
            autoFocusButton.setSelected(autoFocusEnabled);
        }
        if (id == R.id.imgCreation) {
            try {
                if (lastMediaPath == null) {
                    Toast.makeText(ZoomActivity.this, "Take a picture or record a video first, then save it.", Toast.LENGTH_SHORT).show();
                } else if (!lastMediaPath.equals("")) {
                    if (lastMediaPath.contains("////"))
                        lastMediaPath = lastMediaPath.split("///")[1];
                    if (lastMediaPath.contains(".jpg"))
                        this.mediaType = "Images";
                    else
                        this.mediaType = "Videos";
                    LayoutUtil.sharePosition = 0;
                    Intent intent = new Intent(ZoomActivity.this, ShareActivity.class);
                    intent.putExtra("path", lastMediaPath);
                    intent.putExtra("type", this.mediaType);
                    startActivity(intent);
                }
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * The name has millisecond resolution, so two captures within the same second get their own
     * files.
     */
    public final void savePhoto() {
        // The save task is an inner class of the current preview and writes under the folder named
        // by R.string.sdcardviews. Its callback reloads the thumbnail with the flash.
        cameraPreview.new SavePhotoTask(getString(R.string.sdcardviews), new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg", new CameraPreview.PhotoCallback() {
            @Override
            public void onComplete(final String destination) {
                refreshThumbnail(true);
            }
        }).execute();
    }

    /**
     * Works as a toggle. While recording, it enables the controls again and stops. Otherwise it
     * disables camera switch and effects and hides the filter strip. After the timer delay it
     * creates the video file in the public Pictures folder and starts the recorder.
     */
    public final void startRecording() {
        if (recording) {
            switchCameraButton.setEnabled(true);
            effectsButton.setEnabled(true);
            resetButton.setEnabled(true);
            switchCameraButton.setImageResource(R.drawable.top_camera_change);
            Toast.makeText(ZoomActivity.this, "Effective Video Capturing !", Toast.LENGTH_SHORT).show();
            stopRecording();
            return;
        } else {
            resetButton.setEnabled(true);
            switchCameraButton.setEnabled(false);
            effectsButton.setEnabled(false);
            effectsVisible = true;
            switchCameraButton.setImageResource(R.drawable.top_camera_change);
            filterLayout.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // A second tap during the delay posts a second start, and whichever start runs
                    // later sees recording set and returns.
                    if (recording)
                        return;
                    if (cameraHolder.camera == null)
                        return;
                    File photoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.sdcardviews));
                    if (photoFolder.exists() || photoFolder.mkdirs()) {
                        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                        videoFile = new File(photoFolder.getPath() + File.separator + fileName + ".mp4");
                    } else {
                        videoFile = null;
                    }
                    if (videoFile == null) {
                        Toast.makeText(ZoomActivity.this, "Recording cannot start. couldn't produce a file.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // recording is set before start, so each failure path has to clear it;
                    // recordingFailed does that.
                    recording = true;
                    try {
                        videoRecorder.start(new RecordStartTask(videoRecorder, videoFile.getAbsolutePath(), screenWidth, previewHeight));
                        creationThumb.setEnabled(false);
                        switchCameraButton.setEnabled(false);
                        if (recordTimerTask != null) recordTimerTask.cancel();
                        // Any earlier elapsed-time task is cancelled first. The new one runs every
                        // 1000 ms after a 1000 ms wait, on the shared timer that onDestroy
                        // cancels.
                        recordTimerTask = new RecordTimerTask(ZoomActivity.this);
                        timer.schedule(recordTimerTask, 1000, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                        recordingFailed();
                    }
                }
            }, getDelay());
            // The same countdown as for photos: start at delay/1000, first tick after 1000 ms,
            // then every 800 ms.
            if (getDelay() != 0) {
                countdownText.setText("");
                Handler countdownTimerHandler = new Handler();
                countdownTimerHandler.postDelayed(new Runnable() {
                    int seconds = getDelay() / 1000;
                    @Override
                    public void run() {
                        countdownText.setText(seconds + "s");
                        seconds -= 1;
                        if (seconds < 0){
                            seconds = 0;
                            countdownText.setText("");
                            return;
                        }
                        countdownTimerHandler.postDelayed(this, 800);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /** Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera_trip);
        try {

            // The wait dialog cannot be cancelled by the user. When a network is available it is
            // shown while the ads SDK starts and a banner is requested, and AdStatusListener
            // dismisses it on load or failure.
            progressDialog = new ProgressDialog(ZoomActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (MyViews1.isNetworkAvailable(getApplicationContext())) {
                progressDialog.show();
                MobileAds.initialize(ZoomActivity.this, new AdInitListener());
                List<String> testDeviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new TestDeviceConfig(testDeviceIds, 1));
                adContainer = findViewById(R.id.bannerAds1);
                AdSize adSize = getAdSize();
                loadBannerAd(adSize);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ImageView imgTimer = findViewById(R.id.imgTimer1);
        ImageView imgReset = findViewById(R.id.imgReset);
        switchCameraButton = findViewById(R.id.imgCameraSwitch);
        ImageView imgAmplifire1 = findViewById(R.id.imgAmplifire1Plus);
        ImageView imgAmplifire2 = findViewById(R.id.imgAmplifire2Minus);
        ImageView imgAmplifire3 = findViewById(R.id.imgZoom2Minus);
        ImageView imgAmplifire4 = findViewById(R.id.imgZoom1Add);

        filterLayout = findViewById(R.id.linFilter);
        slightText = findViewById(R.id.txtSlight);
        filmyText = findViewById(R.id.txtFilmy);
        sunshineText = findViewById(R.id.txtSunShine);
        prickText = findViewById(R.id.txtPricks);
        freshyText = findViewById(R.id.txtFreshy);

        zoomContainer = findViewById(R.id.relZoomView3);
        zoomLabel = findViewById(R.id.txtZoom2);
        zoomText = findViewById(R.id.txtZoom1);
        amplifierText = findViewById(R.id.txtAmplifire1);
        amplifierDetail = findViewById(R.id.txtAmplifire2);
        autoFocusButton = this.findViewById(R.id.imgAutoFocus);
        resetButton = this.findViewById(R.id.resetAll1);
        effectsButton = this.findViewById(R.id.imgEffects);
        toggleButton = this.findViewById(R.id.toggleBtn1);
        timerText = this.findViewById(R.id.txtTimer);
        fadeView = findViewById(R.id.mView2);
        previewContainer = this.findViewById(R.id.relZoomView1);
        focusIndicator = this.findViewById(R.id.focusViewer);
        flashButton = this.findViewById(R.id.imgFlashlight);
        captureButton = findViewById(R.id.imgCamClick);
        videoButton = this.findViewById(R.id.imgVideoClick);
        creationThumb = this.findViewById(R.id.imgCreation);
        autoFocusModeIcon = this.findViewById(R.id.imgAutoFocusMode);
        mainIndicator = this.findViewById(R.id.imgAutoFocusMain);

        dotsHigh[0] = R.drawable.main_dot8;
        dotsHigh[1] = R.drawable.main_dot7;
        dotsHigh[2] = R.drawable.main_dot5;
        dotsHigh[3] = R.drawable.main_dot6;
        dotsLow[0] = R.drawable.main_dot2;
        dotsLow[1] = R.drawable.main_dot4;
        dotsLow[2] = R.drawable.main_dot3;
        dotsLow[3] = R.drawable.main_dot1;

        // previewHeight keeps a 16:9 portrait ratio of the screen width, so a width of 1080 gives
        // 1920.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        previewHeight = screenWidth * 16 / 9;

        autoFocusButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        creationThumb.setOnClickListener(this);
        findViewById(R.id.imgReset).setOnClickListener(this);
        // The four hold buttons use touchRepeatListener rather than a click listener, so zoom and
        // amplifier keep changing while a button is pressed.
        findViewById(R.id.imgZoom1Add).setOnTouchListener(touchRepeatListener);
        findViewById(R.id.imgZoom2Minus).setOnTouchListener(touchRepeatListener);
        findViewById(R.id.imgAmplifire1Plus).setOnTouchListener(touchRepeatListener);
        findViewById(R.id.imgAmplifire2Minus).setOnTouchListener(touchRepeatListener);

        levelButton = findViewById(R.id.imgLevel);
        timerButton = findViewById(R.id.imgTimer);
        countdownText = findViewById(R.id.timerViewer);

        int SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        int SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;

        LayoutUtil.scaleView(this, findViewById(R.id.linMainButtons), 1080, 186);
        LayoutUtil.scaleView(this, findViewById(R.id.relButtons), 1080, 194);
        LayoutUtil.scaleView(this, findViewById(R.id.linFilter), 1080, 124);
        LayoutUtil.scaleView(this, findViewById(R.id.resetAll1), 136, 150);
        LayoutUtil.scaleView(this, findViewById(R.id.imgAmplifire2Minus), 118, 86);
        LayoutUtil.scaleView(this, findViewById(R.id.imgAmplifire1Plus), 118, 86);
        LayoutUtil.scaleView(this, findViewById(R.id.imgZoom2Minus), 118, 86);
        LayoutUtil.scaleView(this, findViewById(R.id.imgZoom1Add), 118, 86);
        LayoutUtil.scaleView(this, findViewById(R.id.relZoomView4), 270, 82);
        LayoutUtil.fitView(this, findViewById(R.id.relAmplifire));
        LayoutUtil.fitView(this, findViewById(R.id.relZoom2));
        countdownText.setText("");

        sensorHelper = new SensorHelper(this);
        attitudeIndicator = (AttitudeIndicatorZoomCamera1) findViewById(R.id.indicatorZoom);
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        cameraHolder = new CameraHolder(ZoomActivity.this);
        switchCameraButton.setOnClickListener(this);
        // With fewer than two cameras, the switch button is made invisible.
        if (cameraHolder.cameraCount < 2) {
            switchCameraButton.setVisibility(View.INVISIBLE);
        }

        // performClick runs the camera-switch branch of onClick now, before the saved camera id is
        // read from preferences further down.
        switchCameraButton.performClick();

        levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelVisible = !levelVisible;
                if (levelVisible) {
                    attitudeIndicator.setVisibility(View.GONE);
                } else {
                    attitudeIndicator.setVisibility(View.VISIBLE);
                }
            }
        });
        // Builds a new custom dialog on each press. Each option stores its delay in milliseconds
        // through TimerPrefs and closes the dialog; getDelay reads the value at the next capture
        // or recording.
        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog timeDialog = new Dialog(ZoomActivity.this);//Custom Alert Dialog
                timeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                timeDialog.setContentView(R.layout.popup_timer);
                TextView test0 = timeDialog.findViewById(R.id.txtTimeDialog0);
                TextView test3 = timeDialog.findViewById(R.id.txtTimeDialog3);
                TextView test5 = timeDialog.findViewById(R.id.txtTimeDialog5);
                TextView test10 = timeDialog.findViewById(R.id.txtTimeDialog10);
                TextView test15 = timeDialog.findViewById(R.id.txtTimeDialog15);
                LinearLayout timerLayout = timeDialog.findViewById(R.id.linTimeDIalog);
                LayoutUtil.scaleView(ZoomActivity.this, timerLayout, 888, 1101);
                LayoutUtil.scaleView(ZoomActivity.this, test0, 526, 142);
                LayoutUtil.scaleView(ZoomActivity.this, test3, 526, 142);
                LayoutUtil.scaleView(ZoomActivity.this, test10, 526, 142);
                LayoutUtil.scaleView(ZoomActivity.this, test5, 526, 142);
                LayoutUtil.scaleView(ZoomActivity.this, test15, 526, 142);

                test0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeDialog.dismiss();
                        TimerPrefs.setDelay(ZoomActivity.this, 0);
                        Toast.makeText(ZoomActivity.this, "Once the time has been chosen, click the camera or video button to see how it is used.!", Toast.LENGTH_LONG).show();
                    }
                });
                test3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeDialog.dismiss();
                        TimerPrefs.setDelay(ZoomActivity.this, 3000);
                        Toast.makeText(ZoomActivity.this, "Once the time has been chosen, click the camera or video button to see how it is used.!", Toast.LENGTH_LONG).show();
                    }
                });
                test5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeDialog.dismiss();
                        TimerPrefs.setDelay(ZoomActivity.this, 5000);
                        Toast.makeText(ZoomActivity.this, "Once the time has been chosen, click the camera or video button to see how it is used.!", Toast.LENGTH_LONG).show();
                    }
                });
                test10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeDialog.dismiss();
                        TimerPrefs.setDelay(ZoomActivity.this, 10000);
                        Toast.makeText(ZoomActivity.this, "Once the time has been chosen, click the camera or video button to see how it is used.!", Toast.LENGTH_LONG).show();
                    }
                });
                test15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeDialog.dismiss();
                        TimerPrefs.setDelay(ZoomActivity.this, 15000);
                        Toast.makeText(ZoomActivity.this, "Once the time has been chosen, click the camera or video button to see how it is used.!", Toast.LENGTH_LONG).show();
                    }
                });

                timeDialog.show();
            }
        });
        effectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effectsVisible = !effectsVisible;
                if (effectsVisible) {
                    filterLayout.setVisibility(View.INVISIBLE);
                } else {
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each of the five labels highlights itself and sets one white-balance mode: auto here,
        // then cloudy daylight, daylight, fluorescent and incandescent.
        slightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightFilter(slightText);
                if (cameraHolder != null) {
                    cameraHolder.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
                }
            }
        });
        try {
            // Writing a system setting can throw without the matching permission; the exception is
            // only logged.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int myScreenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // screenBrightness takes the system brightness, or -1 when that setting is absent.
        double currentBrightness = screenBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        double b = (currentBrightness) * 100.0 / (screenBrightness);
        double gg = (currentBrightness) * 100.0 / (255);

        filmyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightFilter(filmyText);
                if (cameraHolder != null) {
                    cameraHolder.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT);
                }
            }
        });

        sunshineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightFilter(sunshineText);
                if (cameraHolder != null) {
                    cameraHolder.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_DAYLIGHT);
                }
            }
        });
        prickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightFilter(prickText);
                if (cameraHolder != null) {
                    cameraHolder.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_FLUORESCENT);
                }
            }
        });
        freshyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightFilter(freshyText);
                if (cameraHolder != null) {
                    cameraHolder.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_INCANDESCENT);
                }
            }
        });

        // Enabled in onResume when the device can detect orientation, and disabled in onPause.
        orientationListener = new OrientationEventListener(ZoomActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Orientation changes are ignored
            }
        };

        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // Shared timer for the elapsed-recording task. It is created once here and cancelled in
        // onDestroy.
        timer = new Timer();
        // Preferences file "Telescope". The defaults are 1x zoom with autofocus and compass on.
        zoomLevel = getSharedPreferences("Telescope", MODE_PRIVATE).getFloat("currentZoom", 1.0F);
        zoomScale = getSharedPreferences("Telescope", MODE_PRIVATE).getFloat("currentScale", 1.0F);
        autoFocusEnabled = getSharedPreferences("Telescope", MODE_PRIVATE).getBoolean("autoFocusEnabled", true);
        compassEnabled = getSharedPreferences("Telescope", MODE_PRIVATE).getBoolean("compassEnabled", true);
        currentEffect = PrefsHelper.getInt(ZoomActivity.this, "currentEffect");
        // White balance and exposure are stored for camera ids 0 and 1, and onPause writes the
        // same keys back.
        cameraHolder.whiteBalances.put(0, getSharedPreferences("Telescope", MODE_PRIVATE).getString("currentWhiteBalanceCam0", ""));
        cameraHolder.whiteBalances.put(1, getSharedPreferences("Telescope", MODE_PRIVATE).getString("currentWhiteBalanceCam1", ""));
        cameraHolder.exposures.put(0, PrefsHelper.getInt(ZoomActivity.this, "currentExposureCam0"));
        cameraHolder.exposures.put(1, PrefsHelper.getInt(ZoomActivity.this, "currentExposureCam1"));
        cameraHolder.cameraId = PrefsHelper.getInt(ZoomActivity.this, "currentCameraId");
        autoFocusButton.setSelected(autoFocusEnabled);
        toggleButton.setChecked(compassEnabled);
        if (compassEnabled)
            mainIndicator.setVisibility(View.VISIBLE);
        else
            mainIndicator.setVisibility(View.GONE);

        // Runs only when R.bool.screen_views is false, and only once, because it removes itself.
        // It scales zoomContainer so the width of the grid_cam4 bitmap matches the screen. With a
        // 720-pixel bitmap on a 1080 screen the scale is 1.5, X is set to 180, and Y moves down
        // from zoomViewY by a quarter of the container height.
        if (!getResources().getBoolean(R.bool.screen_views))
            zoomContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    zoomContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (zoomViewY == 0)
                        zoomViewY = zoomContainer.getY();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.grid_cam4);
                    if (screenWidth != bitmap.getWidth()) {
                        float scale = (float) screenWidth / bitmap.getWidth();
                        zoomContainer.setScaleX(scale);
                        zoomContainer.setScaleY(scale);
                        zoomContainer.setX((screenWidth - bitmap.getWidth()) / 2.0F);
                        zoomContainer.setY(zoomViewY + Math.abs((zoomContainer.getHeight() * scale - zoomContainer.getHeight()) / 2.0F));
                    } else {
                        zoomContainer.setX(0);
                    }
                }
            });

        // Repeats the camera-switch steps of onClick once the saved id has been loaded, then
        // pushes zoom and amplifier to whichever camera is open.
        if (cameraHolder.camera != null){
            turnOffFlash();
            sdkVersionAbove29();
            sdkVersion28Motorola();
            if (cameraHolder.cameraCount > 1) {
                cameraHolder.release();
                cameraHolder.cameraId = (cameraHolder.cameraId + 1) % cameraHolder.cameraCount;
                cameraHolder.open();
            }
            applyZoom();
            setAmplifier(amplifier);
        }
    }

    /**
     * Sets all five white-balance labels to the unselected colour, then gives the chosen one the
     * highlight colour, so exactly one label is highlighted.
     */
    public final void highlightFilter(TextView filterText) {
        slightText.setTextColor(Color.parseColor("#a4a4a4"));
        filmyText.setTextColor(Color.parseColor("#a4a4a4"));
        sunshineText.setTextColor(Color.parseColor("#a4a4a4"));
        prickText.setTextColor(Color.parseColor("#a4a4a4"));
        freshyText.setTextColor(Color.parseColor("#a4a4a4"));
        filterText.setTextColor(Color.parseColor("#212121"));
    }

    /**
     * The torch and the recording are stopped and the poll timer is cancelled before the camera is
     * released. The preview is removed so that onResume can add a new one. stopRecording still
     * sees recording set, so it lists and registers the video. All settings are then written to
     * the same preference keys that onCreate reads.
     */
    @Override
    public final void onPause() {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception ignored) {
        }
        super.onPause();
        turnOffFlash();
        if (recording) {
            videoRecorder.stop();
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        stopRecording();
        cameraHolder.release();
        if (cameraPreview != null) {
            cameraPreview.surfaceView.onPause();
            previewContainer.removeView(cameraPreview);
        }
        orientationListener.disable();
        float currentZoom = zoomLevel;
        SharedPreferences.Editor editor1 = getSharedPreferences("Telescope", MODE_PRIVATE).edit();
        editor1.putFloat("currentZoom", currentZoom);
        editor1.apply();
        float currentScale = zoomScale;
        SharedPreferences.Editor editor2 = getSharedPreferences("Telescope", MODE_PRIVATE).edit();
        editor2.putFloat("currentScale", currentScale);
        editor2.apply();
        SharedPreferences.Editor editor = getSharedPreferences("Telescope", MODE_PRIVATE).edit();
        editor.putBoolean("autoFocusEnabled", autoFocusEnabled);
        editor.apply();
        SharedPreferences.Editor editor4 = getSharedPreferences("Telescope", MODE_PRIVATE).edit();
        editor4.putBoolean("compassEnabled", compassEnabled);
        editor4.apply();
        PrefsHelper.putInt(ZoomActivity.this, "currentEffect", currentEffect);
        String currentCam0WhiteBalance = cameraHolder.whiteBalances.get(0);
        SharedPreferences.Editor editor5 = getSharedPreferences("Telescope", MODE_PRIVATE).edit();
        if (currentCam0WhiteBalance != null) {
            editor5.putString("currentWhiteBalanceCam0", currentCam0WhiteBalance);
        }
        editor5.apply();
        String currentCam1WhiteBalance = cameraHolder.whiteBalances.get(1);
        SharedPreferences.Editor editor6 = getSharedPreferences("Telescope", MODE_PRIVATE).edit();
        if (currentCam1WhiteBalance != null) {
            editor6.putString("currentWhiteBalanceCam1", currentCam1WhiteBalance);
        }
        editor6.apply();
        // Both exposure entries unbox to int; onCreate puts both of them.
        PrefsHelper.putInt(ZoomActivity.this, "currentExposureCam0", cameraHolder.exposures.get(0));
        PrefsHelper.putInt(ZoomActivity.this, "currentExposureCam1", cameraHolder.exposures.get(1));
        PrefsHelper.putInt(ZoomActivity.this, "currentCameraId", cameraHolder.cameraId);

    }

    /**
     * Rebuilds in this order: a new preview is added and handed to cameraHolder, the camera opens,
     * and the filter chain is built on that preview. The level filter is then set to zero and the
     * amplifier applied again. The poll task runs every 500 ms on its own timer and starts only
     * when none exists. The recent list is cleared after the thumbnail refresh. Any exception ends
     * the setup without a message.
     */
    @Override
    public final void onResume() {
        super.onResume();
        focusIndicator.setVisibility(View.GONE);
        try {
            setupPreview();
            cameraHolder.open();
            applyFilters();
            if (levelFilter != null) {
                levelFilter.level = 0.0F;
                levelFilter.setFloat(levelFilter.levelLocation, 0.0F);
            }
            setAmplifier(amplifier);
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
            if (pollTimer == null) {
                pollTimer = new Timer();
                pollTimer.schedule(new PollTask(ZoomActivity.this), 0, 500);
            }
            refreshThumbnail(false);
            RecentMedia.get().items.clear();
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers sensorHelper only when it is not already listening for this activity, so it is
        // never registered twice. The 16000 is the sampling period in microseconds, which is 16
        // ms.
        if (sensorHelper.listener != this) {
            sensorHelper.listener = this;
            Sensor sensor = sensorHelper.sensor;
            if (sensor != null) {
                sensorHelper.sensorManager.registerListener(sensorHelper, sensor, 16000);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregisters the sensor and clears the listener, so the next onStart registers again.
        sensorHelper.sensorManager.unregisterListener(sensorHelper);
        sensorHelper.listener = null;
    }

    /**
     * On API levels above 29, and only for two manufacturers matched by name, the preview is
     * rebuilt before a camera switch.
     */
    private void sdkVersionAbove29() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (Build.MANUFACTURER.equalsIgnoreCase("Oneplus") || Build.MANUFACTURER.equalsIgnoreCase("Realme")) {
                setupPreview();
            }
        }
    }

    /**
     * The same preview rebuild, for API 28 on one manufacturer matched by name.
     */
    private void sdkVersion28Motorola() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            if (Build.MANUFACTURER.equalsIgnoreCase("Motorola")) {
                setupPreview();
            }
        }
    }

    /**
     * Previous sensor values on three axes, compared with each new event.
     */
    public float lastSensorX = 0;
    public float lastSensorY = 0;
    public float lastSensorZ = 0;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float X, Y, Z;
        X = event.values[0];
        Y = event.values[1];
        Z = event.values[2];
        // The first event seeds the previous values, so it never counts as movement. After that, a
        // change above 0.5 on any axis marks the user active, but only while autoFocusEnabled is
        // set. For example, X going from 0.1 to 0.7 differs by 0.6 and counts.
        if (sensorReady == false) {
            lastSensorX = X;
            lastSensorY = Y;
            lastSensorZ = Z;
            sensorReady = true;
        }
        float diffX = Math.abs(lastSensorX - X);
        float diffY = Math.abs(lastSensorY - Y);
        float diffZ = Math.abs(lastSensorZ - Z);
        if (autoFocusEnabled && (diffX > 0.5 || diffY > 0.5 || diffZ > 0.5)) {
            userActive = true;
            lastTouchTime = new Date().getTime();
        }
        lastSensorX = X;
        lastSensorY = Y;
        lastSensorZ = Z;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry clears the flag; an empty result array leaves it set. A grant for code
        // 100 retries the capture after 1000 ms, and takePicture checks the permission again. Code
        // 200 retries startRecording the same way.
        boolean noSecurityIssue = true;
        for (int permission : grantResults) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                noSecurityIssue = false;
                break;
            }
        }
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_SAVE: {
                if (noSecurityIssue) {
                    // permission was granted
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (cameraPreview != null)
                                takePicture();
                        }
                    }, 1000);
                }
                return;
            }
            case MY_PERMISSIONS_REQUEST_VIDEO: {
                if (noSecurityIssue) {
                    // permission was granted
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (cameraPreview != null)
                                startRecording();
                        }
                    }, 1000);
                }
                return;
            }
        }

    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onDestroy() {
        // Cancels the shared recording timer, which drops any scheduled elapsed-time task, then
        // destroys the banner.
        super.onDestroy();
        timer.cancel();
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a banner size for the container width in dp, which is the width in pixels divided by
     * the display density. A width of 1080 pixels at density 2.75 gives 392 dp after truncation. A
     * container that has not been laid out yet, as in onCreate, reports 0, so the screen width is
     * used instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0)
            adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.forWidth(this, adWidth);
    }
}
