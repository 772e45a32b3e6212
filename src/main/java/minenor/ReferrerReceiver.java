/*
 * Records install-referrer broadcasts in the default shared preferences and notifies in-process
 * receivers; it also offers a static helper that DES-decrypts Base64 text. Each key is written
 * only when absent, so only the first date and referrer are kept. Writes use apply(), so they are
 * queued rather than committed before the local broadcast is sent.
 */
package minenor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class ReferrerReceiver extends BroadcastReceiver {
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Any other action, or an intent without extras, is ignored with no writes and no
            // broadcast.
            if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                Context applicationContext = context.getApplicationContext();
                Date date = new Date();
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
                // The stored date is when this broadcast was handled, in milliseconds since the
                // epoch; later broadcasts leave the first value in place.
                if (!defaultSharedPreferences.contains("REFERRER_DATE")) {
                    defaultSharedPreferences.edit().putLong("REFERRER_DATE", date.getTime()).apply();
                }
                // A value of another type under "referrer" would throw ClassCastException here.
                String referrer = (String) extras.get("referrer");
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
                if (!defaultSharedPreferences2.contains("REFERRER_DATA")) {
                    defaultSharedPreferences2.edit().putString("REFERRER_DATA", referrer).apply();
                }
                // Deliver the update notice to matching local receivers
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
            }
        }
    }

    @SuppressLint("TrulyRandom")
    public static String decrypt(String str) {
        try {
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes("UTF8")));
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which the
            // catch below does not handle.
            byte[] decode = Base64.decode(str, 0);
            Cipher instance = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE; the bare "DES" transformation uses the provider's
            // default mode and padding.
            instance.init(2, generateSecret);
            // The plaintext bytes are turned into text with the platform default charset.
            return new String(instance.doFinal(decode));
        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            // On any listed failure the input is returned unchanged, so a caller cannot tell a
            // failure from plaintext equal to the input.
            return str;
        }
    }
}
