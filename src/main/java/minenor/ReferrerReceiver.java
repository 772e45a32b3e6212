package minenor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.drarebex.cam.function1.activity.MyViews1;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import broadcast.LocalBroadcaster;

public final class ReferrerReceiver extends BroadcastReceiver {
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && intent.getExtras() != null) {
                Bundle extras2 = intent.getExtras();
                Context applicationContext = context.getApplicationContext();
                Date date = new Date();
                boolean isEnabled = MyViews1.isEnabled;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
                if (!defaultSharedPreferences.contains("REFERRER_DATE")) {
                    defaultSharedPreferences.edit().putLong("REFERRER_DATE", date.getTime()).apply();
                }
                Context applicationContext2 = context.getApplicationContext();
                String referrer = (String) extras2.get("referrer");
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(applicationContext2.getApplicationContext());
                if (!defaultSharedPreferences2.contains("REFERRER_DATA")) {
                    defaultSharedPreferences2.edit().putString("REFERRER_DATA", referrer).apply();
                }
                // Deliver the update notice to matching local receivers
                LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(context);
                Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
                synchronized (broadcaster.receivers) {
                    String action = updateIntent.getAction();
                    String type = updateIntent.resolveTypeIfNeeded(broadcaster.context.getContentResolver());
                    Uri data = updateIntent.getData();
                    String scheme = updateIntent.getScheme();
                    Set<String> categories = updateIntent.getCategories();
                    // Flag 8 asks for verbose resolution logging
                    boolean debug = (updateIntent.getFlags() & 8) != 0;
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + updateIntent);
                    }
                    ArrayList entries = broadcaster.actions.get(updateIntent.getAction());
                    if (entries != null) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "Action list: " + entries);
                        }
                        ArrayList<LocalBroadcaster.ReceiverEntry> matched = null;
                        for (int index = 0; index < entries.size(); index++) {
                            LocalBroadcaster.ReceiverEntry entry = (LocalBroadcaster.ReceiverEntry) entries.get(index);
                            if (debug) {
                                Log.v("LocalBroadcastManager", "Matching against filter " + entry.filter);
                            }
                            if (entry.broadcasting) {
                                if (debug) {
                                    Log.v("LocalBroadcastManager", "  Filter's target already added");
                                }
                            } else {
                                int match = entry.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                                if (match >= 0) {
                                    if (debug) {
                                        Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                                    }
                                    if (matched == null) {
                                        matched = new ArrayList<>();
                                    }
                                    matched.add(entry);
                                    entry.broadcasting = true;
                                } else if (debug) {
                                    String reason;
                                    switch (match) {
                                        case -4:
                                            reason = "category";
                                            break;
                                        case -3:
                                            reason = "action";
                                            break;
                                        case -2:
                                            reason = "data";
                                            break;
                                        case -1:
                                            reason = "type";
                                            break;
                                        default:
                                            reason = "unknown reason";
                                            break;
                                    }
                                    Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                                }
                            }
                        }
                        if (matched != null) {
                            for (int index = 0; index < matched.size(); index++) {
                                matched.get(index).broadcasting = false;
                            }
                            broadcaster.pendingBroadcasts.add(new LocalBroadcaster.PendingBroadcast(updateIntent, matched));
                            if (!broadcaster.handler.hasMessages(1)) {
                                broadcaster.handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("TrulyRandom")
    public static String decrypt(String str) {
        try {
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes("UTF8")));
            byte[] decode = Base64.decode(str, 0);
            Cipher instance = Cipher.getInstance("DES");
            instance.init(2, generateSecret);
            return new String(instance.doFinal(decode));
        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            return str;
        }
    }
}
