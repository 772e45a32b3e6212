/*
 * Shares state between two threads through volatile fields and one lock. The main thread picks the
 * camera and its orientation, and the GL thread owns every GL object and does all drawing.
 * onSurfaceCreated makes the external texture and its SurfaceTexture, then posts startCamera to
 * the main thread; the preview starts only once a camera and that texture both exist, whichever
 * arrives second. Each camera frame requests a render, and onDrawFrame copies the frame through
 * orientationMatrix into frameTexture and passes that to the FilterChain. A photo is taken by a
 * background thread setting a latch, which the next onDrawFrame answers with a pixel read of the
 * screen.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import media.RecentMedia;

/**
 * Shows the camera through the filter chain. The camera fills an external (OES) texture; each
 * frame the GL thread turns it upright into an offscreen texture and draws that through the
 * chain, whose last filter draws onto surfaceView. A frame is drawn when the camera delivers one.
 */
public class CameraPreview extends FrameLayout implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * The coordinates are multiplied here by cameraMatrix, the SurfaceTexture transform times the
     * orientation, so turning and mirroring cost nothing per pixel.
     */
    public static final String CAMERA_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n"
            + "}\n";
    /**
     * Camera frames arrive in an external texture, which can be sampled only through this
     * extension and a samplerExternalOES.
     */
    public static final String CAMERA_FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES cameraTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(cameraTexture, textureCoordinate);\n"
            + "}\n";

    /** Receives the saved photo's path on the main thread. */
    public interface PhotoCallback {
        void onComplete(String path);
    }

    public final GLSurfaceView surfaceView;
    /**
     * Lets the GL thread run startCamera on the main thread, where camera is handled.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because setFilter writes it on the main thread and onDrawFrame reads it each frame
     * on the GL thread.
     */
    public volatile FilterChain filterChain;
    /** Main thread: the camera shown, started once the GL thread has made surfaceTexture. */
    public Camera camera;
    /** Turns the camera image upright (and mirrors it for a front camera). */
    public volatile float[] orientationMatrix = new float[16];
    /**
     * Made on the GL thread, read by startCamera on the main thread and cleared on detach; null
     * means no texture yet, or already released.
     */
    public volatile SurfaceTexture surfaceTexture;
    /**
     * Set by the first drawn frame and never cleared here; readFrame waits only once it is true.
     */
    public volatile boolean frameDrawn;
    // GL thread only.
    public int cameraTexture, cameraProgram, positionLocation, textureCoordinateLocation, textureMatrixLocation, cameraTextureLocation;
    /**
     * The offscreen target that holds the upright camera image read by the chain; it is rebuilt on
     * each size change.
     */
    public final int[] frameBuffer = new int[1];
    public final int[] frameTexture = new int[1];
    /**
     * A width of 0 means no offscreen target exists for the current context, and onDrawFrame skips
     * drawing.
     */
    public int width, height;
    /**
     * Scratch matrices refilled every frame, so drawing allocates nothing.
     */
    public final float[] textureMatrix = new float[16];
    public final float[] cameraMatrix = new float[16];
    /** A pending photo: the GL thread reads the next frame it draws into captured. */
    public final Object captureLock = new Object();
    /**
     * Non-null while a capture is waiting; guarded by captureLock together with captured.
     */
    public CountDownLatch captureLatch;
    public Bitmap captured;

    public CameraPreview(Context context) {
        super(context);
        // The identity means no turn and no mirror until setCamera supplies one.
        Matrix.setIdentityM(orientationMatrix, 0);
        surfaceView = new GLSurfaceView(context);
        // The shaders here and in the filters are GLES 2.0.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        // Frames are drawn only on requestRender, which onFrameAvailable, setFilter and readFrame
        // call.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The chain used from the next frame on. */
    public final void setFilter(FilterChain filterChain) {
        this.filterChain = filterChain;
        // Redraws at once, so the new chain shows even if no new camera frame arrives.
        surfaceView.requestRender();
    }

    /**
     * Main thread: shows this camera (null: none), its image turned clockwise by rotation degrees
     * and then mirrored when mirror is set.
     */
    public final void setCamera(Camera camera, int rotation, boolean mirror) {
        this.camera = camera;
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        // Texture coordinates turn about the centre the other way round.
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0);
        // The steps apply right to left: shift the centre to the origin, mirror, rotate, shift
        // back. For rotation 90 without mirror, (1, 0.5) shifts to (0.5, 0), turns to (0, 0.5) and
        // moves back to (0.5, 1).
        Matrix.rotateM(matrix, 0, rotation, 0, 0, 1);
        // Because the scale sits between the two shifts, the flip is about the centre and 0..1
        // stays 0..1: at rotation 0, x = 0.2 becomes 0.8.
        if (mirror)
            Matrix.scaleM(matrix, 0, -1, 1, 1);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0);
        // A fresh array replaces the old one rather than being written into, so the GL thread
        // never reads a half-built matrix through the volatile field.
        orientationMatrix = matrix;
        // Covers the case where the texture already exists; otherwise the post from
        // onSurfaceCreated starts the preview.
        startCamera();
    }

    /** Main thread: starts the preview once both the camera and the texture exist. */
    private void startCamera() {
        // Either order works, because whichever of setCamera and onSurfaceCreated comes second
        // finds both set.
        if (camera == null || surfaceTexture == null)
            return;
        try {
            // A failure here is only logged, and no frames reach the texture.
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraPreview", "preview", e);
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture texture) {
        // requestRender only schedules onDrawFrame on the GL thread. updateTexImage must run
        // there, because the texture belongs to that context.
        surfaceView.requestRender();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs for every new GL context, including after one is lost, so every GL object is
        // created again here.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        cameraTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping keeps edge samples from wrapping to the opposite side.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        cameraProgram = Filter.loadProgram(CAMERA_VERTEX_SHADER, CAMERA_FRAGMENT_SHADER);
        positionLocation = GLES20.glGetAttribLocation(cameraProgram, "position");
        textureCoordinateLocation = GLES20.glGetAttribLocation(cameraProgram, "inputTextureCoordinate");
        textureMatrixLocation = GLES20.glGetUniformLocation(cameraProgram, "textureMatrix");
        cameraTextureLocation = GLES20.glGetUniformLocation(cameraProgram, "cameraTexture");
        // Resetting width means names from a lost context are never deleted in the new one, and
        // drawing waits for onSurfaceChanged.
        width = 0;
        // The new SurfaceTexture is published before the old one, tied to the previous texture, is
        // released.
        SurfaceTexture old = surfaceTexture;
        SurfaceTexture texture = new SurfaceTexture(cameraTexture);
        texture.setOnFrameAvailableListener(this);
        surfaceTexture = texture;
        if (old != null)
            old.release();
        // The camera is used on the main thread, so the preview is started there rather than here.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startCamera();
            }
        });
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // A non-zero width means this context already has a target, which is replaced at the new
        // size.
        if (this.width != 0) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteTextures(1, frameTexture, 0);
        }
        this.width = width;
        this.height = height;
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, frameTexture, 0);
        // attachTexture leaves framebuffer 0 and no texture bound.
        FilterChain.attachTexture(frameBuffer[0], frameTexture[0], width, height);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        SurfaceTexture texture = surfaceTexture;
        // Nothing is drawn until the texture and the offscreen target both exist, or after detach
        // has cleared the texture.
        if (texture == null || width == 0)
            return;
        // Latches the newest camera image into cameraTexture; this must happen on the GL thread
        // that owns that texture.
        texture.updateTexImage();
        texture.getTransformMatrix(textureMatrix);
        // The orientation is applied to the coordinates first and the SurfaceTexture's own
        // transform last.
        Matrix.multiplyMM(cameraMatrix, 0, textureMatrix, 0, orientationMatrix, 0);

        // The camera image, upright, into the offscreen texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(cameraProgram);
        // The shared buffers are rewound because the attribute pointer reads from each buffer's
        // current position.
        Filter.CUBE.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, Filter.CUBE);
        GLES20.glEnableVertexAttribArray(positionLocation);
        Filter.TEXTURE.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, Filter.TEXTURE);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, cameraMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
        // The sampler reads texture unit 0, which was made active just above.
        GLES20.glUniform1i(cameraTextureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        // Read once into a local, so a setFilter during this frame cannot switch chains halfway
        // through.
        FilterChain chain = filterChain;
        if (chain != null) {
            chain.draw(frameTexture[0], width, height);
        } else {
            // With no chain the screen is cleared to black, so the offscreen image is never shown
            // directly.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0, 0, 0, 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        // Tells readFrame that a later frame will be drawn and can answer a capture.
        frameDrawn = true;

        CountDownLatch latch;
        // The latch is read under the lock and used outside it, so the pixel read does not block
        // readFrame.
        synchronized (captureLock) {
            latch = captureLatch;
        }
        if (latch != null) {
            // The frame just drawn on the screen, bottom row first.
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            // Reads the screen rather than frameTexture, so the photo includes the filters.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            pixels.rewind();
            // The RGBA bytes go straight into ARGB_8888, whose in-memory byte order is R, G, B, A.
            bitmap.copyPixelsFromBuffer(pixels);
            synchronized (captureLock) {
                // Stored only if this is still the waiting latch; a readFrame that timed out has
                // already cleared it, so the late bitmap is dropped.
                if (captureLatch == latch)
                    captured = bitmap;
            }
            latch.countDown();
        }
    }

    /**
     * Background thread: the next frame drawn, upright; null when none has been drawn yet or none
     * comes within two seconds.
     */
    private Bitmap readFrame() {
        // Without a drawn frame no answer can be counted on, so the caller gets null at once
        // instead of waiting out the timeout.
        if (!frameDrawn)
            return null;
        CountDownLatch latch = new CountDownLatch(1);
        synchronized (captureLock) {
            // Clearing captured and setting the latch in one step stops a bitmap from an earlier
            // capture being taken for this one.
            captured = null;
            captureLatch = latch;
        }
        // Forces a draw even without a new camera frame, so the capture does not depend on the
        // camera sending one.
        surfaceView.requestRender();
        try {
            // The await result is not used; a timeout shows up as captured still being null.
            latch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so the caller's thread can still see
            // it.
            Thread.currentThread().interrupt();
        }
        Bitmap bitmap;
        synchronized (captureLock) {
            bitmap = captured;
            captured = null;
            // Clearing the latch tells a late onDrawFrame that its frame is no longer wanted.
            captureLatch = null;
        }
        if (bitmap == null)
            return null;
        android.graphics.Matrix flip = new android.graphics.Matrix();
        // The vertical flip puts the bottom-up rows the right way round: in a 4-row image, row 0
        // swaps with row 3.
        flip.preScale(1, -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, false);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SurfaceTexture texture = surfaceTexture;
        // Clearing the field first makes onDrawFrame and startCamera see null before the texture
        // is released.
        surfaceTexture = null;
        if (texture != null)
            texture.release();
    }

    /**
     * Saves the frame the preview shows as a JPEG named fileName in the folder of that name under
     * the public Pictures directory, puts its path first in RecentMedia and hands it to the
     * callback. Before the first frame is drawn the preview shows black, and so does the photo.
     */
    public class SavePhotoTask extends AsyncTask<Void, Void, String> {
        /**
         * An inner class, so each task reads frames and its fallback size from the CameraPreview
         * that made it.
         */
        public final String folder, fileName;
        public final PhotoCallback callback;
        public final int blankWidth, blankHeight;

        public SavePhotoTask(String folder, String fileName, PhotoCallback callback) {
            this.folder = folder;
            this.fileName = fileName;
            this.callback = callback;
            // Read when the task is constructed, where the view size is current; at least 1,
            // because Bitmap.createBitmap rejects a zero size.
            blankWidth = Math.max(1, getWidth());
            blankHeight = Math.max(1, getHeight());
        }

        @Override
        protected String doInBackground(Void... params) {
            // readFrame can block for up to two seconds, which is why it runs on the background
            // thread.
            Bitmap frame = readFrame();
            if (frame == null) {
                frame = Bitmap.createBitmap(blankWidth, blankHeight, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.BLACK);
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
            // An existing folder is reused; if one cannot be made, null skips all of
            // onPostExecute.
            if (!dir.exists() && !dir.mkdirs())
                return null;
            File file = new File(dir, fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 95 of 100.
                frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                Log.e("CameraPreview", file.getPath(), e);
                return null;
            }
            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            // A failed save changes neither RecentMedia nor the callback.
            if (path == null)
                return;
            // Inserted at index 0 so the newest photo comes first; onPostExecute runs on the main
            // thread.
            RecentMedia.get().items.add(0, path);
            if (callback != null)
                callback.onComplete(path);
        }
    }
}
