// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

import java.util.Map;

public interface IGroupListener {
    public default void onDpUpdate(long p0, String p1) {
    }
    public default void onDpCodeUpdate(long p0, Map<String, Object> p1) {
    }
    public default void onGroupRemoved(long p0) {
    }
    public default void onGroupInfoUpdate(long p0) {
    }
}
