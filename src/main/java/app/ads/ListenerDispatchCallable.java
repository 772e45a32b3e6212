/*
 * Delivers one result to a list of callbacks, getting each callback by blocking on a future, and
 * returns that same result.
 */
package app.ads;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ListenerDispatchCallable implements Callable {
    public final List listeners;
    public final Object result;

    public ListenerDispatchCallable(List listeners, Object result) {
        this.listeners = listeners;
        this.result = result;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // Futures are awaited in list order and null callbacks are skipped. An exception from any
        // get() stops delivery to the remaining entries. Example: if the futures yield null and
        // then c, only c receives the result.
        Iterator iter = listeners.iterator();
        Object result = this.result;
        while (iter.hasNext()) {
            futures.ResultFuture resultFuture = (futures.ResultFuture) iter.next();
            ResultCallback callback = (ResultCallback) resultFuture.get();
            if (callback != null) {
                callback.accept(result);
            }
        }
        return result;
    }
}
