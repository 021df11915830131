package com.calverex.smart.camera.utils.event;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

/**
 * posts event models on the SDK's event bus
 */
public final class EventSender {

    private EventSender() {
    }

    /**
     * All events go to the single bus from ThingSmartSdk.getEventBus(), so subscribers must
     * register on that bus.
     */
    public static void send(Object eventModel) {
        ThingSmartSdk.getEventBus().post(eventModel);
    }

    /**
     * notify camera message
     */
    public static void notifyCameraMessage(CameraNotifyModel model) {
        send(model);
    }

}
