// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingIPCPTZ {
    void publishDps(String dpCode, Object value, IResultCallback callback);

    boolean querySupportByDPCode(String dpCode);
}
