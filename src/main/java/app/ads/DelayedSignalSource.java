/*
 * Signal source with id 43 whose result is a future. When either of two flags is off, it returns
 * an already completed DelayedSignal(null, -1). Otherwise it maps an already completed task
 * through SignalTransform on the listening executor, optionally bounds that with a timeout, and
 * replaces any Exception with the result of SignalErrorHandler.
 */
package app.ads;

import config.FlagRegistry;
import futures.PendingResult;
import tasks.CompletionSource;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedSignalSource implements SignalSource {

    public final SignalSettings config;
    public final ScheduledExecutorService executor;
    public final ListeningExecutor listeningExecutor;

    public DelayedSignalSource(SignalSettings config, ScheduledExecutorService executor, ListeningExecutor listeningExecutor) {
        this.config = config;
        this.executor = executor;
        this.listeningExecutor = listeningExecutor;
    }

    @Override
    public final int getId() {
        return 43;
    }

    @Override
    public final PendingResult getResult() {
        FlagRegistry registry = FlagRegistry.instance;
        if (!(Boolean) registry.values.get(FlagDefinitions.signalSourceEnabled)
                || !(Boolean) registry.values.get(FlagDefinitions.signalSourceActive)) {
            return FutureOps.completed(new DelayedSignal(null, -1));
        }
        CompletionSource source = new CompletionSource();
        // The source is completed with null before it is converted, so the map step can run as
        // soon as the listening executor takes it.
        source.complete(null);
        PendingResult guardedTask = FutureOps.map(TaskFutures.toFuture(source), SignalTransform.INSTANCE, this.listeningExecutor);
        // The timeout is applied only while TimeoutConfig.ENABLED holds. Its length comes from
        // TimeoutConfig.MILLIS, read as milliseconds, so 500 means 500 ms timed on the scheduled
        // executor.
        if (((Boolean) TimeoutConfig.ENABLED.value()).booleanValue()) {
            guardedTask = FutureOps.timeout(guardedTask, ((Long) TimeoutConfig.MILLIS.value()).longValue(), TimeUnit.MILLISECONDS, this.executor);
        }
        // The fallback wraps guardedTask after both the transform and the optional timeout, so it
        // covers an Exception from either step.
        return FutureOps.fallback(guardedTask, Exception.class, new SignalErrorHandler(this, 1), this.listeningExecutor);
    }
}
