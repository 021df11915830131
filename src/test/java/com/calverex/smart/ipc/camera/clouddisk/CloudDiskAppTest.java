/*
 * Checks that routing the camera_cloud_disk URL through UrlRouter starts CameraCloudDiskActivity
 * and carries the camera uuid along unchanged. Robolectric's shadow application records each
 * started intent, so the test reads that intent back instead of showing a screen.
 */
package com.calverex.smart.ipc.camera.clouddisk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.ipc.camera.clouddisk.activity.CameraCloudDiskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudDiskAppTest {

    @Test
    public void theCloudDiskRouteOpensTheCloudDiskPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The uuid goes in as a string URL parameter and must come out as the intent extra of the
        // same key.
        UrlRouter.execute(new UrlBuilder(app, "camera_cloud_disk").putString("extra_camera_uuid", "cam1"));

        // getNextStartedActivity returns null if nothing was started, and the next line would then
        // throw.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraCloudDiskActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cam1", started.getStringExtra("extra_camera_uuid"));
    }
}
