/*
 * Creates one kind of object per variant, fixed at construction and checked in create.
 */
package app.ads;

public final class ProviderFactory implements Provider {
    public final int variant;

    @Override
    public final Object create() {
        int i = this.variant;
        if (i == 0) {
            return new androidx.activity.w();
        }
        if (i == 1) {
            return "banner";
        }
        if (i == 2) {
            return new RequestState();
        }
        if (i == 3) {
            return new ResultBuffer();
        }
        // Any variant outside 0 to 4, such as 5 or -1, returns the same default state each call
        // after a non-null check.
        if (i != 4) {
            SharedState instance = SharedStates.defaultState;
            checks.NullChecks.requireNonNull(instance);
            return instance;
        }
        return new IntTriple(19, 20, 1008);
    }

    public ProviderFactory(int variant) {
        this.variant = variant;
    }
}
