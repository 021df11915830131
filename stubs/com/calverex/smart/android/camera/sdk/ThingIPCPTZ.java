// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// Pan-tilt-zoom of one camera: a data point named by its code is sent through the stand-in cloud's device,
// by the id the device's schema gives that code. A camera the cloud doesn't hold supports nothing.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class ThingIPCPTZ implements IThingIPCPTZ {
    private final String devId;

    ThingIPCPTZ(String devId) {
        this.devId = devId;
    }

    private String dpIdOf(String dpCode) {
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        Map<String, SchemaBean> schema = device == null ? null : device.getSchemaMap();
        if (schema == null || dpCode == null) {
            return null;
        }
        for (SchemaBean bean : schema.values()) {
            if (bean != null && dpCode.equals(bean.getCode())) {
                return bean.getId();
            }
        }
        return null;
    }

    @Override
    public boolean querySupportByDPCode(String dpCode) {
        return dpIdOf(dpCode) != null;
    }

    @Override
    public void publishDps(String dpCode, Object value, IResultCallback callback) {
        String dpId = dpIdOf(dpCode);
        if (dpId == null) {
            if (callback != null) {
                callback.onError("DP_NOT_SUPPORTED", "device " + devId + " has no data point " + dpCode);
            }
            return;
        }
        JSONObject dps = new JSONObject();
        try {
            dps.put(dpId, value);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError("DP_FORMAT_ERROR", e.getMessage());
            }
            return;
        }
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps.toString(), callback);
    }
}
