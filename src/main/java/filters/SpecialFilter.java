/*
 * A filter that pairs the shared vertex shader with whatever fragment shader the caller passes.
 */
package filters;

/**
 * A filter with an effect shader of its own over the plain vertex shader. The camera screen only
 * tests for this type.
 */
public class SpecialFilter extends Filter {
    public SpecialFilter(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader);
    }
}
