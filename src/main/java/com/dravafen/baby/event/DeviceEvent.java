/*
 * Event wrapping one screen-state code, fixed at construction and read back through getEventType.
 */
package com.dravafen.baby.event;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

@Keep
public class DeviceEvent {

    @IntDef({TYPE_SCREEN_OFF, TYPE_SCREEN_ON, TYPE_UNLOCK})
    public @interface DEVICE_TYPE {

    }

    /**
     * 熄灭屏幕
     */
    public static final int TYPE_SCREEN_OFF = 0;

    /**
     * 点亮屏幕
     */
    public static final int TYPE_SCREEN_ON = 1;

    /**
     * 解锁屏幕
     */
    public static final int TYPE_UNLOCK = 2;

    /**
     * Lint limits callers to the three TYPE constants; at runtime any int passed in is stored and
     * returned unchanged.
     */
    public DeviceEvent(@DEVICE_TYPE int eventType) {
        this.eventType = eventType;
    }

    @DEVICE_TYPE
    public int getEventType() {
        return eventType;
    }

    private int eventType;

}
