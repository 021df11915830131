/*
 * Listener told whether a station is now bound.
 */
package com.dravafen.baby.newhome.station;

public interface BindStationStatusCallback {
    void onBindStationStatusChange(boolean isBound);
}
