// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import java.util.Map;
import java.util.concurrent.Executor;

public interface ISktCamera {
    public default void removeP2PCameraListener(AbsP2pCameraListener p0) {
    }
    public default void addP2PCameraListener(AbsP2pCameraListener p0) {
    }
    public default void dispatchEvent(ThingCameraEvent p0, Map<String, Object> p1, boolean p2, ThingCameraTaskCallback p3) {
    }
    public default Object getCameraStatus(ThingCameraStatus p0) {
        return null;
    }
    public default void setExecutor(Executor p0) {
    }
    public default void addTaskObserver(ThingCameraTaskObserver p0) {
    }
    public default void removeTaskObserver(ThingCameraTaskObserver p0) {
    }
    public default void bindCameraView(Object p0) {
    }
    public default IThingSmartCameraP2P<?> getCamera() {
        return (IThingSmartCameraP2P<?>) com.calverex.smart.api.ThingServiceRegistry.standIn(IThingSmartCameraP2P.class);
    }
}
