/*
 * Passes the caller's Intent through unchanged as the launch Intent, and wraps whatever result
 * code and data come back in an a_2 without checking either.
 */
package app.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.a_2;

import com.bumptech.glide.manager.b_2;

public final class StartActivityForResult extends ActivityResultContract<Intent, a_2> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        b_2.k(context, "context");
        return input;
    }

    @Override
    public a_2 parseResult(int resultCode, Intent intent) {
        return new a_2(resultCode, intent);
    }
}
