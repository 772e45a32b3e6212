/*
 * Keeps the texture coordinates fixed and transforms only the quad's corner positions, so the
 * matrix moves where the whole picture lands rather than changing its colours. The fragment stage
 * is Filter's plain copy. With scale 2 the quad spans -2..2, and the target's -1..1 shows its
 * middle half.
 */
package filters;

import android.opengl.GLES20;

/**
 * Transforms the picture by a 4x4 matrix in the vertex shader. The camera screen puts the picture
 * scale there that goes past the camera's top zoom ratio: a scale of 2 shows the middle half.
 */
public class ColorMatrixFilter extends Filter {
    public static final String MATRIX_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "uniform mat4 matrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = matrix * position;\n"
            + "    textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";

    /**
     * Column-major, as glUniformMatrix4fv expects with transpose false. It is sent only in onInit,
     * so later values go through setUniformMatrix with matrixLocation.
     */
    public float[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /**
     * -1 until onInit has looked it up.
     */
    public int matrixLocation = -1;

    public ColorMatrixFilter() {
        super(MATRIX_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        matrixLocation = GLES20.glGetUniformLocation(program, "matrix");
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
    }

    /** The scaled picture overflows the target; what lies outside is cleared first. */
    @Override
    public void draw(int textureId) {
        // Opaque black. When the scale is below 1 the quad does not cover the target, and without
        // this clear the uncovered edges would keep whatever an earlier draw left there.
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        super.draw(textureId);
    }
}
