// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.error;

import java.util.Map;

public class PushExceptionStatHelper {
    public Object statException(String p0, String p1, Map<String,String> p2) {
        return null;
    }
}
