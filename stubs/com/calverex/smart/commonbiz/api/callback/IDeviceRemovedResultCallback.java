// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.callback;

import java.util.ArrayList;
import java.util.List;

public interface IDeviceRemovedResultCallback {
    void removedCompleted(int p0, int p1);
    void failResult(List p0);
    void failUnboundResult(ArrayList p0);
    void failUnboundResult(List p0);
}
