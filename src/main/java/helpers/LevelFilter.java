/*
 * A filter that adds one uniform offset to the red, green and blue of every sampled pixel and
 * clamps each to 0..1, leaving alpha as it is. The offset is taken from level when onInit runs.
 */
package helpers;

import android.opengl.GLES20;

import filters.Filter;

/**
 * Brightness level: level is added to each colour, so 0 leaves the picture as it is, 1 turns it
 * white and -1 black.
 */
public class LevelFilter extends Filter {
    public static final String LEVEL_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float level;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(clamp(color.rgb + vec3(level), 0.0, 1.0), color.a);\n"
            + "}\n";

    public float level;
    public int levelLocation = -1;

    public LevelFilter() {
        super(VERTEX_SHADER, LEVEL_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        // The uniform is looked up and set only here, so a change to level afterwards reaches the
        // shader only when onInit runs again.
        levelLocation = GLES20.glGetUniformLocation(program, "level");
        GLES20.glUniform1f(levelLocation, level);
    }
}
