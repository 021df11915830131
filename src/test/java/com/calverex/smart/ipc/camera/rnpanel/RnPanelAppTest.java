/*
 * Checks RnPanelApp routing. The rn_camera_panel URL sent through UrlRouter starts
 * TRCTSmartCameraPanelActivity with the devId copied into the intent. A path the app does not
 * handle, passed straight to route, starts no activity.
 */
package com.calverex.smart.ipc.camera.rnpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.ipc.camera.rnpanel.activity.TRCTSmartCameraPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RnPanelAppTest {

    @Test
    public void theRnRouteOpensThePhonePanelForTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // devId travels as a string URL parameter and must arrive as the intent extra of the same
        // key.
        UrlRouter.execute(new UrlBuilder(app, "rn_camera_panel").putString("devId", "cam1"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TRCTSmartCameraPanelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cam1", started.getStringExtra("devId"));
    }

    @Test
    public void anotherPathOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Calling route directly skips UrlRouter, so only RnPanelApp's own path matching decides,
        // and camera_panel_2 is not a path it opens.
        new RnPanelApp().route(app, "camera_panel_2", new Bundle(), -1);

        // Null means no start was recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
