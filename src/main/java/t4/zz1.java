/*
 * Builds a value from c02 parameters through an xz1 builder. A size of 24 (192 bits) is rejected;
 * any other size is converted by ig0.m.
 */
package t4;

import java.security.GeneralSecurityException;

public final class zz1 implements v22 {
    public static final zz1 a = new zz1();

    @Override
    public final androidx.activity.w b(final xy1 format) throws GeneralSecurityException {
        // A format that is not a c02 throws ClassCastException before any check.
        c02 parameters = (c02) format;
        final l32 entry = a02.a;
        if (parameters.a == 24) {
            // For example, a == 24 throws here, while a == 16 continues to the builder.
            throw new GeneralSecurityException("192 bit AES GCM Parameters are not valid");
        } else {
            final xz1 builder = new xz1();
            builder.a = parameters;
            builder.c = null;
            builder.b = ig0.m(parameters.a);
            return builder.a();
        }
    }
}
