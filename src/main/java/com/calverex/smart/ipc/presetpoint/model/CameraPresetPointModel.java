/*
 * Reads the preset points a camera offers from the range of the ipc_preset_set schema property
 * held by the MQTT camera's PTZ manager. It returns a new list, or null when the camera, its
 * manager or the property is missing. Both status checks here return false.
 */
package com.calverex.smart.ipc.presetpoint.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointContract;

import java.util.ArrayList;
import java.util.List;

public class CameraPresetPointModel extends BaseMqttModel implements CameraPresetPointContract.ICameraPresetPointModel {

    public CameraPresetPointModel(Context context, String devid, SafeHandler handler) {
        super(context, devid, handler);
    }

    @Override
    public List<String> getPresetSetPoints() {
        if (null != mMQTTCamera && null != mMQTTCamera.getPTZManager() &&
                null != mMQTTCamera.getPTZManager().getSchemaProperty("ipc_preset_set", EnumSchemaExBean.class)) {
            // The range is copied into a new ArrayList, so callers can change the result without
            // changing the schema's range.
            return new ArrayList<>(mMQTTCamera.getPTZManager().getSchemaProperty("ipc_preset_set", EnumSchemaExBean.class).getRange());
        }
        // The adapter's updateData ignores null, so passing this result there keeps the rows
        // already shown.
        return null;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }
}
