/*
 * Checks TocoPanelApp routing. The toco_camera_panel URL sent through UrlRouter starts
 * TOCOCameraPanelActivity with the camera uuid copied into the intent. A near-miss path,
 * toco_camera_panel_2, passed straight to route starts nothing, so the match must be on the whole
 * path and not on a prefix.
 */
package com.calverex.smart.ipc.camera.tocopanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TocoPanelAppTest {

    @Test
    public void theTocoRouteOpensTheTocoPanelForTheCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // The uuid goes in as a string URL parameter and must arrive as the extra of the same key.
        UrlRouter.execute(new UrlBuilder(app, "toco_camera_panel").putString("extra_camera_uuid", "cam1"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TOCOCameraPanelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cam1", started.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void anotherUrlOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Calling route directly skips UrlRouter, so only TocoPanelApp's own path check decides.
        new TocoPanelApp().route(app, "toco_camera_panel_2", new android.os.Bundle(), -1);

        // Null means no start was recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
