// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.debugtool.api;

public interface IPCDebugToolService {
    public default boolean isSupportNvrConnect() {
        return false;
    }
    public default boolean isRnPanel2BlackPanel() {
        return false;
    }
}
