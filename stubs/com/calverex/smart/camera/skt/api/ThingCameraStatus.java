// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public enum ThingCameraStatus {
    CONNECT,
    MUTE,
    PREVIEW,
    RECORD,
    TALK
}
