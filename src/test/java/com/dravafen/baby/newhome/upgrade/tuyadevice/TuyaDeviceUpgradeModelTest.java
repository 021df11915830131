/*
 * Checks that a Tuya device upgrade ends at FAILURE in the view model when the firmware query
 * started by startUpdate fails. The device is given an id and client id before the model is built.
 */
package com.dravafen.baby.newhome.upgrade.tuyadevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuyaDeviceUpgradeModelTest {

    @Test
    public void anUpgradeWhoseFirmwareQueryFailsEndsAsFailure() {
        DeviceBean camera = new DeviceBean();
        camera.setId("12");
        camera.setClient_id("cam-12");
        FirmwareUpgradeViewModel viewModel = new FirmwareUpgradeViewModel();
        TuyaDeviceUpgradeModel model = new TuyaDeviceUpgradeModel(camera, viewModel);

        // The stand-in cloud answers the firmware query with a failure.
        model.startUpdate();
        // Idling the main looper runs the queued reply handling, so the status is set before it is
        // read; without it the value could still hold an earlier state.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(FirmwareUpgradeViewModel.UpgradeStatus.FAILURE, viewModel.statusLiveData.getValue());
        model.exitUpdateProcess();
    }
}
