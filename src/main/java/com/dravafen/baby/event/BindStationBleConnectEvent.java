/*
 * Event object carrying one public flag, success, set at construction.
 */
package com.dravafen.baby.event;

public class BindStationBleConnectEvent {
    public boolean success;

    public BindStationBleConnectEvent(boolean success) {
        this.success = success;
    }
}
