// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.localphotovideo.bean;

public class ThumbnailStatus {
    public static String FAILED = "FAILED";
    public static String LOADING = "LOADING";
    public static String SUCCESS = "SUCCESS";
}
