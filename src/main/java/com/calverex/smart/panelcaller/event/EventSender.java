/*
 * Static helpers that wrap each panel event in its model object and post it on the SDK event bus;
 * the private constructor keeps the class from being instantiated.
 */
package com.calverex.smart.panelcaller.event;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.panelcaller.event.type.PaneOpenEventModel;
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;

/**
 * 事件发送器
 */
public final class EventSender {

    private EventSender() {
    }

    /**
     * Called from the progress dialog's cancel listener in PanelLoadProgressViewManager.
     */
    public static void sendPanelCancelEvent() {
        send(new PanelLoadCancelEventModel());
    }

    /**
     * 通知Panel被唤醒
     *
     * @param id
     * @param groupId
     */
    public static void notifyPanelOpen(String id, long groupId) {
        send(new PaneOpenEventModel(id,groupId));
    }

    public static void sendRreLoadErrorEvent(String errorCode, String errorMsg) {
        send(new PanelPreLoadErrorEventModel(errorCode, errorMsg));
    }


    /**
     * Single exit point, so every event reaches subscribers through the same bus.
     */
    private static void send(Object eventModel) {
        ThingSmartSdk.getEventBus().post(eventModel);
    }

}
