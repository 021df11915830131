// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.gles.egl.bean;

public class Camera {
    public static String DP_HD = "DP_HD";
}
