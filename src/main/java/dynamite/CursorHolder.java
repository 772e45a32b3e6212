/*
 * Mutable box for one public Cursor; neither constructor sets it, so it starts null.
 */
package dynamite;

import android.database.Cursor;

import androidx.activity.v_2;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(v_2 owner) {}
}
