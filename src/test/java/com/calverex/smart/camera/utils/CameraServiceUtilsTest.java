/*
 * Checks that CameraServiceUtils.startForegroundService still starts the service when the SDK
 * level is below Android O. The test overwrites Build.VERSION.SDK_INT through reflection and reads
 * the next started service from the application's shadow.
 */
package com.calverex.smart.camera.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraServiceUtilsTest {

    /**
     * The real SDK level is captured before any test changes it, so restoreSdk can put it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // SDK_INT is a static field, so the lowered value is restored after each test and cannot
        // affect later ones.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void theServiceIsStartedBelowAndroidOToo() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, "com.example.CameraService"));
        // N is API 24, which is below O at API 26.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);

        CameraServiceUtils.startForegroundService(app, intent);

        assertEquals(intent, shadowOf(app).getNextStartedService());
    }
}
