// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.utils;

public class TangramSDKConfig {
    public static boolean isOpenGlobalListener() {
        return false;
    }
}
