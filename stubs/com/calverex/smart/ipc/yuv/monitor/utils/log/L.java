// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.yuv.monitor.utils.log;

public class L {
    public static void setLogger(Object p0) {
    }
}
