/*
 * Supplies signal strings as a future, by one of two paths. Variant 0 returns the stored target
 * string as is. Any other variant treats target as a SignalService and runs a SignalCallable on
 * its work executor. Its failures are mapped, and a local fallback is taken when needed, before
 * SignalResultMapper shapes the final result.
 */
package app.ads;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class SignalFetcher implements AsyncTransform {
    public final int variant;
    public final Object target;

    @Override
    public final async.FutureResult apply(Object input) {
        switch (this.variant) {
            case 0:
                // For example, new SignalFetcher("x", 0) always yields "x" and ignores the input.
                return FutureUtils.immediateFuture((String) this.target);
            default:
                SignalService service = (SignalService) this.target;
                SignalRequest request = (SignalRequest) input;
                Objects.requireNonNull(service);
                String config = request.signalConfig;
                util.AdUtilities utilities = registry.ServiceRegistry.instance.utilities;
                // When the config forces local signals, the service is never called, and a failed
                // future carries SignalFallbackException instead. Otherwise ExecutionException
                // from the work executor is mapped by ExecutionFailureMapper on the callback
                // executor.
                async.FutureResult future = util.AdUtilities.forcesLocalSignals(config) ? new FailedResult(new SignalFallbackException("Ads signal service force local")) : FutureUtils.catching(FutureUtils.submit(new SignalCallable(service, request), service.workExecutor), ExecutionException.class, ExecutionFailureMapper.INSTANCE, service.callbackExecutor);
                // SignalFallbackException, whether forced above or produced later, is recovered by
                // LocalFallbackMapper before the final mapping, so both paths reach
                // SignalResultMapper.
                return FutureUtils.transform(FutureUtils.catching(FluentResult.from(future), SignalFallbackException.class, LocalFallbackMapper.INSTANCE, service.callbackExecutor), SignalResultMapper.INSTANCE, service.callbackExecutor);
        }
    }

    public SignalFetcher(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }
}
