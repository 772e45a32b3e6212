/*
 * Builds the whole recording pipeline in one run(): the encoder format and codec, its input
 * surface and the muxer, then an EGL config, context and window surface over that input surface.
 * Each object is stored on the recorder as soon as it is made, so on any failure the recorder's
 * release() frees exactly what exists and startFailed is run. The new context shares objects with
 * the current one, which lets the recorder draw the preview's textures into the encoder surface.
 */
package helpers;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.util.Log;

/**
 * Opens a recording for the recorder: an H.264 encoder of the given size (rounded down to even)
 * with its input surface, an EGL context shared with the current one drawing into that surface,
 * and an MP4 muxer at path. The recorder runs it on the GL thread at the first frame after
 * start(), with the preview's context current.
 */
public class RecordStartTask implements Runnable {
    /** EGL_RECORDABLE_ANDROID: the config can feed a video encoder. */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public final VideoRecorder recorder;
    public final String path;
    public final int width, height;

    public RecordStartTask(VideoRecorder recorder, String path, int width, int height) {
        this.recorder = recorder;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        VideoRecorder r = recorder;
        try {
            // & ~1 clears the lowest bit: 1081 becomes 1080 and 1080 stays, since 4:2:0 video
            // needs even sizes.
            r.width = width & ~1;
            r.height = height & ~1;
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, r.width, r.height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // Four bits per pixel per second: 1920x1080 gives 8294400 bits per second.
            format.setInteger(MediaFormat.KEY_BIT_RATE, 4 * r.width * r.height);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            // One key frame every second at the declared 30 frames per second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            r.codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            // MediaCodec requires this order: configure, then createInputSurface, then start.
            r.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            r.inputSurface = r.codec.createInputSurface();
            r.codec.start();
            // The muxer is only created here; drain() starts it once the encoder reports its
            // output format.
            r.muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // Uses the display of the context that is current on this thread, which is why run()
            // needs the preview's context current.
            r.eglDisplay = EGL14.eglGetCurrentDisplay();
            int[] attributes = {
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL_RECORDABLE_ANDROID, 1,
                    EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Asks for at most one config; a failed call or zero matches throws into the catch
            // below.
            if (!EGL14.eglChooseConfig(r.eglDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0)
                throw new IllegalStateException("no recordable EGL config");
            // Sharing with the current context lets the recorder's draw use the same texture ids
            // inside the new context.
            r.eglContext = EGL14.eglCreateContext(r.eglDisplay, configs[0], EGL14.eglGetCurrentContext(), new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            r.eglSurface = EGL14.eglCreateWindowSurface(r.eglDisplay, configs[0], r.inputSurface, new int[]{EGL14.EGL_NONE}, 0);
            // Both handles are checked only after both calls, so whatever was created is already
            // stored for release().
            if (r.eglContext == EGL14.EGL_NO_CONTEXT || r.eglSurface == EGL14.EGL_NO_SURFACE)
                throw new IllegalStateException("EGL error " + EGL14.eglGetError());
        } catch (Exception e) {
            Log.e("RecordStartTask", path, e);
            // release() resets eglSurface to EGL_NO_SURFACE, so later frames skip the recording
            // branch in draw.
            r.release();
            if (r.startFailed != null)
                r.startFailed.run();
        }
    }
}
