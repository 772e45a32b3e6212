/*
 * Reads worker.p and, if it is set, calls worker.b(); otherwise it passes the stored future to
 * worker.q.l. All of this happens while synchronized on worker.o.
 */
package work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import future.ResultFuture;

public final class WorkerStopRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ResultFuture future;

    public WorkerStopRunnable(ConstraintTrackingWorker constraintTrackingWorker, ResultFuture future) {
        this.worker = constraintTrackingWorker;
        this.future = future;
    }

    public final void run() {
        Object obj = this.worker.o;
        ResultFuture future = this.future;
        // Holding the monitor keeps p from changing between the read and the chosen call for any
        // code that also synchronizes on o.
        synchronized (obj) {
            boolean constraintsUnmet = this.worker.p;
            ConstraintTrackingWorker constraintTrackingWorker = this.worker;
            if (constraintsUnmet) {
                constraintTrackingWorker.b();
            } else {
                constraintTrackingWorker.q.l(future);
            }
        }
    }
}
