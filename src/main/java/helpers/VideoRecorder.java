/*
 * Each draw() first draws to the current surface. If start() left a task, draw() runs it to open
 * the encoder. If an encoder surface exists, it then switches EGL to that surface, redraws the
 * same texture at the recording size, stamps and swaps the frame, and drains encoded output to the
 * muxer before restoring the caller's EGL state. stop() ends the input stream, drains to end of
 * stream and releases everything; release() is also the cleanup after a failed start. The task
 * that fills these fields runs inside draw's lock.
 */
package helpers;

import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

import filters.Filter;

/**
 * The last filter of the chain: it draws its input onto the screen and, while recording, draws
 * the same frame into the input surface of an H.264 encoder through an EGL context shared with
 * the preview's, and writes the encoded frames into an MP4. All encoder state is guarded by lock,
 * so stop() may run on any thread while the GL thread draws.
 */
public class VideoRecorder extends Filter {
    /**
     * Java monitors are reentrant, so release() taking lock again from stop() or from the start
     * task does not deadlock.
     */
    public final Object lock = new Object();
    /** Set by start(); the GL thread runs it at the next frame, which opens the encoder. */
    public RecordStartTask startTask;
    /** Run on the GL thread when the start task cannot open the encoder or the file. */
    public Runnable startFailed;
    public MediaCodec codec;
    public Surface inputSurface;
    public MediaMuxer muxer;
    /**
     * Stays -1 until the muxer receives the encoder's output format.
     */
    public int track = -1;
    /**
     * False until the first INFO_OUTPUT_FORMAT_CHANGED; samples drained before then are dropped.
     */
    public boolean muxerStarted;
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    public int width, height;

    /** Recording starts with the next drawn frame, into the task's file at the task's size. */
    public final void start(RecordStartTask task) {
        synchronized (lock) {
            // Only stored here. The encoder is opened on the GL thread by draw, because the task
            // needs the preview's EGL context current. A second start before the next frame
            // replaces the first task.
            startTask = task;
        }
    }

    /** Ends the stream, writes what is left into the MP4 and closes it. */
    public final void stop() {
        synchronized (lock) {
            // Clearing startTask cancels a start that has not yet reached a frame.
            startTask = null;
            if (codec != null) {
                try {
                    // Ends the surface input; drain(true) then waits for the end-of-stream buffer.
                    codec.signalEndOfInputStream();
                    drain(true);
                } catch (Exception e) {
                    Log.e("VideoRecorder", "stop", e);
                }
            }
            // Runs even when draining failed, so the encoder is freed and the muxer closed.
            release();
        }
    }

    @Override
    public void draw(int textureId) {
        // The on-screen draw comes first, with the preview's surface and viewport.
        super.draw(textureId);
        synchronized (lock) {
            if (startTask != null) {
                RecordStartTask task = startTask;
                startTask = null;
                // Runs under lock, so stop() waits until the encoder is fully opened or released.
                task.run();
            }
            if (eglSurface == EGL14.EGL_NO_SURFACE)
                return;
            // The caller's display, surfaces and context are saved so the finally block can
            // restore them and the next on-screen draw is unaffected.
            EGLDisplay display = EGL14.eglGetCurrentDisplay();
            EGLSurface drawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            EGLSurface readSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
            EGLContext context = EGL14.eglGetCurrentContext();
            try {
                // If the switch fails, the frame is skipped; finally still restores the caller's
                // state.
                if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
                    return;
                // The encoder surface has the recording size, which can differ from the screen
                // viewport.
                GLES20.glViewport(0, 0, width, height);
                super.draw(textureId);
                // System.nanoTime is the presentation time, so the video keeps the real pace of
                // drawn frames rather than a fixed 30 per second.
                EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, System.nanoTime());
                EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                // A non-blocking drain: it returns at the first empty poll, so each frame waits at
                // most about 10 ms here.
                drain(false);
            } catch (Exception e) {
                Log.e("VideoRecorder", "frame", e);
            } finally {
                EGL14.eglMakeCurrent(display, drawSurface, readSurface, context);
            }
        }
    }

    /** Moves the encoded frames into the muxer; at the end of the stream, until the last one. */
    public final void drain(boolean endOfStream) {
        // info is reused by every dequeue, so flags and size always describe the latest buffer.
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int waits = 0;
        while (true) {
            // The timeout is in microseconds: 10000 is 10 ms, and 100 waits make the one second
            // below.
            int index = codec.dequeueOutputBuffer(info, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Up to one second for the last frames at the end.
                if (!endOfStream || ++waits > 100)
                    return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer can start only after its track is added, and the track needs the
                // encoder's real output format, which this event carries.
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // Codec config data is already part of the output format given to addTrack, so it
                // is not written as a sample.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
                    info.size = 0;
                // A sample that arrives before the muxer started, or with a null buffer, is
                // dropped, but the buffer is still returned below.
                if (info.size != 0 && muxerStarted && data != null) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(track, data, info);
                }
                // Every dequeued buffer must go back to the encoder, or it runs out of output
                // buffers.
                codec.releaseOutputBuffer(index, false);
                // The end-of-stream buffer stops draining even when endOfStream is false.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    return;
            }
        }
    }

    /** Frees the encoder, its surfaces and the muxer; safe to call on a partial start. */
    public final void release() {
        synchronized (lock) {
            // EGL objects are destroyed only when the display is known; all three handles are
            // reset either way, so draw stops recording.
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                if (eglSurface != EGL14.EGL_NO_SURFACE)
                    EGL14.eglDestroySurface(eglDisplay, eglSurface);
                if (eglContext != EGL14.EGL_NO_CONTEXT)
                    EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            eglSurface = EGL14.EGL_NO_SURFACE;
            eglContext = EGL14.EGL_NO_CONTEXT;
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            if (codec != null) {
                try {
                    // codec.stop() may throw, for example on a codec that never started; release
                    // still follows.
                    codec.stop();
                } catch (Exception e) {
                    Log.e("VideoRecorder", "codec", e);
                }
                codec.release();
                codec = null;
            }
            if (inputSurface != null) {
                inputSurface.release();
                inputSurface = null;
            }
            if (muxer != null) {
                try {
                    // MediaMuxer.stop throws on a muxer that never started, so it is called only
                    // after drain started it; an unstarted muxer is only released.
                    if (muxerStarted)
                        muxer.stop();
                } catch (Exception e) {
                    Log.e("VideoRecorder", "muxer", e);
                }
                muxer.release();
                muxer = null;
            }
            // Reset so the next recording adds its own track.
            muxerStarted = false;
            track = -1;
        }
    }
}
