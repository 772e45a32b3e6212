/*
 * Feeds RandomBase the Random that randomStorage returns on each call.
 */
package random;

import java.util.Random;

public final class ThreadRandom extends RandomBase {
    public final RandomStorage randomStorage = new RandomStorage();

    @Override
    public final Random getRandom() {
        Object obj = this.randomStorage.get();
        com.bumptech.glide.manager.b_2.j(obj, "implStorage.get()");
        // The cast throws ClassCastException if storage holds anything other than a Random.
        return (Random) obj;
    }
}
