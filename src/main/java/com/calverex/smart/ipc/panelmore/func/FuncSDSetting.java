/*
 * Settings entry that opens SD card settings. It is offered only while the camera reports an SD
 * card status other than 5. The status check is a public static method, so other code can apply
 * the same test to any camera manager.
 */
package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

/**
 * sd card setting function
 */
public class FuncSDSetting extends DevFunc {

    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncSDSetting(int msg, IThingMqttCameraDeviceManager camera) {
        super(msg);
        this.mThingCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_settings;
    }

    @Override
    public boolean isSupport() {
        return isSupportSDCard(mThingCamera);
    }

    /**
     * Returns false when status reporting is unsupported, when the status is null or not an
     * Integer, or when it equals 5. The camera manager passed in must be non-null.
     */
    public static boolean isSupportSDCard(IThingMqttCameraDeviceManager camera) {
        if (camera.isSupportSDcardStatus()) {
            Object sdCardStatus = camera.getSDCardStatusValue();
            if (sdCardStatus != null && sdCardStatus instanceof Integer) {
                if ((int) sdCardStatus != 5) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.STORAGE.getName();
    }
}
