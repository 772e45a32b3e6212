/*
 * Supplies a signal with the fixed id 53. Its result comes from submitting a ContextSignalTask,
 * built around this factory, to the stored TaskExecutor.
 */
package app.ads;

import android.content.Context;

public final class ContextTaskFactory implements SignalSource {
    public final Context context;
    public final TaskExecutor service;
    public final SignalEnvironment signatureExecutor;
    public final AsyncHelper async;

    public ContextTaskFactory(Context context, TaskExecutor service, SignalEnvironment signatureExecutor, AsyncHelper async) {
        this.context = context;
        this.service = service;
        this.signatureExecutor = signatureExecutor;
        this.async = async;
    }

    @Override
    public final int getId() {
        return 53;
    }

    @Override
    public final futures.ResultFuture getResult() {
        // Each call submits a new task, so repeated calls run the work again and return separate
        // futures.
        final TaskExecutor executor = this.service;
        ContextSignalTask task = new ContextSignalTask(this);
        return executor.submit(task);
    }
}
