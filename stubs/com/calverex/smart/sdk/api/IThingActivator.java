// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.builder.ActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;

public interface IThingActivator {
    public default com.calverex.smart.home.sdk.api.IThingGwActivator newThingGwActivator() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(com.calverex.smart.home.sdk.api.IThingGwActivator.class);
    }
    public default IThingActivator newQRCodeDevActivator(com.calverex.smart.home.sdk.builder.ThingQRCodeActivatorBuilder p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingActivator.class);
    }
    public default IThingActivator newGwActivator(com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingActivator.class);
    }
    public default IThingActivator newActivator(com.calverex.smart.home.sdk.builder.ActivatorBuilder p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingActivator.class);
    }
    public default com.calverex.smart.home.sdk.api.IThingLightningActivator newLightningActivator() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(com.calverex.smart.home.sdk.api.IThingLightningActivator.class);
    }
    public default void deviceCloudActivate(String uuid, String type, long homeId, String timeZone, com.calverex.smart.home.sdk.callback.IThingResultCallback<com.calverex.smart.sdk.bean.DeviceBean> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "deviceCloudActivate");
    }
    /**
     * Empty in this stub, so no pairing run begins and no listener hears a result, whereas the
     * SDK's activator begins pairing here.
     */
    public default void start() {
    }
    public default void stop() {
    }
    public default void onDestroy() {
    }
    /**
     * Neither argument is used and p1 is never called back in this stub, while the SDK fetches a
     * pairing token for the home and answers through p1.
     */
    public default void getActivatorToken(long p0, IThingActivatorGetToken p1) {
    }
    public default IThingActivator newMultiActivator(ActivatorBuilder p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingActivator.class);
    }
    public default IThingCameraDevActivator newCameraDevActivator(ThingCameraActivatorBuilder p0) {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingCameraDevActivator.class);
    }
    public default void resumeAPConfigWifi(com.calverex.smart.home.sdk.bean.ApHandlerBean p0) {
    }
    public default void queryWifiList(com.calverex.smart.home.sdk.bean.ApHandlerBean p0, com.calverex.smart.home.sdk.callback.IThingResultCallback<java.util.List<com.calverex.smart.home.sdk.bean.WiFiInfoBean>> callback) {
        com.calverex.smart.api.ThingServiceRegistry.cloudFailure(callback, "queryWifiList");
    }
}
