/*
 * Base for typed activity-result contracts: subclasses build the launch Intent from an input and
 * turn the returned code and Intent into an output, or answer at once without launching.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.manager.b_2;

public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        b_2.k(context, "context");
        return null;
    }

    public abstract O parseResult(int resultCode, Intent intent);

    public static final class SynchronousResult<T> {

        public final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }
    }
}
