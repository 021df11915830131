// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class CameraDevOnlineStatus {
    public static String BUS = "BUS";
    public static String OFFLINE = "OFFLINE";
    public static String ONLINE = "ONLINE";
    public static String SLEEP = "SLEEP";
}
