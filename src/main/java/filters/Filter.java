/*
 * Each instance owns one program, built lazily when draw first calls init, and a queue of uniform
 * updates that any thread can add to. draw empties that queue on the GL thread right after
 * glUseProgram, because glUniform calls set values on the program in use. Subclasses change only
 * the shader sources given to the constructor and add their uniforms in onInit. CameraPreview also
 * uses loadProgram and the shared CUBE and TEXTURE buffers for its own camera program.
 */
package filters;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * A GLES20 shader program that draws a texture over the whole target. The program is built on the
 * GL thread at the first draw. Uniform values given from other threads are queued and set at the
 * start of the next draw; a location still -1 (program not built yet) is ignored by GL, so each
 * subclass sets its own field values again once its locations are known.
 */
public class Filter {
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";
    /** The full-target quad as a triangle strip, and its texture coordinates. */
    public static final FloatBuffer CUBE = floatBuffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});
    /**
     * Texture coordinates matching CUBE's vertices in order, so (0, 0) maps to the bottom-left
     * corner (-1, -1).
     */
    public static final FloatBuffer TEXTURE = floatBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});

    public final String vertexShader, fragmentShader;
    /**
     * Guarded by its own monitor; filled from any thread and drained on the GL thread by
     * runPending.
     */
    public final LinkedList<Runnable> pending = new LinkedList<>();
    /**
     * program is 0 and the locations are unset until init runs.
     */
    public int program, positionLocation, textureCoordinateLocation, textureLocation;
    /**
     * Set even when loadProgram returns 0, so init runs at most once per instance.
     */
    public boolean initialized;

    public Filter() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public Filter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** GL thread: builds the program and looks up its locations. */
    public final void init() {
        program = loadProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordinateLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        initialized = true;
        // onInit relies on this program being in use, because its glUniform calls apply to the
        // current program.
        GLES20.glUseProgram(program);
        onInit();
    }

    /** GL thread, program in use: a subclass looks up its uniforms and sets its values. */
    public void onInit() {
    }

    /** GL thread: draws the texture into the bound framebuffer. */
    public void draw(int textureId) {
        // Building here, at the first draw, guarantees the program is made on the GL thread with a
        // current context.
        if (!initialized)
            init();
        // Chosen before runPending, so queued uniforms land on this filter's program and not on
        // another filter's in the chain.
        GLES20.glUseProgram(program);
        runPending();
        // The static buffers are shared, so each one is rewound before the pointer reads from its
        // position.
        CUBE.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, CUBE);
        GLES20.glEnableVertexAttribArray(positionLocation);
        TEXTURE.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, TEXTURE);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        // Unit 0 is the one the sampler uniform is given below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
        // Unbinding leaves no texture bound for the next filter or caller.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Any thread: the value is set on the GL thread before the next draw. */
    public final void setFloat(final int location, final float value) {
        // location and value are captured now, and the GL call runs later on the GL thread.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }

    /** Any thread: the 4x4 matrix is set on the GL thread before the next draw. */
    public final void setUniformMatrix(final int location, final float[] matrix) {
        // Copied now, so changing the caller's array before the next draw does not change the
        // queued value.
        final float[] copy = matrix.clone();
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniformMatrix4fv(location, 1, false, copy, 0);
            }
        });
    }

    /**
     * Appended in order, so updates apply in the order they were queued; a later value for the
     * same location wins.
     */
    public final void runOnDraw(Runnable runnable) {
        synchronized (pending) {
            pending.addLast(runnable);
        }
    }

    /**
     * Each runnable is removed under the lock but run outside it, so other threads can keep
     * queuing during GL calls. Runnables added meanwhile also run, because the loop stops only on
     * an empty queue.
     */
    public final void runPending() {
        while (true) {
            Runnable runnable;
            synchronized (pending) {
                if (pending.isEmpty())
                    return;
                runnable = pending.removeFirst();
            }
            runnable.run();
        }
    }

    /** GL thread: compiles and links the two shaders; 0 when either fails. */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        // Both shaders are compiled before either result is checked, and 0 marks a failure.
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0)
            return 0;
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Deleting after linking only flags the shaders; GL frees them when the program goes, and
        // the linked program keeps working.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // A failed link logs the info log and deletes the program, so callers see only 0.
        if (status[0] == 0) {
            Log.e("Filter", GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Returns 0 when compilation fails, after logging the info log and deleting the shader.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e("Filter", GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float in native byte order, as GL reads them, with the position reset to
        // 0 so reading starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
