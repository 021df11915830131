// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingBlueMeshDevice {
    void publishDps(String p0, Object p1, String p2, IResultCallback p3);
}
