// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consentinfo;

import java.util.concurrent.Executor;

/** Runs the consent information updates of one ConsentInfo, each on its own thread. */
public final class ConsentUpdater {
    public final ConsentInfo info;
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable task) {
            new Thread(task, "consent-update").start();
        }
    };

    public ConsentUpdater(ConsentInfo info) {
        this.info = info;
    }
}
