/*
 * Drives ZoomActivity against a fake back camera with zoom ratios 100, 200 and 400 and several
 * focus modes. It checks held zoom and amplifier steps, focus on tap and on movement, torch and
 * white balance, the self timer, photo and video capture, camera switching, reset and restored
 * state. setUp aligns storage, registers the camera and an accelerometer, and grants permissions.
 * It also clears the recent media list and lastMediaPath, which are shared across screens and
 * would otherwise carry over between tests. Most checks advance the main looper by virtual time,
 * while waitFor also sleeps in real time for work done off the main thread.
 */
package com.drarebex.cam.function1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.AdView;
import filters.CameraPreview;
import helpers.TimerPrefs;
import media.RecentMedia;

@RunWith(RobolectricTestRunner.class)
public class ZoomActivityTest {
    /**
     * Eight digits, an underscore, six digits and a dot; callers append the extension, so a video
     * name looks like 12345678_123456.mp4.
     */
    private static final String NAME = "\\d{8}_\\d{6}\\.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The zoomcam4k folder in public Pictures, where captures are expected to land.
     */
    private File folder;
    /** The back camera's parameters: the shadow hands the same object to every open of camera 0. */
    private Camera.Parameters back;
    /**
     * The fake accelerometer; shake() sends its events to every registered listener.
     */
    private Sensor accelerometer;

    @Before
    public void setUp() {
        // Storage where MyViews1's paths (fixed when the class loads) point, as the gallery tests do.
        CreationActivityTest.align();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zoomcam4k");
        // Camera info is held statically by the shadow, so it is cleared before camera 0 is
        // registered again in each test.
        ShadowCamera.clearCameraInfo();
        back = addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        // max-zoom 2 gives indexes 0 to 2, matching the three ratios 1x, 2x and 4x (ratios are
        // hundredths), with zoom starting at index 0.
        back.set("zoom-supported", "true");
        back.set("max-zoom", "2");
        back.set("zoom-ratios", "100,200,400");
        back.set("zoom", "0");
        shadowOf(back).setSupportedFocusModes("auto", "continuous-picture", "continuous-video");
        // Granted up front so the screen opens the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        RecentMedia.get().items.clear();
        ZoomActivity.lastMediaPath = null;
    }

