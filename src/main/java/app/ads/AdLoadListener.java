/*
 * Each event triggers a fetch from the signal store with true, but only when the load-listener
 * flag is on. The fetch is wrapped by ChainedFuture and recovered from any Throwable by
 * LoadErrorHandler on the default shared executor, and the listener does not wait for it.
 */
package app.ads;

import config.FlagRegistry;

import java.util.Map;

public final class AdLoadListener implements SignalEventListener {

    public final SignalStore signalStore;

    public AdLoadListener(SignalStore signalStore) {
        this.signalStore = signalStore;
    }

    @Override
    public final void onEvent(Map map) {
        if (!(Boolean) FlagRegistry.instance.values.get(FlagDefinitions.loadListenerEnabled)) return;
        FutureOps.recover(ChainedFuture.wrap(signalStore.fetch(true)), Throwable.class, LoadErrorHandler.INSTANCE, SharedExecutors.DEFAULT);
    }
}
