package minenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Intent> delivered = new ArrayList<>();

    /** Sends the install referrer as the store does: to the receiver the manifest declares. */
    private void send(String referrer) {
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        ShadowLooper.idleMainLooper();
    }

    private void listen() {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                delivered.add(intent);
            }
        }, new IntentFilter("ACTION_UPDATE_DATA"));
    }

    @Test
    public void storesReferrerOnceAndNotifiesLocalReceivers() {
        listen();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        send("utm_source=first");
        long date = prefs.getLong("REFERRER_DATE", -1);
        assertTrue(date > 0);
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(1, delivered.size());

        send("utm_source=second");
        assertEquals(date, prefs.getLong("REFERRER_DATE", -1));
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(2, delivered.size());
    }

    @Test
    public void otherActionStoresNothing() {
        listen();
        // Handed over directly: the manifest's filter lets no other action through.
        new ReferrerReceiver().onReceive(context, new Intent("android.intent.action.PACKAGE_ADDED").putExtra("referrer", "utm_source=other"));
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertFalse(prefs.contains("REFERRER_DATE"));
        assertFalse(prefs.contains("REFERRER_DATA"));
        assertTrue(delivered.isEmpty());
    }
}
