/*
 * Provider that forwards each get call straight to the wrapped ProviderRef, adding no caching or
 * checks of its own.
 */
package app.ads;

public final class DelegatingProvider implements Provider2 {

    public final ProviderRef delegate;

    public DelegatingProvider(ProviderRef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        return delegate.get();
    }
}
