// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The data points (and pan-tilt-zoom) of one camera: a data point named by its code is read from and sent through the stand-in
// cloud's device, by the id the device's schema gives that code; after a publish the PTZ listeners get the
// new values. A camera the cloud doesn't hold supports nothing. The cloud keeps no collection points (saved
// positions): asking for them, or to change them, ends in onError.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCPTZ;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class ThingIPCPTZ implements IThingIPCPTZ, IThingIPCDpHelper {
    private static final String NO_COLLECTION_POINTS = "COLLECTION_POINT_NOT_SUPPORTED";

    private final String devId;
    private final List<IThingIPCPTZListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<IDevListener, IThingDevice> devListeners = new HashMap<>();

    ThingIPCPTZ(String devId) {
        this.devId = devId;
    }

    private DeviceBean device() {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    private SchemaBean schemaOf(String dpCode) {
        DeviceBean device = device();
        Map<String, SchemaBean> schema = device == null ? null : device.getSchemaMap();
        if (schema == null || dpCode == null) {
            return null;
        }
        for (SchemaBean bean : schema.values()) {
            if (bean != null && dpCode.equals(bean.getCode())) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public String getDPIdByCode(String dpCode) {
        SchemaBean schema = schemaOf(dpCode);
        return schema == null ? null : schema.getId();
    }

    /** The listener hears of the device's data point changes in the stand-in cloud. */
    @Override
    public synchronized void addWeakRefDevListener(IDevListener listener) {
        if (listener == null || devListeners.containsKey(listener)) {
            return;
        }
        IThingDevice device = ThingHomeSdk.newDeviceInstance(devId);
        device.registerDevListener(listener);
        devListeners.put(listener, device);
    }

    @Override
    public synchronized void removeWeakRefDevListener(IDevListener listener) {
        IThingDevice device = devListeners.remove(listener);
        if (device != null) {
            device.unRegisterDevListener();
        }
    }

    @Override
    public synchronized void onDestroy() {
        for (IThingDevice device : devListeners.values()) {
            device.unRegisterDevListener();
        }
        devListeners.clear();
        listeners.clear();
    }

    @Override
    public boolean querySupportByDPCode(String dpCode) {
        return schemaOf(dpCode) != null;
    }

    @Override
    public <T> T getCurrentValue(String dpCode, Class<T> type) {
        SchemaBean schema = schemaOf(dpCode);
        DeviceBean device = device();
        if (schema == null || device == null || device.getDps() == null) {
            return null;
        }
        Object value = device.getDps().get(schema.getId());
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** The device would report the value again; the stand-in cloud's devices report nothing by themselves. */
    @Override
    public void getCurrentValueFromDevice(String dpCode) {
    }

    /** The data point's schema property (its range, steps, ...) read into the given type; null without one. */
    @Override
    public <T> T getSchemaProperty(String dpCode, Class<T> type) {
        SchemaBean schema = schemaOf(dpCode);
        if (schema == null || schema.getProperty() == null) {
            return null;
        }
        return com.alibaba.fastjson.JSON.parseObject(schema.getProperty(), type);
    }

    @Override
    public void addPTZListener(IThingIPCPTZListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePTZListener(IThingIPCPTZListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void publishDps(String dpCode, Object value, IResultCallback callback) {
        SchemaBean schema = schemaOf(dpCode);
        if (schema == null) {
            if (callback != null) {
                callback.onError("DP_NOT_SUPPORTED", "device " + devId + " has no data point " + dpCode);
            }
            return;
        }
        JSONObject dps = new JSONObject();
        try {
            dps.put(schema.getId(), value);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError("DP_FORMAT_ERROR", e.getMessage());
            }
            return;
        }
        final String published = dps.toString();
        ThingHomeSdk.newDeviceInstance(devId).publishDps(published, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
                for (IThingIPCPTZListener listener : listeners) {
                    listener.onPTZDeviceDpUpdate(published);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }
        });
    }

    @Override
    public void requestCollectionPointList(IThingResultCallback<List<CollectionPointBean>> callback) {
        if (callback != null) {
            callback.onError(NO_COLLECTION_POINTS, "no collection points are kept for " + devId);
        }
    }

    @Override
    public void addCollectionPoint(String name, IResultCallback callback) {
        noCollectionPoints(callback);
    }

    @Override
    public void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback) {
        noCollectionPoints(callback);
    }

    @Override
    public void deleteCollectionPoints(List<CollectionPointBean> points, IResultCallback callback) {
        noCollectionPoints(callback);
    }

    @Override
    public void viewCollectionPoint(CollectionPointBean point, IResultCallback callback) {
        noCollectionPoints(callback);
    }

    private void noCollectionPoints(IResultCallback callback) {
        if (callback != null) {
            callback.onError(NO_COLLECTION_POINTS, "no collection points are kept for " + devId);
        }
    }
}
