/*
 * Runs a list of image header parsers in order against one source and returns the first definite
 * answer: an orientation other than -1, or a type other than UNKNOWN. A stream that cannot mark is
 * wrapped in w, marked once, and reset after each parser so the next one starts from the same
 * byte. A byte buffer is passed to g3.a_2.c after each parser. b and e take the a_2 and b_2
 * interfaces but cast them to this package's b_2 and a_2 classes, so they accept only those
 * classes.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import u2.w;

public final class c_2 {

    public interface a_2 {
    }

    public interface b_2 {
    }

    public static int a(List<ImageHeaderParser> parsers, InputStream is, o2.b_2 byteArrayPool) throws IOException {
        // -1 means no orientation was found; it is also the result for a null stream or an empty
        // parser list.
        int i = -1;
        if (is == null) {
            return -1;
        }
        InputStream stream = is;
        if (!stream.markSupported()) {
            stream = new w(stream, byteArrayPool);
        }
        // 5242880 is 5 × 1024 × 1024 bytes; if a parser reads past this limit, reset may throw
        // IOException.
        stream.mark(5242880);
        int size = parsers.size();
        for (int i2 = 0; i2 < size; i2++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i2);
            int orientation;
            try {
                orientation = imageHeaderParser.b(stream, byteArrayPool);
            } finally {
                // Resetting in finally returns the stream to the mark even when a parser throws;
                // the exception still ends the loop.
                stream.reset();
            }
            // Example: if the parsers return -1 and then 6, the stream is reset after the first,
            // the second gives 6, and the loop stops there.
            if (orientation != -1) {
                i = orientation;
                break;
            }
        }
        return i;
    }

    /**
     * Uses the same mark-and-reset loop as a and returns the first type that is not UNKNOWN. It
     * returns UNKNOWN for a null stream, an empty list, or when no parser recognizes the data.
     */
    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream is, o2.b_2 byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream stream = is;
        if (!stream.markSupported()) {
            stream = new w(stream, byteArrayPool);
        }
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType d = imageHeaderParser.d(stream);
                if (d != ImageHeaderParser.ImageType.UNKNOWN) {
                    return d;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A buffer needs no mark. The result is UNKNOWN for a null buffer or when every parser returns
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType a = imageHeaderParser.a(byteBuffer);
                if (a != ImageHeaderParser.ImageType.UNKNOWN) {
                    return a;
                }
            } finally {
                // g3.a_2.c runs after every parser call, including the one that matched and any
                // that threw.
                g3.a_2.c(byteBuffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * There is no mark or reset here, because each b_2 source opens a new stream over the
     * descriptor for each parser.
     */
    public static int b(List<ImageHeaderParser> parsers, a_2 orientationSource) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int parseOrientation = ((com.bumptech.glide.load.b_2) orientationSource).a(parsers.get(i));
            if (parseOrientation != -1) {
                return parseOrientation;
            }
        }
        return -1;
    }

    /**
     * Each attempt goes through a_2.a, which opens a fresh stream for that parser.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, b_2 typeSource) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parseType = ((com.bumptech.glide.load.a_2) typeSource).a(parsers.get(i));
            if (parseType != ImageHeaderParser.ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
