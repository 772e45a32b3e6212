/*
 * Reads image orientation from a file descriptor for c_2.b. The rewinder's a() supplies the
 * descriptor, which is wrapped in a pooled w stream and passed, with the pool, to the parser's b.
 * The stream's b() and the rewinder's a() are then called again, whether parsing succeeds or
 * throws.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import u2.w;

public final class b_2 implements c_2.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final o2.b_2 b;

    public b_2(ParcelFileDescriptorRewinder rewinder, o2.b_2 byteArrayPool) {
        this.a = rewinder;
        this.b = byteArrayPool;
    }

    public final int a(ImageHeaderParser parser) throws IOException {
        int orientation;
        w stream = null;
        try {
            stream = new w(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
            orientation = parser.b(stream, this.b);
        } catch (Throwable th) {
            // A failure while opening the stream leaves it null, so only the rewinder is called
            // before rethrowing.
            if (stream != null) {
                stream.b();
            }
            this.a.a();
            throw th;
        }
        stream.b();
        this.a.a();
        return orientation;
    }
}
