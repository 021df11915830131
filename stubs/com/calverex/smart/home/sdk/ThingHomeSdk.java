// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk;

import android.app.Application;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.user.api.IThingUser;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.api.IThingActivatorManager;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingMessage;
import com.calverex.smart.home.sdk.api.IThingRequest;
import com.calverex.smart.sdk.api.INeedLoginListener;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingOTAService;
import com.calverex.smart.sdk.api.IThingTimer;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;
import java.util.UUID;

/**
 * Entry of the IoT SDK. The stand-in is a cloud kept in memory (see {@link ThingCloudMemory}):
 * accounts, homes, devices and their timers live as long as the process, and nothing goes to a
 * network. Services that need a real device or server (pairing, Bluetooth, sharing, messages,
 * firmware) are there to be called: a call that hands a result callback gets the cloud's failure.
 */
public class ThingHomeSdk {
    private static Application application;
    private static boolean debugMode;
    private static INeedLoginListener needLoginListener;
    private static final IThingUser USER = new ThingUserImpl();
    private static final IThingHomeManager HOME_MANAGER = new ThingHomeManagerImpl();
    private static final IThingHomeDataManager DATA = new ThingHomeDataManagerImpl();
    private static final IThingActivator ACTIVATOR = new IThingActivator() {
        /** The cloud hands out a pairing token for the home; the stand-in makes one up per request. */
        @Override
        public void getActivatorToken(long homeId, IThingActivatorGetToken callback) {
            final String token = Long.toHexString(homeId) + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            if (callback != null) {
                ThingCloudMemory.INSTANCE.post(() -> callback.onSuccess(token));
            }
        }

        /**
         * The QR code a camera scans carries the Wi-Fi name, its password and the pairing token; no camera
         * joins this stand-in's cloud, so start waits in vain.
         */
        @Override
        public IThingCameraDevActivator newCameraDevActivator(ThingCameraActivatorBuilder builder) {
            return new IThingCameraDevActivator() {
                @Override
                public void createQRCode() {
                    final String qrCode = "{\"s\":\"" + builder.getSsid() + "\",\"p\":\"" + builder.getPassword()
                            + "\",\"t\":\"" + builder.getToken() + "\"}";
                    if (builder.getListener() != null) {
                        ThingCloudMemory.INSTANCE.post(() -> builder.getListener().onQRCodeSuccess(qrCode));
                    }
                }

                @Override
                public void start() {
                }

                @Override
                public void stop() {
                }

                @Override
                public void onDestroy() {
                }
            };
        }
    };
    private static final IThingActivatorManager ACTIVATOR_MANAGER = new IThingActivatorManager() { };
    private static final IThingBleManager BLE_MANAGER = new IThingBleManager() { };
    private static final IThingBleOperator BLE_OPERATOR = new IThingBleOperator() { };
    /**
     * The cloud's API calls: an outlet's (data point's) name is kept on the device in the memory cloud;
     * the other APIs have nothing behind them and answer the cloud's failure.
     */
    private static final IThingRequest REQUEST = new IThingRequest() {
        @Override
        public void requestWithApiName(String apiName, String version, Map params, Class<String> type, IThingDataCallback callback) {
            if (!"s.m.dev.dp.name.update".equals(apiName) || params == null) {
                IThingRequest.super.requestWithApiName(apiName, version, params, type, callback);
                return;
            }
            DeviceBean device;
            synchronized (ThingCloudMemory.INSTANCE) {
                device = ThingCloudMemory.INSTANCE.devices.get(String.valueOf(params.get("devId")));
                if (device != null) {
                    device.getDpName().put(String.valueOf(params.get("dpId")), String.valueOf(params.get("name")));
                }
            }
            final boolean renamed = device != null;
            if (callback != null) {
                ThingCloudMemory.INSTANCE.post(() -> {
                    if (renamed) {
                        callback.onSuccess("true");
                    } else {
                        callback.onError("DEVICE_NOT_EXIST", "no device " + params.get("devId"));
                    }
                });
            }
        }
    };
    private static final IThingHomeDeviceShare DEVICE_SHARE = new IThingHomeDeviceShare() { };
    private static final IThingMessage MESSAGE = new IThingMessage() { };
    private static final IThingTimer TIMER = new ThingTimerImpl();
    private static final com.calverex.smart.home.sdk.api.IThingPush PUSH = new com.calverex.smart.home.sdk.api.IThingPush() { };

    public static void init(Application app) {
        application = app;
        if (MicroContext.getApplication() == null) {
            MicroContext.setApplication(app);
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        needLoginListener = listener;
    }

    public static void onDestroy() {
    }

    public static void closeService() {
    }

    public static IThingUser getUserInstance() {
        return USER;
    }

    public static IThingHomeManager getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static IThingHomeDataManager getDataInstance() {
        return DATA;
    }

    public static IThingHome newHomeInstance(long homeId) {
        return new ThingHomeImpl(homeId);
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return new ThingDeviceImpl(devId);
    }

    public static IThingOTAService newOTAServiceInstance(String devId) {
        return new IThingOTAService() { };
    }

    public static IThingActivator getActivatorInstance() {
        return ACTIVATOR;
    }

    public static IThingActivatorManager getActivator() {
        return ACTIVATOR_MANAGER;
    }

    public static IThingBleManager getBleManager() {
        return BLE_MANAGER;
    }

    public static IThingBleOperator getBleOperator() {
        return BLE_OPERATOR;
    }

    public static IThingRequest getRequestInstance() {
        return REQUEST;
    }

    public static IThingHomeDeviceShare getDeviceShareInstance() {
        return DEVICE_SHARE;
    }

    public static IThingMessage getMessageInstance() {
        return MESSAGE;
    }

    public static IThingTimer getTimerInstance() {
        return TIMER;
    }

    public static com.calverex.smart.home.sdk.api.IThingPush getPushInstance() {
        return PUSH;
    }
}
