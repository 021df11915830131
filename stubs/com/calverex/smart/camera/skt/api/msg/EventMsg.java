// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api.msg;

import com.calverex.smart.camera.skt.api.ITaskObserver;
import com.calverex.smart.camera.skt.api.ThingCameraEvent;
import java.util.Map;
import java.util.concurrent.Executor;

/** One camera task as it is queued: the device, the event and its parameters, who hears of it and where it runs. */
public class EventMsg {
    public final String devId;
    public final ThingCameraEvent event;
    public final Map<String, Object> params;
    public final boolean isAsync;
    public final ITaskObserver observerProxy;
    public final ICameraHolder cameraHolder;
    public final Executor executor;

    public EventMsg(String devId, ThingCameraEvent event, Map<String, Object> params, boolean isAsync,
                    ITaskObserver observerProxy, ICameraHolder cameraHolder, Executor executor) {
        this.devId = devId;
        this.event = event;
        this.params = params;
        this.isAsync = isAsync;
        this.observerProxy = observerProxy;
        this.cameraHolder = cameraHolder;
        this.executor = executor;
    }
}
