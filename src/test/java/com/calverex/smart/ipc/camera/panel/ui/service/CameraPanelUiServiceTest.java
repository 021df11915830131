/*
 * Checks how CameraPanelUiService picks the doorbell page from a type string. Only "doorbell"
 * gives the calling page; "ac_doorbell" and null both get the direct camera page.
 */
package com.calverex.smart.ipc.camera.panel.ui.service;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPanelUiServiceTest {

    @Test
    public void aDoorbellPictureRingsTheCallingPageAndAnyOtherCallTheLivePicture() {
        CameraPanelUiService service = new CameraPanelUiService();
        assertEquals(DoorBellCallingActivity.class, service.getDoorbellActivityClass("doorbell"));
        assertEquals(DoorBellDirectCameraActivity.class, service.getDoorbellActivityClass("ac_doorbell"));
        // Null must not throw and must take the same fallback class as any other value.
        assertEquals(DoorBellDirectCameraActivity.class, service.getDoorbellActivityClass(null));
    }
}
