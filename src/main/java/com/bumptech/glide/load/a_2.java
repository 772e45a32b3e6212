/*
 * Detects the image type of a file descriptor for c_2.e. The rewinder's a() supplies the
 * descriptor, which is read through a w stream backed by the pool and passed to the parser's d.
 * Afterwards the stream's b() and the rewinder's a() are called again, on success and on failure
 * alike.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import u2.w;

public final class a_2 implements c_2.b_2 {
    public final ParcelFileDescriptorRewinder a;
    public final o2.b_2 b;

    public a_2(ParcelFileDescriptorRewinder rewinder, o2.b_2 byteArrayPool) {
        this.a = rewinder;
        this.b = byteArrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        ImageHeaderParser.ImageType type;
        w stream = null;
        try {
            stream = new w(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
            type = parser.d(stream);
        } catch (Throwable th) {
            // If opening the stream throws, stream is still null, so only the rewinder is called
            // before the error is rethrown.
            if (stream != null) {
                stream.b();
            }
            this.a.a();
            throw th;
        }
        stream.b();
        this.a.a();
        return type;
    }
}