    /**
     * Registers camera info for id, opens that camera once to get its Parameters, then releases
     * it. Tests read back from this object what the activity set.
     */
    public static Camera.Parameters addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        camera.release();
        return parameters;
    }

    private static ZoomActivity open() {
        return start().get();
    }

    /**
     * setup() runs create through resume. Idling for zero runs the tasks already due without
     * moving the clock.
     */
    private static ActivityController<ZoomActivity> start() {
        ActivityController<ZoomActivity> controller = Robolectric.buildActivity(ZoomActivity.class).setup();
        idle(0);
        return controller;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits in real time for the screen's timers and background tasks, running the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Bounded to 5 s of wall time. Each round sleeps 20 ms, then runs due main-looper tasks,
        // where background threads post their results.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(0);
        }
    }

    private static void touch(View view, int action) {
        // A single-pointer event at (0, 0) is enough for buttons that react only to down and up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** A finger touching the view at (x, y) over a width by height contact area. */
    private static void tap(View view, float x, float y, float width, float height) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.touchMajor = width;
        coords.touchMinor = height;
        coords.pressure = 1;
        // One finger pointer whose contact size is carried in touchMajor and touchMinor. The focus
        // area the screen sets grows with this size, as focusAreaMapsThePreviewOntoMinusToPlus1000
        // shows.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void shake(float x) {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // x changes between calls while y and z stay at rest near gravity. Two calls with
        // different x therefore read as movement, which the focus test relies on.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0, 9.8f}).setTimestamp(System.nanoTime()).build());
    }

    @Test
    public void opensCameraWithSavedSettingsLabelsAndBanner() {
        // Saved state in the Telescope preferences: zoom 3x, compass off, and white balance and
        // exposure for camera 0.
        app.getSharedPreferences("Telescope", 0).edit().putFloat("currentZoom", 3f).putBoolean("compassEnabled", false)
                .putString("currentWhiteBalanceCam0", "daylight").putInt("currentExposureCam0", 2).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        ZoomActivity activity = open();

        assertSame(activity.cameraPreview, activity.previewContainer.getChildAt(0));
        assertNotNull(activity.cameraHolder.camera);
        // A zoom of 3x sits above the 2x ratio and below 4x, so camera index 1 is used. The saved
        // exposure and white balance are applied as stored.
        assertEquals(1, back.getZoom());
        assertEquals("daylight", back.getWhiteBalance());
        assertEquals(2, back.getExposureCompensation());
        assertEquals("continuous-picture", back.getFocusMode());
        assertEquals("3.0 X ZOOM", activity.zoomLabel.getText().toString());
        assertEquals("28.57 1 % AMP", activity.amplifierText.getText().toString());
        assertEquals(View.GONE, activity.mainIndicator.getVisibility());
        AdView banner = (AdView) activity.adContainer.getChildAt(0);
        // The banner uses the admob_banner_50 unit and a width equal to the screen width in dp.
        assertEquals(activity.getString(R.string.admob_banner_50), banner.adUnitId);
        assertEquals(activity.getResources().getConfiguration().screenWidthDp, banner.adSize.width);
        // The stand-in serves no ad; its failed load closes the wait dialog.
        assertFalse(ZoomActivity.progressDialog.isShowing());
    }

    @Test
    public void zoomAndAmplifierStepFasterWhileHeld() {
        ZoomActivity activity = open();
        View zoomIn = activity.findViewById(R.id.imgZoom1Add);
        // A press steps zoom at once by 0.1 to 1.1x. The camera index stays 0 because 1.1x is
        // still below the 2x ratio.
        touch(zoomIn, MotionEvent.ACTION_DOWN);
        assertEquals(1.1f, activity.zoomLevel, 1e-4f);
        assertEquals(0, back.getZoom());
        // After 100 ms held, the level reaches 1.3, the step having grown to 0.2.
        idle(100);
        assertEquals(1.3f, activity.zoomLevel, 1e-4f);
        for (int i = 0; i < 10; i++)
            idle(100);
        // Release stops the repeats and returns touchStep to 0.1 for the next press.
        touch(zoomIn, MotionEvent.ACTION_UP);
        idle(500);
        // Steps 0.1 to 1.2 add up to 7.8: past the top ratio (4x) the picture is scaled by 8.8 / 4.
        assertEquals(8.8f, activity.zoomLevel, 1e-3f);
        assertEquals(2, back.getZoom());
        // The first colorFilter matrix entry holds that extra scale factor.
        assertEquals(2.2f, activity.colorFilter.matrix[0], 1e-3f);
        assertEquals("8.8 X ZOOM", activity.zoomLabel.getText().toString());
        assertEquals(0.1f, activity.touchStep, 1e-6f);

        View brighter = activity.findViewById(R.id.imgAmplifire1Plus);
        // Holding plus for 1.5 s leaves the amplifier at 5, which the labels show as 100 % and 000
        // % 000.
        touch(brighter, MotionEvent.ACTION_DOWN);
        idle(1500);
        touch(brighter, MotionEvent.ACTION_UP);
        idle(500);
        assertEquals(5f, activity.filterSelected.amount, 0f);
        assertEquals(" 100 % AMP", activity.amplifierText.getText().toString());
        assertEquals("000 % 000", activity.amplifierDetail.getText().toString());
    }

    @Test
    public void tapFocusesWithAutoFocusOffAndMovementRefocusesWithItOn() throws InterruptedException {
        ZoomActivity activity = open();
        ShadowCamera camera = shadowOf(activity.cameraHolder.camera);
        // Auto-focus starts on; one click turns it off and clears the button's selected state.
        activity.autoFocusButton.performClick();
        assertFalse(activity.autoFocusEnabled);
        assertFalse(activity.autoFocusButton.isSelected());

        // A finger on the middle of the screen reaches the preview past the controls drawn over it.
        CameraPreview preview = activity.cameraPreview;
        // The centre of the preview maps to (0, 0) in the camera's -1000 to 1000 space. With zero
        // contact size the area is that single point, with weight 1000.
        tap(activity.getWindow().getDecorView(), preview.getWidth() / 2f, preview.getHeight() / 2f, 0, 0);
        assertEquals("auto", back.getFocusMode());
        assertEquals(new Rect(0, 0, 0, 0), back.getFocusAreas().get(0).rect);
        assertEquals(1000, back.getFocusAreas().get(0).weight);
        assertEquals(View.VISIBLE, activity.focusIndicator.getVisibility());
        assertEquals(R.drawable.grid_cam8, shadowOf(activity.focusIndicator.getDrawable()).getCreatedFromResId());
        // The autofocus request comes after the tap rather than during it, so the test waits for
        // it in real time.
        waitFor(camera::hasRequestedAutoFocus);

        // Cancelling clears the shadow's request flag, so a later autofocus can be told apart from
        // this one.
        activity.cameraHolder.camera.cancelAutoFocus();
        activity.autoFocusButton.performClick();
        assertTrue(activity.autoFocusEnabled);
        tap(preview, 10, 10, 0, 0);
        assertEquals(new Rect(0, 0, 0, 0), back.getFocusAreas().get(0).rect);
        // Two readings that differ in x mark the user active. No focus is requested within 300 ms.
        // Focus is requested once movement has settled, which also clears userActive.
        shake(0);
        shake(2);
        assertTrue(activity.userActive);
        Thread.sleep(300);
        idle(0);
        assertFalse(camera.hasRequestedAutoFocus());
        waitFor(camera::hasRequestedAutoFocus);
        assertFalse(activity.userActive);
    }

    @Test
    public void torchNeedsAFlashAndWhiteBalanceLabelsSetTheCamera() {
        ZoomActivity activity = open();
        // Without the flash feature the torch is refused with a toast, and flashOn stays false.
        activity.flashButton.performClick();
        assertTrue(ShadowToast.showedToast("I'm sorry, but your device does not support flash lights!"));
        assertFalse(activity.flashOn);

        // The labels map in order to the modes. The chosen label turns #212121 and the others
        // #a4a4a4.
        TextView[] labels = {activity.slightText, activity.filmyText, activity.sunshineText, activity.prickText, activity.freshyText};
        String[] modes = {"auto", "cloudy-daylight", "daylight", "fluorescent", "incandescent"};
        for (int i = 0; i < labels.length; i++) {
            labels[i].performClick();
            assertEquals(modes[i], back.getWhiteBalance());
            for (TextView label : labels)
                assertEquals(Color.parseColor(label == labels[i] ? "#212121" : "#a4a4a4"), label.getCurrentTextColor());
        }

        // With the flash feature declared, a new screen toggles torch and off, and the button's
        // selected state follows.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ZoomActivity withFlash = open();
        withFlash.flashButton.performClick();
        assertEquals("torch", back.getFlashMode());
        assertTrue(withFlash.flashButton.isSelected());
        withFlash.flashButton.performClick();
        assertEquals("off", back.getFlashMode());
        assertFalse(withFlash.flashButton.isSelected());
    }

    @Test
    public void selfTimerDelaysPhotoAndVideoWithCountdown() {
        ZoomActivity activity = open();
        // Each choice in the timer dialog closes it and stores its delay in ms. The last choice, 3
        // s, stays in force for the captures below.
        int[] ids = {R.id.txtTimeDialog0, R.id.txtTimeDialog5, R.id.txtTimeDialog10, R.id.txtTimeDialog15, R.id.txtTimeDialog3};
        int[] delays = {0, 5000, 10000, 15000, 3000};
        for (int i = 0; i < ids.length; i++) {
            activity.timerButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(ids[i]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(delays[i], TimerPrefs.getDelay(activity));
        }

        // With 3 s set, the countdown shows 3s at 1 s and 2s at 1.8 s. The capture toast is absent
        // at 2.9 s and present at 3.0 s.
        activity.captureButton.performClick();
        idle(1000);
        assertEquals("3s", activity.countdownText.getText().toString());
        idle(800);
        assertEquals("2s", activity.countdownText.getText().toString());
        idle(1100);
        assertFalse(ShadowToast.showedToast("Successfully Capturing the Image!"));
        idle(100);
        assertTrue(ShadowToast.showedToast("Successfully Capturing the Image!"));
        idle(1000);
        // One second after the capture the countdown text is cleared.
        assertEquals("", activity.countdownText.getText().toString());

        // Video waits the same 3 s: not recording at 2.9 s, recording at 3.0 s.
        activity.videoButton.performClick();
        idle(2900);
        assertFalse(activity.recording);
        idle(100);
        assertTrue(activity.recording);
    }

    /**
     * NATIVE graphics mode lets the saved photo be a real JPEG that BitmapFactory can decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoIsSavedShownAndOpensTheShareScreen() throws InterruptedException {
        ZoomActivity activity = open();
        // Before any capture the thumbnail only shows a hint toast and starts nothing.
        activity.creationThumb.performClick();
        assertTrue(ShadowToast.showedToast("Take a picture or record a video first, then save it."));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.captureButton.performClick();
        idle(0);
        // The photo is saved off the main thread, so the wait runs in real time until
        // lastMediaPath is set.
        waitFor(() -> ZoomActivity.lastMediaPath != null);
        File photo = new File(RecentMedia.get().items.get(0));
        assertEquals(folder, photo.getParentFile());
        // Photo names add a three-digit part after the time, unlike video names, which match NAME.
        assertTrue(photo.getName(), photo.getName().matches("\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals("file:///" + photo.getPath(), ZoomActivity.lastMediaPath);
        // The thumbnail is loaded after the path is set, so the test waits for its drawable.
        waitFor(() -> ZoomActivity.creationThumb.getDrawable() != null);

        // With a saved photo the thumbnail opens ShareActivity with its path and the type Images.
        activity.creationThumb.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(photo.getPath(), intent.getStringExtra("path"));
        assertEquals("Images", intent.getStringExtra("type"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals(photo, share.mediaFile);
    }

    @Test
    public void videoButtonRecordsCountsAndListsTheFile() throws InterruptedException {
        ActivityController<ZoomActivity> controller = start();
        ZoomActivity activity = controller.get();
        activity.videoButton.performClick();
        idle(0);
        // Recording switches focus to continuous-video and disables the thumbnail until it ends.
        assertTrue(activity.recording);
        assertEquals("continuous-video", back.getFocusMode());
        assertFalse(activity.creationThumb.isEnabled());
        File video = activity.videoFile;
        assertEquals(folder, video.getParentFile());
        assertTrue(video.getName(), video.getName().matches(NAME + "mp4"));
        // elapsedMillis advances in real time, so after at least 1 s the timer shows between 1 and
        // 9 seconds.
        waitFor(() -> activity.elapsedMillis >= 1000);
        assertTrue(activity.timerText.getText().toString().matches("00:00:0[1-9]"));
        assertEquals(View.VISIBLE, activity.autoFocusModeIcon.getVisibility());

        // Stopping resets the timer, hides the focus-mode icon and re-enables the thumbnail. It
        // also inserts the file into MediaStore's video table with its absolute path as _data.
        activity.videoButton.performClick();
        assertFalse(activity.recording);
        assertEquals("00:00:00", activity.timerText.getText().toString());
        assertEquals(View.GONE, activity.autoFocusModeIcon.getVisibility());
        assertTrue(activity.creationThumb.isEnabled());
        assertEquals("file:///" + video.getPath(), ZoomActivity.lastMediaPath);
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(video.getAbsolutePath(), insert.getContentValues().getAsString("_data"));

        // A file that cannot be written, found at the first frame (the GL thread runs the start
        // task), ends the recording without listing a file.
        activity.videoButton.performClick();
        idle(0);
        // mkdir succeeds only because nothing exists at that path yet. The directory in its place
        // makes writing the video fail when the start task runs.
        assertTrue(activity.videoFile.mkdir());
        activity.videoRecorder.startTask.run();
        idle(0);
        assertFalse(activity.recording);
        assertTrue(activity.creationThumb.isEnabled());
        assertTrue(ShadowToast.showedToast("Recording cannot start."));
        // The failed attempt lists nothing, so only the first video is recorded.
        assertEquals(1, RecentMedia.get().items.size());

        // Leaving the screen while recording finishes the recording as the button does.
        activity.videoButton.performClick();
        idle(0);
        // Pausing ends the recording and lists the file, bringing the count to 2.
        controller.pause();
        assertFalse(activity.recording);
        assertEquals(2, RecentMedia.get().items.size());
        assertTrue(activity.creationThumb.isEnabled());
    }

    @Test
    public void switchTogglesResetPauseRestoreAndBack() {
        // With a second, front-facing camera registered as id 1, the switch button is shown.
        Camera.Parameters front = addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        ActivityController<ZoomActivity> controller = start();
        ZoomActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.switchCameraButton.getVisibility());
        // Switching opens camera 1, so white balance is then applied to the front camera's
        // parameters.
        activity.switchCameraButton.performClick();
        assertEquals(1, activity.cameraHolder.cameraId);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        activity.filmyText.performClick();
        assertEquals("cloudy-daylight", front.getWhiteBalance());

        activity.levelButton.performClick();
        assertEquals(View.VISIBLE, activity.attitudeIndicator.getVisibility());
        // The level is drawn at its new size after a resize.
        for (int width : new int[]{200, 300}) {
            activity.attitudeIndicator.layout(0, 0, width, 100);
            activity.attitudeIndicator.draw(new Canvas(Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888)));
            assertEquals(width, activity.attitudeIndicator.frameBitmap.getWidth());
        }
        // toggleButton hides mainIndicator, effectsButton hides filterLayout with INVISIBLE, and
        // resetButton sets currentEffect to 1.
        activity.toggleButton.performClick();
        assertEquals(View.GONE, activity.mainIndicator.getVisibility());
        activity.effectsButton.performClick();
        assertEquals(View.INVISIBLE, activity.filterLayout.getVisibility());
        activity.resetButton.performClick();
        assertEquals(1, activity.currentEffect);

        activity.setZoom(3f);
        activity.setAmplifier(2f);
        Camera before = activity.cameraHolder.camera;
        // Confirming imgReset reopens the camera as a new Camera object, still id 1. It also
        // returns zoom to 1 and the amplifier to 0.
        activity.findViewById(R.id.imgReset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotSame(before, activity.cameraHolder.camera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1f, activity.zoomLevel, 0f);
        assertEquals(0f, activity.amplifier, 0f);

        activity.setZoom(2.5f);
        // After a full teardown, a new screen restores the zoom, camera 1, compass off, the effect
        // and camera 1's white balance from saved state.
        controller.pause().stop().destroy();
        ZoomActivity restarted = open();
        assertEquals(2.5f, restarted.zoomLevel, 0f);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertFalse(restarted.compassEnabled);
        assertEquals(1, restarted.currentEffect);
        assertEquals("cloudy-daylight", restarted.cameraHolder.whiteBalances.get(1));

        // Back from the camera returns to SlashActivity and finishes this screen.
        restarted.onBackPressed();
        assertEquals(SlashActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void zoomIndexAtTheRatioEndsAndValueLimits() {
        ZoomActivity activity = open();
        // The index is that of the highest ratio strictly below the zoom, with a minimum of 0. So
        // 2x and 0.5x stay at index 0, exactly 4x uses index 1, and 4.01x uses index 2.
        float[] zooms = {1f, 2f, 4f, 4.01f, 0.5f, 2000f};
        int[] indexes = {0, 0, 1, 2, 0, 2};
        for (int i = 0; i < zooms.length; i++) {
            activity.setZoom(zooms[i]);
            assertEquals("zoom " + zooms[i], indexes[i], back.getZoom());
        }
        // 2000 is capped at 1000x. The scale beyond the 4x ratio is therefore 1000 / 4 = 250.
        assertEquals(1000f, activity.zoomLevel, 0f);
        assertEquals(250f, activity.colorFilter.matrix[0], 1e-3f);

        // The amplifier is clamped at -2, which both labels show as zero.
        activity.setAmplifier(-7f);
        assertEquals(-2f, activity.filterSelected.amount, 0f);
        assertEquals("  0.000 % AMP", activity.amplifierText.getText().toString());
        assertEquals("00.000 % 000", activity.amplifierDetail.getText().toString());
    }

    @Test
    public void focusAreaMapsThePreviewOntoMinusToPlus1000() {
        ZoomActivity activity = open();
        activity.autoFocusButton.performClick();
        CameraPreview preview = activity.cameraPreview;
        int width = preview.getWidth();
        int height = preview.getHeight();
        assertTrue(width > 0 && height > 0);
        tap(preview, width / 2f, height / 2f, width, height);
        assertEquals(new Rect(-1000, -1000, 1000, 1000), back.getFocusAreas().get(0).rect);

        // A camera without focus areas keeps its focus; the tap still marks the user active.
        activity.focusIndicator.setVisibility(View.GONE);
        shadowOf(back).setMaxNumFocusAreas(0);
        back.set("focus-mode", "continuous-picture");
        activity.lastTouchTime = 0;
        tap(preview, 5, 5, 0, 0);
        assertEquals("continuous-picture", back.getFocusMode());
        assertEquals(View.GONE, activity.focusIndicator.getVisibility());
        assertTrue(activity.lastTouchTime > 0);
    }
}
