// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;

/** The data points of one camera, named by code. */
public interface IThingIPCDpHelper {
    String getDPIdByCode(String dpCode);

    boolean querySupportByDPCode(String dpCode);

    <T> T getCurrentValue(String dpCode, Class<T> type);

    void publishDps(String dpCode, Object value, IResultCallback callback);

    void addWeakRefDevListener(IDevListener listener);

    void removeWeakRefDevListener(IDevListener listener);

    void onDestroy();
}
