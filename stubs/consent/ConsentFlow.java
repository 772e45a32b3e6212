// Stand-in for the consent (User Messaging Platform) SDK, with no network: no consent form is ever required.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The consent form flow: shows a form only when one is required, which is never. */
public final class ConsentFlow {
    private ConsentFlow() {
    }

    /** Finds no form required and reports completion (no error) on the main thread. */
    public static void showIfRequired(Activity activity, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new ConsentResult(null));
            }
        });
    }

    /** Told when the form flow has finished. */
    public interface Callback {
        void onComplete(ConsentResult result);
    }
}
