package com.calverex.smart.camera.base.utils;

import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Device facts the camera pages ask for, read from the home data of the IPC SDK.
 */
public class DeviceInfoUtils {

    /** Seconds a doorbell call rings before it counts as missed, when the device sets none. */
    public static final int DEFAULT_DOORBELL_RING_OUT_SECONDS = 25;

    private static final String DP_CALL_MISS_TIMEOUT = "call_miss_timeout";

    private DeviceInfoUtils() {
    }

    public interface GetDeviceBeanCallback {
        void success(DeviceBean deviceBean);

        void failed(String errorCode, String errorMsg);
    }

    /**
     * The device as the home data holds it, or null.
     */
    public static DeviceBean getDeviceBean(String devId) {
        IThingIPCHomeProxy homeProxy = ThingIPCSdk.getHomeProxy();
        if (homeProxy == null || TextUtils.isEmpty(devId)) {
            return null;
        }
        return homeProxy.getDataInstance().getDeviceBean(devId);
    }

    /**
     * Answers with the device from the home data; a device the home does not hold is a failure.
     */
    public static void getDeviceBean(String devId, GetDeviceBeanCallback callback) {
        if (callback == null) {
            return;
        }
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean != null) {
            callback.success(deviceBean);
        } else {
            callback.failed("DEVICE_NOT_FOUND", "no device " + devId + " in the home data");
        }
    }

    public static int getSDKProviderByDeviceBean(DeviceBean deviceBean) {
        return deviceBean == null ? 0 : CameraConstant.getSdkProvider(deviceBean);
    }

    /**
     * The ring-out time of a doorbell in seconds: its "call_miss_timeout" DP when it has one.
     */
    public static int getDoorbellRingOutTime(String devId) {
        if (DpStaticHelper.isDPSupport(devId, DP_CALL_MISS_TIMEOUT)) {
            Integer seconds = DpStaticHelper.getCurrentValue(devId, DP_CALL_MISS_TIMEOUT, Integer.class);
            if (seconds != null && seconds > 0) {
                return seconds;
            }
        }
        return DEFAULT_DOORBELL_RING_OUT_SECONDS;
    }

    public static long getDoorbellRingOutTimeMillis(String devId) {
        return getDoorbellRingOutTime(devId) * 1000L;
    }

    /**
     * A device joined straight to the phone over its own access point: it is reachable on the
     * local network only, never through the cloud.
     */
    public static boolean isApDirectDev(String devId) {
        DeviceBean deviceBean = getDeviceBean(devId);
        return deviceBean != null && deviceBean.getIsLocalOnline() && !deviceBean.isCloudOnline();
    }

    public static boolean isNvrSubDevice(String devId) {
        return isNvrSubDevice(getDeviceBean(devId));
    }

    /**
     * A camera channel that hangs under an NVR or DVR.
     */
    public static boolean isNvrSubDevice(DeviceBean deviceBean) {
        return deviceBean != null && CameraConstant.isNvrDVRSubDevice(deviceBean);
    }

    public static boolean isBinocular(String devId) {
        return DeviceExtendsKt.isBinocular(getDeviceBean(devId));
    }
}
