/*
 * Drives InfoActivity under Robolectric to check its two exits. The start button hands off to
 * SlashActivity and finishes the screen. Back hands off to PermissionActivity and also finishes
 * it.
 */
package com.drarebex.cam.function1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garlatra.zoomcamera.ultrazoom.hdcamera1000x.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startOpensHomeAndBackReturnsToPermissions() {
        Intent intent = new Intent(app, InfoActivity.class);
        // setup() runs create, start and resume, so the layout and its click listeners exist
        // before the button is clicked.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        info.findViewById(R.id.buttonInfoStart1).performClick();
        assertEquals(SlashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());

        // A second instance is built because the first is already finishing.
        // getNextStartedActivity removes each intent it returns, so the earlier start to
        // SlashActivity is no longer queued here.
        InfoActivity again = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        again.onBackPressed();
        assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
