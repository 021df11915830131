package com.dravafen.baby.ble;

/**
 * Event values posted on the event bus about the Bluetooth link: the link state, the adapter
 * switch and the kind of sitting reminder.
 */
public class BleTag {

    public enum BleConnect {
        Success, Failure, Disconnected
    }

    public enum BleToggle {
        on, off
    }

    public enum SitType {
        Sitng, Sitlongng
    }
}
