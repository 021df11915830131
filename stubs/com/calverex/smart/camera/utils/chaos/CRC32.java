// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.utils.chaos;

public class CRC32 {
    public static int getChecksum(Object p0) {
        return 0;
    }
}
