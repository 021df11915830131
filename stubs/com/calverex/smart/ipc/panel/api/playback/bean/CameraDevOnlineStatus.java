// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

/** Whether the camera can be reached for playback. */
public enum CameraDevOnlineStatus {
    ONLINE,
    OFFLINE,
    SLEEP,
    BUS
}
