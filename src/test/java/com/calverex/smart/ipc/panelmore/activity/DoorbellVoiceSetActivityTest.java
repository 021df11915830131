/*
 * Launches the doorbell voice page for the device id "cam1" and checks that its list view was
 * inflated even though the activity has already begun finishing.
 */
package com.calverex.smart.ipc.panelmore.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorbellVoiceSetActivityTest {

    @Test
    public void theVoiceChoicePageForADeviceTheHomeDoesNotHoldOpensItsLayoutAndCloses() {
        Intent intent = DoorbellVoiceSetActivity.gotoDoorbellVoiceSetActivityIntent("cam1", RuntimeEnvironment.getApplication());
        DoorbellVoiceSetActivity page = Robolectric.buildActivity(DoorbellVoiceSetActivity.class, intent).setup().get();

        assertNotNull(page.findViewById(R.id.rv_main));
        // setup() has run the lifecycle through resume, and by then the page has called finish().
        // Because the list view is still found, the layout was set before the page closed.
        assertTrue(page.isFinishing());
    }
}
