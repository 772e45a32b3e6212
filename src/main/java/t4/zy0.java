/*
 * Handles a result only when the string at result.b.j.d is non-empty. It checks the registry flag
 * g0 and reporter.g, which may lead to an empty synchronized block on reporter.i, and then always
 * calls l with the context, the tag "_aq" and that string. K0 does nothing.
 */
package t4;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

public final class zy0 implements xl0 {
    public final Context i;
    public final o40 j;

    public zy0(Context i, o40 j) {
        this.i = i;
        this.j = j;
    }

    @Override
    public final void y(final ci1 result) {
        if (!TextUtils.isEmpty(((yh1) result.b.j).d)) {
            final o40 reporter = this.j;
            final Context context = this.i;
            final r3.y3_2 request = ((gi1) result.a.j).d;
            // Throws NullPointerException here if the reporter is null, before any flag is read.
            Objects.requireNonNull(reporter);
            final en flag = on.g0;
            final r3.r registry = r3.r.d;
            // The cast unboxes, so a null from the registry lookup throws NullPointerException
            // instead of reading as false.
            if ((Boolean) registry.c.a(flag) && reporter.g(context)) {
                if (o40.h(context)) {
                    synchronized (reporter.i) {}
                }
            }
            this.j.l(this.i, "_aq", ((yh1) result.b.j).d, null);
        }
    }

    @Override
    public final void K0(d20 d) {

    }
}
