// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.callback;

import java.util.ArrayList;
import java.util.List;

public interface IDeviceRemovedResultCallback {
    public default void removedCompleted(int p0, int p1) {
    }
    public default void failResult(List p0) {
    }
    public default void failUnboundResult(ArrayList p0) {
    }
    public default void failUnboundResult(List p0) {
    }
}
