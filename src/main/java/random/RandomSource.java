/*
 * An abstract int source with one process-wide delegate, chosen by Platforms.current when the
 * class initializes.
 */
package random;

import java.io.Serializable;

import platform.Platforms;

public abstract class RandomSource {
    /**
     * Forwards every call to delegate and holds no fields, so a deserialized copy uses whatever
     * delegate the current process has.
     */
    public static final SerializableRandom serializable;
    public static final RandomSource delegate;

    public abstract int nextInt();

    public abstract int nextBoundedInt();

    static {
        serializable = new SerializableRandom();
        // Set only once, after serializable, during static initialization.
        delegate = Platforms.current.createRandom();
    }

    public static final class SerializableRandom extends RandomSource implements Serializable {
        @Override
        public final int nextInt() {
            return RandomSource.delegate.nextInt();
        }

        @Override
        public final int nextBoundedInt() {
            return RandomSource.delegate.nextBoundedInt();
        }
    }
}
