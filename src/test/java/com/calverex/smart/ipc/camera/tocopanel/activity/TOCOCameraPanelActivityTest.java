/*
 * Checks that the TOCO camera panel, created for a camera the home does not hold, never builds its
 * page. After create(), the toco_video_view lookup returns null.
 */
package com.calverex.smart.ipc.camera.tocopanel.activity;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.calverex.smart.camera.ui.old.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TOCOCameraPanelActivityTest {

    @Test
    public void aPanelForACameraTheHomeDoesNotHoldBuildsNoPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TOCOCameraPanelActivity.class)
                .putExtra("extra_camera_uuid", "cam1");
        // Only create() runs. The null lookup below shows that no layout containing the video view
        // was set during onCreate.
        TOCOCameraPanelActivity panel = Robolectric.buildActivity(TOCOCameraPanelActivity.class, intent).create().get();

        assertNull(panel.findViewById(R.id.toco_video_view));
    }
}
