/*
 * An immutable holder of eight constructor values. The byte array is copied, so later changes to
 * the caller's array do not reach it.
 */
package t4;

import java.util.Arrays;

public final class zy1 {
    public final Object a;
    public final Object b;
    public final byte[] c;
    public final int h;
    public final a82 d;
    public final int e;
    public final String f;
    public final androidx.activity.w g;

    public zy1(Object key, Object value, byte[] iv, int keySize, a82 keyParams, int variant, String outputPrefix, androidx.activity.w callback) {
        this.a = key;
        this.b = value;
        // Arrays.copyOf with the full length gives an independent copy; a null array throws
        // NullPointerException.
        this.c = Arrays.copyOf(iv, iv.length);
        this.h = keySize;
        this.d = keyParams;
        this.e = variant;
        this.f = outputPrefix;
        this.g = callback;
    }

}
