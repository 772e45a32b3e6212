/*
 * Uses Filter's default vertex shader with its own fragment shader, so only colour changes and
 * geometry stays put. The gain is a single uniform.
 */
package filters;

import android.opengl.GLES20;

/**
 * Light gain: each colour is multiplied by 2 to the power amount, so 0 leaves the picture as it
 * is, -2 gives a quarter of the light and 5 gives 32 times. The camera screen keeps amount in
 * -2..5.
 */
public class AmplifierFilter extends Filter {
    public static final String AMPLIFIER_FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float amount;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = vec4(color.rgb * pow(2.0, amount), color.a);\n"
            + "}\n";

    /**
     * Sent to GL only in onInit. After the program is built, a new value reaches the shader only
     * through setFloat with amountLocation.
     */
    public float amount;
    /**
     * -1 until onInit has looked it up.
     */
    public int amountLocation = -1;

    public AmplifierFilter() {
        super(VERTEX_SHADER, AMPLIFIER_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        amountLocation = GLES20.glGetUniformLocation(program, "amount");
        // init has already called glUseProgram, and glUniform1f sets the value on the program in
        // use.
        GLES20.glUniform1f(amountLocation, amount);
    }
}
