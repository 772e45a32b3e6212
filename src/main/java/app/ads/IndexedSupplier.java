/*
 * Value factory that picks its result by index: index 0 returns the current platform info, and any
 * other index returns null. The stored source is never read by get().
 */
package app.ads;

public final class IndexedSupplier implements ValueFactory {
    public final Object source;
    public final int index;

    public IndexedSupplier(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch(index) {
        case 0:
            return platform.PlatformInfo.current();
        default:
            return null;
        }
    }
}
