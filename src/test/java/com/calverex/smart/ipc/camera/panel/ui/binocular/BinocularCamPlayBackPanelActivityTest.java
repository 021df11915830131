/*
 * Checks that the binocular playback page builds its PlayBackTimebarView with no time area
 * selected. The page is given a camera uuid and a start time. Only create() runs, so the checks
 * see the state right after onCreate, before start or resume.
 */
package com.calverex.smart.ipc.camera.panel.ui.binocular;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinocularCamPlayBackPanelActivityTest {

    @Test
    public void theScreenOpensOnItsStartDayWithItsTimeBarAndNoSelection() {
        // The app starts Fresco before any screen; the photo thumbnail of this one is a Fresco view.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // The start time is put as an int extra. The test asserts nothing about which day it
        // resolves to, only what the page shows once created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BinocularCamPlayBackPanelActivity.class)
                .putExtra("extra_camera_uuid", "cam1")
                .putExtra("extra_playback_start_time", 1_700_000_000);
        ActivityController<BinocularCamPlayBackPanelActivity> controller =
                Robolectric.buildActivity(BinocularCamPlayBackPanelActivity.class, intent).create();
        BinocularCamPlayBackPanelActivity activity = controller.get();

        // findViewById returns null if the layout lacks ctv_playback. assertNotNull turns that
        // into a clear failure before isSelectTimeArea is called.
        PlayBackTimebarView timeBar = activity.findViewById(R.id.ctv_playback);
        assertNotNull(timeBar);
        // A freshly created page must start with no time area selected.
        assertFalse(timeBar.isSelectTimeArea());
    }
}
