/*
 * Wraps an executor and a task list as a signal source with id 48 whose result is computed off the
 * caller's thread.
 */
package app.ads;

import java.util.List;

public final class ListenableTask implements SignalSource {
    public final TaskExecutor executor;
    public final List tasks;

    public ListenableTask(TaskExecutor executorService, List list) {
        this.executor = executorService;
        this.tasks = list;
    }

    @Override
    public final int getId() {
        return 48;
    }

    @Override
    public final async.FutureResult getResult() {
        // DeferredTask gets this whole object with mode 3, so it can read both the executor and
        // the tasks list.
        DeferredTask task = new DeferredTask(this, 3);
        return this.executor.submit(task);
    }
}
