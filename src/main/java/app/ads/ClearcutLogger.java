/*
 * Turns one event into a log record and hands the record's serialized bytes to a shared static
 * client. Each logEvent call first waits on the static gate, then needs enabled to be true and a
 * client to be set. It fills in package name and duration, an optional name and, for a supplied
 * exception, the stack trace and class name. It dispatches only when the client is ready. Every
 * exception inside logEvent is caught, so callers never see a failure from logging.
 */
package app.ads;

import android.os.ConditionVariable;
import android.os.RemoteException;
import android.util.Log;

import startup.InitTask;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.Random;

public final class ClearcutLogger {

    public static final ConditionVariable blockingGate = new ConditionVariable();
    /**
     * logEvent reads this field twice: once to return early when it is null, then into a local
     * that requireNonNull checks before the dispatch.
     */
    public static volatile ClearcutClient logger = null;
    public static volatile Random random = null;

    public final LoggerEnvironment context;
    public volatile Boolean enabled;

    public ClearcutLogger(LoggerEnvironment context) {
        this.context = context;
        // Queues an InitTask for this logger on the environment's executor; the constructor
        // returns without waiting for that task to run.
        context.executor.execute(new InitTask(this, 2));
    }

    public final void logEvent(int category, int action, long durationMillis, String name, Exception exception) {
        try {
            // Every call blocks here until the shared gate has been opened, and this class itself
            // never opens it.
            blockingGate.block();
            if (!this.enabled) return;
            if (ClearcutLogger.logger == null) return;
            MessageEditor builder = LogRecord.newBuilder();
            String packageName = context.appContext.getPackageName();
            builder.ensureMutable();
            LogRecord.setPackageName((LogRecord) builder.target, packageName);
            builder.ensureMutable();
            LogRecord.setDurationMillis((LogRecord) builder.target, durationMillis);
            if (name != null) {
                builder.ensureMutable();
                LogRecord.setName((LogRecord) builder.target, name);
            }
            if (exception != null) {
                // The full printed stack trace is captured as text through a StringWriter before
                // it is set on the record.
                StringWriter sw = new StringWriter();
                exception.printStackTrace(new PrintWriter(sw));
                String stacktrace = sw.toString();
                builder.ensureMutable();
                LogRecord.setStackTrace((LogRecord) builder.target, stacktrace);
                String exceptionName = exception.getClass().getName();
                builder.ensureMutable();
                LogRecord.setExceptionName((LogRecord) builder.target, exceptionName);
            }
            ClearcutClient client = ClearcutLogger.logger;
            // The record is finished and turned into the byte payload before the client is known
            // to be ready, so the work is done even when nothing is sent.
            byte[] payload = ((LogRecord) builder.finish()).f();
            Objects.requireNonNull(client);
            // An action of -1 becomes sub-category 0, and any other value passes through
            // unchanged, so 7 stays 7.
            int subCategory = action == -1 ? 0 : action;
            try {
                // lets the RemoteException handler compile whatever the client calls declare
                if (false) {
                    throw (RemoteException) null;
                }
                // When the client is not ready, the record is dropped without notice; payload,
                // action and category are all set before seal and then dispatch.
                if (client.ready) {
                    client.event.withPayload(payload);
                    client.event.withAction(subCategory);
                    client.event.withCategory(category);
                    client.event.seal();
                    client.event.dispatch();
                }
            } catch (RemoteException e) {
                Log.d("GASS", "Clearcut log failed", e);
            }
        } catch (Exception ignored) {
            // never propagate
        }
    }
}
