/*
 * Filters incoming event maps with the relay's accepts check. For each map that passes, it queues
 * a DispatchTask(this, 8) on the relay's executor without waiting for it to run.
 */
package app.ads;

import java.util.Map;

public final class ForwardingListener implements MessageHandler {

    public final EventRelay listener;

    public ForwardingListener(EventRelay listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(Object target, Map data) {
        if (!EventRelay.accepts(listener, data)) {
            return;
        }
        listener.executor.execute(new DispatchTask(this, 8));
    }
}
