// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.ble;

import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingBleOperator {
    void removeBond(String p0, IResultCallback p1);
}
