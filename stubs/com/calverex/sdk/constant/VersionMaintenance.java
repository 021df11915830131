// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.sdk.constant;

public class VersionMaintenance {
    public static boolean isLANAndMqttVersionSupport(String p0) {
        return false;
    }
}
