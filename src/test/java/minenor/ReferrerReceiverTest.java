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

    private void send(String action, String referrer) {
        Intent intent = new Intent(action);
        intent.putExtra("referrer", referrer);
        new ReferrerReceiver().onReceive(context, intent);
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
        send("com.android.vending.INSTALL_REFERRER", "utm_source=first");
        long date = prefs.getLong("REFERRER_DATE", -1);
        assertTrue(date > 0);
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(1, delivered.size());

        send("com.android.vending.INSTALL_REFERRER", "utm_source=second");
        assertEquals(date, prefs.getLong("REFERRER_DATE", -1));
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(2, delivered.size());
    }

    @Test
    public void otherActionStoresNothing() {
        listen();
        send("android.intent.action.PACKAGE_ADDED", "utm_source=other");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertFalse(prefs.contains("REFERRER_DATE"));
        assertFalse(prefs.contains("REFERRER_DATA"));
        assertTrue(delivered.isEmpty());
    }
}
