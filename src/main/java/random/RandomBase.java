/*
 * Implements both RandomSource methods by delegating to whatever java.util.Random the subclass
 * supplies on each call.
 */
package random;

import java.util.Random;

public abstract class RandomBase extends RandomSource {
    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextBoundedInt() {
        // The bound is exclusive, so results run from 0 to 2147418111.
        return getRandom().nextInt(2147418112);
    }

    public abstract Random getRandom();
}
