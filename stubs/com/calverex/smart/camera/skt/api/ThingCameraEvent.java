// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public class ThingCameraEvent {
    public static String CONNECT = "CONNECT";
    public static String DISCONNECT = "DISCONNECT";
    public static String PREVIEW = "PREVIEW";
}
