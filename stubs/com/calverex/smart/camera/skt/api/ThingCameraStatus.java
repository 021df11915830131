// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api;

public class ThingCameraStatus {
    public static String CONNECT = "CONNECT";
    public static String MUTE = "MUTE";
    public static String PREVIEW = "PREVIEW";
    public static String RECORD = "RECORD";
    public static String TALK = "TALK";
}
