/*
 * Requests a set of permissions and reports a grant state for each one. createIntent packs the
 * names into a request Intent, and parseResult pairs the returned names with their grant codes.
 * getSynchronousResult answers without a launch when nothing is asked or when every permission
 * already passes the check.
 */
package app.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.v_2;

import com.bumptech.glide.manager.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import y6.f_2;
import y6.i_2;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(Context context, String[] input) {
        b_2.k(context, "context");
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A non-OK result code or missing data yields f_2.i instead of a partial result.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return f_2.i;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return f_2.i;
        }
        ArrayList grantResults = new ArrayList(intArrayExtra.length);
        for (int result : intArrayExtra) {
            // A code of 0 (PackageManager.PERMISSION_GRANTED) becomes TRUE; any other code becomes
            // FALSE.
            grantResults.add(result == 0 ? Boolean.TRUE : Boolean.FALSE);
        }
        ArrayList permissions = new ArrayList();
        // Null names are dropped before pairing, so names match results by position in the
        // filtered list.
        for (String permission : stringArrayExtra) {
            if (permission != null) {
                permissions.add(permission);
            }
        }
        Iterator permissionIterator = permissions.iterator();
        Iterator grantIterator = grantResults.iterator();
        // Names and results are zipped in order and stop at the shorter list: 3 names with 2
        // results give 2 pairs, and the third name is left out.
        ArrayList pairs = new ArrayList(Math.min(permissions.size(), grantResults.size()));
        while (permissionIterator.hasNext() && grantIterator.hasNext()) {
            pairs.add(new x6.b_2(permissionIterator.next(), grantIterator.next()));
        }
        return i_2.H(pairs);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        b_2.k(context, "context");
        // An empty request is answered at once with f_2.i, so nothing is launched.
        if (input.length == 0) {
            return new SynchronousResult<>(f_2.i);
        }
        for (String permission : input) {
            // A single failing permission means the request must really be shown, so null tells
            // the caller to launch.
            if (a0.a_2.a(context, permission) != 0) {
                return null;
            }
        }
        int capacity = v_2.n(input.length);
        // Capacity is floored at 16, and every requested name maps to TRUE in request order.
        LinkedHashMap grantedMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String permission : input) {
            grantedMap.put(permission, Boolean.TRUE);
        }
        return new SynchronousResult<>(grantedMap);
    }
}
