/*
 * Checks that the application stores a first-launch time under FIRST_LAUNCH in default
 * preferences, and does not overwrite it when onCreate runs again.
 */
package com.drarebex.cam.function1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyViews1Test {
    @Test
    public void storesFirstLaunchOnce() {
        MyViews1 app = (MyViews1) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Robolectric ran onCreate when it built the application, so a positive value must be
        // there already; -1 is only the missing-key default.
        assertTrue(prefs.getLong("FIRST_LAUNCH", -1) > 0);
        // Writing 1 marks the existing value. If onCreate stored a fresh time, the check below
        // would see a larger number.
        prefs.edit().putLong("FIRST_LAUNCH", 1).commit();
        app.onCreate();
        assertEquals(1, prefs.getLong("FIRST_LAUNCH", -1));
    }
}
