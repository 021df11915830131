// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.middleware.p2p.IThingSmartNvrP2P;
import com.calverex.smart.p2p.toolkit.api.IStatEvent;

public interface IThingIPCCore {
    public default ICameraConfigInfo getCameraConfig(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(ICameraConfigInfo.class);
    }
    public default IThingSmartCameraP2P createCameraP2P(String p0) {
        return (IThingSmartCameraP2P) com.calverex.smart.api.ThingServiceRegistry.standIn(IThingSmartCameraP2P.class);
    }
    public default IThingSmartNvrP2P createNvrP2P(String p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingSmartNvrP2P.class);
    }
    public default void destroyNvrP2P(String p0) {
    }
    public default void setLogEnabled(boolean p0) {
    }
    public default void deInit() {
    }
    /** The SDK's one builder (its settings: store name, stat event). */
    IThingIPCCore.Builder BUILDER = new IThingIPCCore.Builder();
    public default IThingIPCCore.Builder getBuilderInstance() {
        return BUILDER;
    }
    public default boolean isLowPowerDevice(Object p0) {
        return false;
    }
    public default boolean isLowPowerDevice(String p0) {
        return false;
    }
    /** A device of the stand-in cloud whose product is a camera (category "sp", as the module reads one). */
    public default boolean isIPCDevice(String devId) {
        com.calverex.smart.sdk.bean.DeviceBean device = com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        return device != null && device.getProductBean() != null && "sp".equals(device.getProductBean().getCategory());
    }
    public default void publishWirelessWake(String p0, Object p1) {
    }
    public default Object getP2PType(Object p0) {
        return null;
    }
    public static class Builder {
        public String getSpName() {
            return null;
        }
        public void setStatEvent(IStatEvent p0) {
        }
        public ICameraStatEvent getStatEvent() {
            return com.calverex.smart.api.ThingServiceRegistry.standIn(ICameraStatEvent.class);
        }
    }

}
