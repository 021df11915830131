// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IDeviceListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.WifiSignalListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Commands one device of the stand-in cloud: published data points are stored on the device and
 * reported back to its listeners, as the cloud does once the device answers. A device listener
 * (registerDeviceListener) hears the same reports, its data points named by the codes the device's
 * schema gives their ids.
 */
class ThingDeviceImpl implements IThingDevice {
    private final ThingCloudMemory memory = ThingCloudMemory.INSTANCE;
    private final String devId;
    private final List<IDevListener> registered = new ArrayList<>();

    ThingDeviceImpl(String devId) {
        this.devId = devId;
    }

    private DeviceBean device() {
        synchronized (memory) {
            return memory.devices.get(devId);
        }
    }

    private void fail(IResultCallback callback) {
        if (callback != null) {
            memory.post(() -> callback.onError("DEVICE_NOT_EXIST", "no device " + devId));
        }
    }

    private void succeed(IResultCallback callback) {
        if (callback != null) {
            memory.post(callback::onSuccess);
        }
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (memory) {
            List<IDevListener> list = memory.devListeners.get(devId);
            if (list == null) {
                list = new ArrayList<>();
                memory.devListeners.put(devId, list);
            }
            list.add(listener);
            registered.add(listener);
        }
    }

    @Override
    public void unRegisterDevListener() {
        synchronized (memory) {
            List<IDevListener> list = memory.devListeners.get(devId);
            if (list != null) {
                list.removeAll(registered);
                // The page that registers a device listener unregisters it through another instance of the device.
                list.removeIf(listener -> listener instanceof DeviceListenerReport);
            }
            registered.clear();
        }
    }

    @Override
    public void registerDeviceListener(IDeviceListener listener) {
        if (listener != null) {
            registerDevListener(new DeviceListenerReport(listener));
        }
    }

    /** Hands a device's reports to a device listener, the data point ids the schema lacks left out. */
    private final class DeviceListenerReport implements IDevListener {
        private final IDeviceListener listener;

        DeviceListenerReport(IDeviceListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDpUpdate(String id, String dps) {
            DeviceBean device = device();
            Map<String, SchemaBean> schema = device == null ? null : device.getSchemaMap();
            Map<String, Object> byCode = new HashMap<>();
            try {
                JSONObject json = new JSONObject(dps);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String dpId = it.next();
                    SchemaBean dp = schema == null ? null : schema.get(dpId);
                    if (dp != null) {
                        byCode.put(dp.getCode(), json.get(dpId));
                    }
                }
            } catch (JSONException e) {
                return;
            }
            if (!byCode.isEmpty()) {
                listener.onDpUpdate(id, byCode);
            }
        }

        @Override
        public void onRemoved(String id) {
            listener.onRemoved(id);
        }

        @Override
        public void onStatusChanged(String id, boolean online) {
            listener.onStatusChanged(id, online);
        }

        @Override
        public void onNetworkStatusChanged(String id, boolean status) {
            listener.onNetworkStatusChanged(id, status);
        }

        @Override
        public void onDevInfoUpdate(String id) {
            listener.onDevInfoUpdate(id);
        }
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        DeviceBean device = device();
        if (device == null) {
            fail(callback);
            return;
        }
        Map<String, Object> values = new HashMap<>();
        try {
            JSONObject json = new JSONObject(dps);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, json.get(key));
            }
        } catch (JSONException | NullPointerException e) {
            if (callback != null) {
                memory.post(() -> callback.onError("DP_FORMAT_ERROR", "dps are not a JSON object: " + dps));
            }
            return;
        }
        synchronized (memory) {
            Map<String, Object> current = device.getDps();
            Map<String, Object> merged = current == null ? new HashMap<>() : new HashMap<>(current);
            merged.putAll(values);
            device.setDps(merged);
        }
        succeed(callback);
        for (IDevListener listener : memory.listenersOf(devId)) {
            memory.post(() -> listener.onDpUpdate(devId, dps));
        }
    }

    @Override
    public void getDp(String dpId, IResultCallback callback) {
        DeviceBean device = device();
        if (device == null) {
            fail(callback);
            return;
        }
        Object value;
        synchronized (memory) {
            value = device.getDps() == null ? null : device.getDps().get(dpId);
        }
        succeed(callback);
        if (value != null) {
            final String report;
            try {
                report = new JSONObject().put(dpId, value).toString();
            } catch (JSONException e) {
                return;
            }
            for (IDevListener listener : memory.listenersOf(devId)) {
                memory.post(() -> listener.onDpUpdate(devId, report));
            }
        }
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        DeviceBean device = device();
        if (device == null) {
            fail(callback);
            return;
        }
        synchronized (memory) {
            device.setName(name);
        }
        succeed(callback);
        for (IDevListener listener : memory.listenersOf(devId)) {
            memory.post(() -> listener.onDevInfoUpdate(devId));
        }
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        DeviceBean device;
        synchronized (memory) {
            device = memory.devices.remove(devId);
            if (device != null) {
                for (HomeBean home : memory.homes.values()) {
                    if (home.getDeviceList() != null) {
                        home.getDeviceList().remove(device);
                    }
                    if (home.getSharedDeviceList() != null) {
                        home.getSharedDeviceList().remove(device);
                    }
                }
            }
        }
        if (device == null) {
            fail(callback);
            return;
        }
        succeed(callback);
        for (IDevListener listener : memory.listenersOf(devId)) {
            memory.post(() -> listener.onRemoved(devId));
        }
    }

    /**
     * A device kept in the stand-in cloud has no radio to measure: the listener is told that no
     * signal could be read (through both failure forms the listener offers).
     */
    @Override
    public void requestWifiSignal(WifiSignalListener listener) {
        if (listener == null) {
            return;
        }
        memory.post(() -> {
            listener.onError("WIFI_SIGNAL_UNAVAILABLE", "no signal reading for device " + devId);
            listener.onFailure();
        });
    }
}
