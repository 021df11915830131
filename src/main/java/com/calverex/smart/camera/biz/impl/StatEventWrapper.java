/*
 * Adapts several stat-event interfaces onto a StatService and a LogUploaderService, both looked up
 * from the service manager at construction. Plain events go to one background thread, where each
 * property map gets the current foreground flag before being reported synchronously. Full-link
 * trace events instead call StatService begin, track and end directly on the caller's thread. A
 * callback registered with the camera UI service keeps the foreground flag current. setEnabled,
 * together with a non-null StatService, gates every reporting path except native log upload and
 * trace-ID creation.
 */
package com.calverex.smart.camera.biz.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.loguploader.api.LogUploaderService;
import com.calverex.smart.android.camera.sdk.api.ICameraStatEvent;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.chaos.SdkAppUtils;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;
import com.calverex.smart.p2p.toolkit.api.IStatEvent;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.statapi.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatEventWrapper implements IStatEvent, com.calverex.smart.camera.toolkit.api.IStatEvent, ICameraStatEvent {

    public static final String TAG = "StatEventImpl";

    /**
     * Static, so every instance shares one named worker thread, which runs queued reports in
     * submission order.
     */
    private final static ExecutorService executorService = Executors
            .newSingleThreadExecutor((Runnable r) -> {
                return new Thread(r, "IPCCameraLog");
            });

    protected final StatService statService;

    private static final String TYPE_EVENT_NOTE = "Event";

    private boolean isEnabled = true;

    protected final LogUploaderService logUploaderService;

    protected final AbsCameraUiService cameraUiService;

    /**
     * Written by the UI callback and read on the worker thread. It starts true, so events sent
     * before any status update are tagged as foreground.
     */
    private boolean isForeground = true;

    /**
     * Kept in a field so the listener stays reachable as long as this wrapper does, since the UI
     * service is only given a WeakReference to it.
     */
    private IPCEventCallback callback = new IPCEventCallback<Object>() {
        @Override
        public void onResult(Object o) {
            if (o instanceof ForeGroundStatusModel) {
                isForeground = ((ForeGroundStatusModel) o).isForeground();
                L.d(TAG, "isForeground=" + isForeground);
            }
        }
    };

    /**
     * Any of the three services may be absent. A missing StatService turns reporting off through
     * isEnabled(), a missing uploader makes sendNativeLog do nothing, and a missing UI service
     * leaves isForeground true.
     */
    public StatEventWrapper() {
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        logUploaderService = (LogUploaderService) MicroContext.getServiceManager().findServiceByInterface(LogUploaderService.class.getName());
        cameraUiService = (AbsCameraUiService)MicroContext.getServiceManager().findServiceByInterface(AbsCameraUiService.class.getName());
        if (cameraUiService != null) {
            cameraUiService.addWeakCallback(new WeakReference<>(callback));
        }
    }

    @Override
    public void sendAPMLog(String eventName, String formatLog) {
        Map<String, Object> params = new HashMap<>();
        try {
            // A parsed value that is not a map, such as the number from "5", throws
            // ClassCastException on the cast below, and the catch falls back to storing the raw
            // text under apmLog.
            Object parsed = JSON.parse(formatLog);
            if (parsed != null) {
                params = (Map<String, Object>) parsed;
            } else {
                params.put("apmLog", formatLog);
            }
        } catch (Exception e) {
            L.e(TAG, "sdk log parse error: " + formatLog);
            params.put("apmLog", formatLog);
        }
        eventObjectMap(eventName, params);
    }

    @Override
    public void sendAPMLog(String eventName, Map params) {
        try {
            eventStringMap(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendIPCExtraDataLog(Map<String, Object> params) {
        sendCameraLog("6373a341d61c14a618387a409549afa6", params);
    }

    @Override
    public void sendCameraLog(String eventName, Map<String, Object> params) {
        try {
            eventObjectMap(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendLog(String logKey) {
        try {
            event(logKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendNativeLog(String content) {
        // Runs on the shared worker thread and is not gated by isEnabled().
        execute(new Runnable() {
            @Override
            public void run() {
                if (logUploaderService != null) {
                    logUploaderService.customLog(getContext(), content);
                }
            }
        });
    }

    @Override
    public String getClientTraceId(String devId) {
        // Joins a fixed prefix, the device ID and the current millisecond time: device abc at time
        // 1000 gives ipc_p2p_android_abc_1000.
        return "ipc_p2p_android_" + devId + "_" + System.currentTimeMillis();
    }

    @Override
    public void sendFullLinkStartLog(String devId, Object clientTraceId) {
        if (!isEnabled()) return;
        L.d(TAG, "sendFullLinkStartLog clientTraceId: " + clientTraceId);
        try {
            Map<String, Object> publicMap = new HashMap<>();
            publicMap.put("devId", devId);
            Map<String, Object> privateMap = new HashMap<>();
            privateMap.put("step", "request_p2p_config");
            // Opens a trace keyed by clientTraceId. The track and end calls in sendFullLinkLog
            // pass the same ID to extend and close it.
            statService.beginEvent("9940ca39689bc17c9bde34aeaa5c91b1", clientTraceId, publicMap, privateMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendFullLinkLog(String devId, String eventName, Object clientTraceId, String extraJson, String trackJson, long eventTime) {
        if (!isEnabled()) return;
        L.d(TAG, "sendFullLinkLog eventName: " + devId + " eventName: " + eventName + " traceId:" + clientTraceId);
        Map<String, Object> publicMap = new HashMap<>();
        Map<String, Object> privateMap = new HashMap<>();
        try {
            // Both JSON strings become maps. If parsing throws, the raw strings are kept under the
            // keys publicMap and privateMap instead.
            publicMap = JSON.parseObject(extraJson);
            privateMap = JSON.parseObject(trackJson);
        } catch (Exception e) {
            e.printStackTrace();
            publicMap.put("publicMap", extraJson);
            privateMap.put("privateMap", trackJson);
        }

        // Only track and end are handled here; any other eventName, including begin, sends
        // nothing.
        if ("track".equals(eventName)) {
            statService.trackEvent(clientTraceId, publicMap, privateMap);
        } else if ("end".equals(eventName)) {
            statService.endEvent(clientTraceId, publicMap, privateMap);
        }
    }


    @Override
    public void uploadCameraLog(int errCode, String fun) {
        // Reports the failing function name with its error code under a fixed event key.
        Map<String, Object> param = new HashMap<>(3);
        param.put("function", fun);
        param.put("errCode", errCode);
        sendCameraLog("3db2038c506d76b19634649836e0147c", param);
    }

    private Context getContext() {
        return ThingSdk.getApplication();
    }

    @Override
    public void sendIPCSDKVisionLog(String version) {
        try {
            Map<String, Object> param = new HashMap<>(4);
            // App name, package and version come from the application context. The SDK entry is
            // wrapped in a one-element list under sdks.
            param.put("app", SdkAppUtils.getAppName(getContext()));
            param.put("bundleId", SdkAppUtils.getPackageName(getContext()));
            param.put("version", SdkAppUtils.getVersionName(getContext()));

            Map<String, Object> sdkDataMap = new HashMap<>(2);
            sdkDataMap.put("sdk", "ipc-camera-v2");
            sdkDataMap.put("version", version);

            List<Map<String, Object>> dataList = new ArrayList<>();
            dataList.add(sdkDataMap);
            param.put("sdks", dataList);
            sendCameraLog("06b261b59a72651eea56b25ad8750a96", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getConnectTraceId(String devId) {
        // Asking for a connect trace ID also switches StatService into debug mode.
        if (statService != null) {
            statService.setDebug(true);
        }
        return "ipc_connect_android_" + devId + "_" + System.currentTimeMillis();
    }

    @Override
    public void sendConnectFullLinkLog(String devId, String eventName, Object clientTraceId, String step, String sessionId) {
        // Logged even when reporting is off, because the enabled check comes after it.
        L.d(TAG, "ConnectFullLinkLog trackType: " + eventName + " step :" + step + " sessionTraceId:" + sessionId);
        if (!isEnabled()) return;

        Map<String, Object> publicMap = new HashMap<>();
        publicMap.put("devId", devId);
        publicMap.put("sessionTraceId", sessionId);
        Map<String, Object> privateMap = new HashMap<>();
        privateMap.put("step", step);
        privateMap.put("eventTime", System.currentTimeMillis());

        // begin opens the connect trace under a fixed event key, and track and end attach to it
        // through clientTraceId. Any other eventName sends nothing. The eventTime above is taken
        // on the caller's thread.
        if ("begin".equals(eventName)) {
            statService.beginEvent("0cfcb2037c334d84f3cf208ae40087d1", clientTraceId, publicMap, privateMap);
        } else if ("track".equals(eventName)) {
            statService.trackEvent(clientTraceId, publicMap, privateMap);
        } else if ("end".equals(eventName)) {
            statService.endEvent(clientTraceId, publicMap, privateMap);
        }
    }


    @Override
    public void setEnabled(boolean isEnabled) {
        L.i(TAG, "StatEventWrapper setEnabled=" + isEnabled);
        this.isEnabled = isEnabled;
    }

    private static void execute(Runnable runnable) {
        executorService.execute(runnable);
    }

    /**
     * Adds isForeground as 1 or 0 to the caller's own map on the worker thread. The flag is read
     * when the task runs, not when it was queued.
     */
    private void eventObjectMap(String eventKey, Map<String, Object> properties) {
        if (!isEnabled()) return;
        execute(() -> {
            properties.put("isForeground", isForeground ? 1 : 0);
            L.d(TAG, "reportEventSync: " + eventKey + " " + properties.toString());
            statService.reportEventSync(eventKey, TYPE_EVENT_NOTE, properties);
        });

    }

    private void eventStringMap(String eventKey, Map<String, String> properties) {
        if (!isEnabled()) return;
        execute(() -> {
            properties.put("isForeground", isForeground ? "1" : "0");
            L.d(TAG, "reportEventSync: " + eventKey + " " + properties.toString());
            statService.reportEventSync(eventKey, TYPE_EVENT_NOTE, transformMap(properties));
        });
    }

    /**
     * Reports the key with a null property map, so no foreground flag is attached.
     */
    private void event(String key) {
        if (!isEnabled()) return;
        execute(() -> {
            L.d(TAG, "reportEventSync: " + key);
            statService.reportEventSync(key, TYPE_EVENT_NOTE, null);

        });
    }

    /**
     * Copies each entry into a new Object-valued map; null or empty input yields an empty map.
     */
    private static Map<String, Object> transformMap(Map<String, String> properties) {
        Map<String, Object> propertyDict = new HashMap<>(8);
        if (properties != null && properties.size() > 0) {
            Set<Map.Entry<String, String>> entries = properties.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            Map.Entry<String, String> entry;
            String key;
            String value;
            while (iterator.hasNext()) {
                entry = iterator.next();
                key = entry.getKey();
                value = entry.getValue();
                propertyDict.put(key, value);
            }
        }
        return propertyDict;
    }

    /**
     * Both the looked-up StatService and the flag are required. This check is what keeps the
     * direct statService calls after it from running on a missing service.
     */
    private boolean isEnabled() {
        return statService != null && isEnabled;
    }

    private static void sendIPCSDKVisionLog() {
    }

}
