// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.utils;

public class PendingIntentFlagsUtil {
    public Object getFlags() {
        return null;
    }
}
