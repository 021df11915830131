/*
 * Calls PresetPointApp.route with a route name and a bundle, then reads the next activity the
 * application was asked to start. The preset route is expected to start CameraPresetPointActivity
 * with the bundle's extras. Another route is expected to start nothing.
 */
package com.calverex.smart.ipc.presetpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.ipc.presetpoint.activity.CameraPresetPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresetPointAppTest {

    @Test
    public void thePresetRouteOpensThePresetListWithTheCallersExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", "cam1");

        new PresetPointApp().route(app, "camera_preset_point", bundle, 0);

        // getNextStartedActivity takes the intent off the shadow's queue and returns null when
        // nothing was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraPresetPointActivity.class.getName(), started.getComponent().getClassName());
        // The caller's extra reaches the started intent unchanged.
        assertEquals("cam1", started.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void anotherRouteOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();

        new PresetPointApp().route(app, "camera_panel_more", new Bundle(), 0);

        // Null means route started no activity for this name.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
