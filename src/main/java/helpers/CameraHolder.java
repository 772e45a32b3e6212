/*
 * Owns the one camera a screen uses. open() clamps cameraId, opens that camera, applies focus and
 * preview size, then applies the white balance and exposure stored for that id, and finally
 * computes the display rotation and hands the camera to preview. release() detaches preview first
 * and then frees the camera. camera is null whenever nothing is open, and open() returns at once
 * while a camera is open, so switching cameras needs release(), a new cameraId and then open().
 * setWhiteBalance writes its map entry before touching the camera, so a mode chosen while closed
 * takes effect at the next open.
 */
package helpers;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filters.CameraPreview;

/**
 * Opens and releases the camera cameraId and shows it in preview. The white balance and exposure
 * kept per camera id are applied each time a camera opens.
 */
public class CameraHolder {
    /**
     * Used only to read the display rotation when the camera is handed to preview.
     */
    public final Activity activity;
    public Camera camera;
    /**
     * Read once at construction; open() uses it only to clamp cameraId.
     */
    public final int cameraCount;
    public int cameraId;
    public CameraPreview preview;
    /** Camera id to white-balance mode; "" for none chosen. */
    public final Map<Integer, String> whiteBalances = new HashMap<>();
    /** Camera id to exposure compensation index. */
    public final Map<Integer, Integer> exposures = new HashMap<>();

    public CameraHolder(Activity activity) {
        this.activity = activity;
        this.cameraCount = Camera.getNumberOfCameras();
    }

    /**
     * Opens cameraId (0 when the id is past the last camera) unless a camera is open, with
     * continuous-picture focus where supported, a 16:9 preview size and the kept white balance
     * and exposure, and shows it in preview. A camera that cannot be opened leaves camera null.
     */
    public final void open() {
        if (camera != null)
            return;
        // Example: with 2 cameras, an id of 2 or -1 becomes 0. When 0 cameras are reported, a
        // non-negative id is left unchanged and Camera.open decides.
        if (cameraId < 0 || (cameraCount > 0 && cameraId >= cameraCount))
            cameraId = 0;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e("CameraHolder", "open " + cameraId, e);
            camera = null;
            return;
        }
        // A null result is treated like a failed open: nothing further is applied and preview is
        // not given a camera.
        if (camera == null)
            return;
        // Focus and preview size go in one setParameters call, so if the camera rejects either it
        // keeps its defaults for both; white balance and exposure below are still tried.
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            Camera.Size size = previewSize(parameters.getSupportedPreviewSizes());
            if (size != null)
                parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e("CameraHolder", "parameters", e);
        }
        // Only a non-empty stored mode is applied; setWhiteBalance stores the same value again
        // under cameraId.
        String whiteBalance = whiteBalances.get(cameraId);
        if (whiteBalance != null && !whiteBalance.isEmpty())
            setWhiteBalance(whiteBalance);
        Integer exposure = exposures.get(cameraId);
        if (exposure != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                int min = parameters.getMinExposureCompensation();
                int max = parameters.getMaxExposureCompensation();
                // A range of 0..0 means exposure compensation is unsupported, so the stored index
                // is skipped. Otherwise the index is clamped: a stored 5 with a range of -3..3
                // sets 3, while the map keeps 5.
                if (min != 0 || max != 0) {
                    parameters.setExposureCompensation(Math.max(min, Math.min(max, exposure)));
                    camera.setParameters(parameters);
                }
            } catch (RuntimeException e) {
                Log.e("CameraHolder", "exposure", e);
            }
        }
        if (preview != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // If the camera info cannot be read, the camera is treated as a back camera mounted at
            // 90 degrees.
            try {
                Camera.getCameraInfo(cameraId, info);
            } catch (RuntimeException e) {
                info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
                info.orientation = 90;
            }
            // Screen rotation in degrees; ROTATION_0, or any value not listed, leaves 0.
            int degrees = 0;
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }
            // Example: a back camera at 90 with the screen at 270 gives (90-270+360)%360 = 180. A
            // front camera at 270 with the screen at 90 gives (270+90)%360 = 0. Adding 360 keeps
            // the back-camera result non-negative before the modulo.
            boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // A front camera turns with the screen the other way, as it faces the user.
            int rotation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
            // Preview receives the camera only after every parameter step has run.
            preview.setCamera(camera, rotation, front);
        }
    }

    /** Stops and releases the open camera, if any. */
    public final void release() {
        // Preview is detached first, even when no camera is open, so it does not keep the camera
        // that is released below.
        if (preview != null)
            preview.setCamera(null, 0, false);
        if (camera == null)
            return;
        // A failing stopPreview is only logged; release still runs, so camera always ends null.
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.e("CameraHolder", "stopPreview", e);
        }
        camera.release();
        camera = null;
    }

    /**
     * Keeps the mode for the current camera id and sets it on the open camera. A camera that
     * refuses it keeps its white balance.
     */
    public final void setWhiteBalance(String mode) {
        // Stored even while no camera is open, so open() applies it for this id later.
        whiteBalances.put(cameraId, mode);
        if (camera == null)
            return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setWhiteBalance(mode);
            // If the camera rejects the mode, the map still holds it, so it is tried again at
            // every open of this id.
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e("CameraHolder", "white balance " + mode, e);
        }
    }

    /** The largest size up to 1920x1080 nearest 16:9, the preview's shape. */
    private static Camera.Size previewSize(List<Camera.Size> sizes) {
        if (sizes == null)
            return null;
        // Sizes above 1920*1080 pixels are skipped. The ratio is long side over short side, so
        // portrait and landscape sizes compare alike. A size replaces best when its ratio is more
        // than 0.01 closer to 16:9, or within 0.01 of best's and larger in area. Example: 1280x720
        // (diff 0), then 1440x1080 (diff 0.44), keeps 1280x720; 1920x1080 (diff 0) afterwards
        // replaces it, being as close and larger.
        Camera.Size best = null;
        double bestDiff = 0;
        for (Camera.Size size : sizes) {
            if (size.width * size.height > 1920 * 1080)
                continue;
            double diff = Math.abs((double) Math.max(size.width, size.height) / Math.min(size.width, size.height) - 16.0 / 9.0);
            if (best == null || diff < bestDiff - 0.01 || (diff < bestDiff + 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        // Null when the list is null or every size is over the limit; open() then leaves the
        // camera's default preview size.
        return best;
    }
}
