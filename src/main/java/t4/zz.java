/*
 * A binder interface with five methods, taking intents, permission results and wrapper arguments.
 */
package t4;

import android.content.Intent;
import android.os.IInterface;

public interface zz extends IInterface {
    void f();

    void g3(r4.a_2 wrapper);

    void r0(Intent intent);

    void u2(String[] permissions, int[] grantResults, r4.a_2 wrapper);

    void w2(r4.a_2 wrapper, s3.a_2 config);
}
