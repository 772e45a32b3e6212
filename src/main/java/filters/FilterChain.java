/*
 * Called every frame on the GL thread with a source texture and a target size. The two offscreen
 * framebuffers are made again whenever that size changes, and the filters alternate between them,
 * each reading the previous one's output. The list is copied in the constructor, so later changes
 * to the caller's list do not reach the chain.
 */
package filters;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a texture through its filters in order. Each filter but the last draws into one of two
 * offscreen textures, which the next one reads; the last draws onto the screen.
 */
public class FilterChain {
    public final List<Filter> filters;
    public final int[] frameBuffers = new int[2];
    public final int[] textures = new int[2];
    public int width, height;

    public FilterChain(List<Filter> filters) {
        this.filters = new ArrayList<>(filters);
    }

    /** GL thread: draws textureId through the filters, the last one onto the screen. */
    public final void draw(int textureId, int width, int height) {
        // An empty chain draws nothing onto the screen, and whatever framebuffer the caller bound
        // stays bound.
        if (filters.isEmpty())
            return;
        // The stored size starts at 0, so the first draw always creates the buffers.
        if (width != this.width || height != this.height)
            createFrameBuffers(width, height);
        int input = textureId;
        for (int i = 0; i < filters.size(); i++) {
            boolean last = i == filters.size() - 1;
            // Filter i writes buffer i % 2 and filter i + 1 reads texture i % 2. With three
            // filters, filter 0 writes A, filter 1 reads A and writes B, and filter 2 reads B and
            // draws to the screen.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? 0 : frameBuffers[i % 2]);
            GLES20.glViewport(0, 0, width, height);
            filters.get(i).draw(input);
            // After the last filter this value is not read again.
            input = textures[i % 2];
        }
    }

    public final void createFrameBuffers(int width, int height) {
        // A width of 0 means nothing has been created yet, so there is nothing to delete.
        if (this.width != 0) {
            GLES20.glDeleteFramebuffers(2, frameBuffers, 0);
            GLES20.glDeleteTextures(2, textures, 0);
        }
        this.width = width;
        this.height = height;
        GLES20.glGenFramebuffers(2, frameBuffers, 0);
        GLES20.glGenTextures(2, textures, 0);
        for (int i = 0; i < 2; i++)
            attachTexture(frameBuffers[i], textures[i], width, height);
    }

    /** GL thread: gives the framebuffer an RGBA texture of the given size as its colour. */
    public static void attachTexture(int frameBuffer, int texture, int width, int height) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Passing null data allocates storage of this size without filling it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Leaves the default framebuffer bound and no texture bound, so callers start from a known
        // state.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
