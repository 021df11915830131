/*
 * Checks that a binocular camera view model forwards SD card format events for its device into
 * LiveData only while the owning lifecycle is resumed. A minimal LifecycleOwner lets the test set
 * each lifecycle state by hand. CameraEventSender posts fail and success events for "cam1", and
 * the test reads the format result or the progress result after each one.
 */
package com.calverex.smart.camera.panelimpl.binocular.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.calverex.smart.camera.utils.event.CameraEventSender;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinocularCameraViewModelTest {

    /**
     * A lifecycle owner whose state the test moves directly through its registry.
     */
    private static class Screen implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void theSdCardFormatOutcomeReachesTheScreenOnlyWhileItIsInFront() {
        Screen screen = new Screen();
        screen.registry.setCurrentState(Lifecycle.State.CREATED);
        BinocularCameraViewModel viewModel = new BinocularCameraViewModel("cam1", 0, screen.getLifecycle());

        CameraEventSender.sendFailEvent("cam1", CameraNotifyModel.ACTION.SDCARD,
                CameraNotifyModel.SUB_ACTION.FORMAT, "-1", "busy", 0);
        // While the lifecycle is only CREATED, the failed format event leaves the result unset.
        assertNull(viewModel.getSdcardFormatResult().getValue());

        screen.registry.setCurrentState(Lifecycle.State.RESUMED);
        CameraEventSender.sendFailEvent("cam1", CameraNotifyModel.ACTION.SDCARD,
                CameraNotifyModel.SUB_ACTION.FORMAT, "-1", "busy", 0);
        // Once RESUMED, the same failure arrives with success false and the error text "busy" it
        // was sent with.
        assertFalse(viewModel.getSdcardFormatResult().getValue().success);
        assertEquals("busy", viewModel.getSdcardFormatResult().getValue().error);

        // A PROGRESS sub action lands in the percent result, not the format result. The 42 sent as
        // event data is read back as percent.
        CameraEventSender.sendSuccessEvent("cam1", CameraNotifyModel.ACTION.SDCARD,
                CameraNotifyModel.SUB_ACTION.PROGRESS, 42, 0);
        assertTrue(viewModel.getSdcardFormatPercentResult().getValue().success);
        assertEquals(42, viewModel.getSdcardFormatPercentResult().getValue().percent);
        // Moving to DESTROYED closes the lifecycle once the checks are done.
        screen.registry.setCurrentState(Lifecycle.State.DESTROYED);
    }
}
