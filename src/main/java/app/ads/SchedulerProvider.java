/*
 * Pairs TaskQueues.DEFAULT with an executor, a name string, a context and a callback source, each
 * pulled from its own value source, plus a cache entry. Every value is fetched anew on each get.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates a new ScheduledLoader from its sources on every call.
 */
public final class SchedulerProvider implements ProviderRef {

	public final ValueSource executorSource;
	public final ValueSource nameSource;
	public final ValueSource contextSource;
	public final ValueSource cacheSource;
	public final ValueSource callbackSource;

	public SchedulerProvider(
		ValueSource executorSource,
		ValueSource nameSource,
		ValueSource contextSource,
		ValueSource cacheSource,
		ValueSource callbackSource
	) {
		this.executorSource = executorSource;
		this.nameSource = nameSource;
		this.contextSource = contextSource;
		this.cacheSource = cacheSource;
		this.callbackSource = callbackSource;
	}

	@Override
	public final Object get() {
		TaskQueue queue = TaskQueues.DEFAULT;
		util.Checks.checkNotNull(queue);
		ScheduledExecutorService scheduler = (ScheduledExecutorService) executorSource.get();
		String height = (String) nameSource.get();
		Context context = (Context) contextSource.get();
		// Unlike the other sources, this one is cast to CacheHolder itself and queried with
		// getEntry rather than get, so the object passed as cacheSource must be a CacheHolder or
		// get throws ClassCastException.
		CacheEntry someHolder = ((CacheHolder) cacheSource).getEntry();
		CallbackSource callbackProvider = (CallbackSource) callbackSource.get();

		return new ScheduledLoader(queue, scheduler, height, context,
			someHolder, callbackProvider);
	}
}
