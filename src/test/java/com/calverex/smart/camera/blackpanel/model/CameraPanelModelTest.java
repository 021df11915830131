/*
 * Checks that building a camera panel model for a device id the cloud has no record of finishes
 * the camera screen at once and leaves the model offline. A Robolectric activity stands in as that
 * screen.
 */
package com.calverex.smart.camera.blackpanel.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraPanelModelTest {

    @Test
    public void aPanelForADeviceTheCloudDoesNotKnowClosesTheCameraScreens() {
        Activity cameraScreen = Robolectric.buildActivity(Activity.class).create().get();
        // The activity is registered with ActivityUtils before the model is built, because the
        // check happens inside the constructor and the assertion reads isFinishing right after it.
        ActivityUtils.attachActivity(cameraScreen);

        CameraPanelModel model = new CameraPanelModel(cameraScreen, new SafeHandler(Looper.getMainLooper()), "unknown-camera");

        assertTrue(cameraScreen.isFinishing());
        assertFalse(model.inOnline());
    }
}
