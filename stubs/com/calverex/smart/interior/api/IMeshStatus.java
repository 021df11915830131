// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.interior.api;

import java.util.Map;

public interface IMeshStatus {
    Map<String,Object> getMeshDeviceCacheDps(String p0, String p1);
}
