/*
 * Checks two behaviours of the phone panel activity. It holds FLAG_KEEP_SCREEN_ON while resumed
 * and drops it on pause. It finishes when the more screen returns RESULT_OK with
 * EXTRA_RESULT_NEED_EXIT set to true. The @Before step registers the application in MicroContext,
 * and open builds each panel for devId cam1.
 */
package com.calverex.smart.ipc.camera.rnpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.WindowManager;

import com.calverex.smart.api.MicroContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TRCTSmartCameraPanelActivityTest {

    @Before
    public void theSdkKnowsTheApplication() {
        MicroContext.setApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume, so the flag should already be
     * set when this returns.
     */
    private static ActivityController<TRCTSmartCameraPanelActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TRCTSmartCameraPanelActivity.class)
                .putExtra("devId", "cam1");
        return Robolectric.buildActivity(TRCTSmartCameraPanelActivity.class, intent).setup();
    }

    /**
     * Masks the window flags down to FLAG_KEEP_SCREEN_ON. The result is the flag's value when the
     * flag is set and 0 otherwise, whatever other flags are present.
     */
    private static int keepScreenOn(Activity panel) {
        return panel.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    @Test
    public void thePanelKeepsTheScreenOnOnlyWhileResumed() {
        ActivityController<TRCTSmartCameraPanelActivity> controller = open();
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, keepScreenOn(controller.get()));

        // pause() runs only onPause, so the flag must already be gone at that point, not only
        // after stop.
        controller.pause();
        assertEquals(0, keepScreenOn(controller.get()));
    }

    @Test
    public void theMoreScreenAskingToExitClosesThePanel() {
        TRCTSmartCameraPanelActivity panel = open().get();

        // Calls the result handler directly with the panel-more request code and a true exit
        // extra, as the more screen would return them.
        panel.onActivityResult(TRCTSmartCameraPanelActivity.REQUEST_PANEL_MORE, Activity.RESULT_OK,
                new Intent().putExtra(TRCTSmartCameraPanelActivity.EXTRA_RESULT_NEED_EXIT, true));

        // isFinishing turns true once finish() has been called.
        assertTrue(panel.isFinishing());
    }
}
