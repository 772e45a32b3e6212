/*
 * Runs one call to service.c on whatever thread executes it, passing the four stored arguments,
 * and hands a RemoteException from that call to errorHandler.c so it does not escape run.
 */
package app.ads;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.Objects;

public final class ServiceCallTask implements Runnable {

    public final rc1 service;
    public final yy bundleStore;
    public final Bundle extras;
    public final List callbacks;
    public final a81 listener;
    public final p60 errorHandler;

    public ServiceCallTask(
            rc1 service,
            yy bundleStore,
            Bundle extras,
            List callbacks,
            a81 listener,
            p60 errorHandler
    ) {
        this.service = service;
        this.bundleStore = bundleStore;
        this.extras = extras;
        this.callbacks = callbacks;
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        rc1 service = this.service;
        yy bundleStore = this.bundleStore;
        Bundle extras = this.extras;
        List callbacks = this.callbacks;
        a81 listener = this.listener;
        p60 errorHandler = this.errorHandler;
        // A null service fails here with a NullPointerException before any call. Only
        // RemoteException is caught below, so a runtime exception from service.c still leaves run.
        Objects.requireNonNull(service);
        try {
            service.c(bundleStore, extras, callbacks, listener);
        } catch (RemoteException e) {
            errorHandler.c(e);
        }
    }
}
