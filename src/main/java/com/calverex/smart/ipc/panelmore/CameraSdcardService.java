/*
 * Reads a camera's SD card status as an integer code through an MQTT device manager created on
 * each call, and derives a usable flag from that code.
 */
package com.calverex.smart.ipc.panelmore;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.ipc.panel.api.AbsCameraSDcardService;

public class CameraSdcardService extends AbsCameraSDcardService {
    @Override
    public int getSDcardStatus(String devId) {
        IThingMqttCameraDeviceManager manager = new MqttIPCCameraDeviceManager(devId, this);
        // 5 is returned when the status is unsupported or not an integer
        int status = 5;
        if (manager.isSupportSDcardStatus()) {
            Object object = manager.getSDCardStatusValue();
            if (object instanceof Integer) {
                status = (int) object;
            }
        }
        return status;
    }

    @Override
    public boolean isSDcardEfficient(String devId) {
        // Only the code 5 counts as not usable, so a device that itself reports 5 is treated the
        // same as one without status support.
        return this.getSDcardStatus(devId) != 5;
    }
}
