// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.p2p.toolkit.api;

import java.util.Map;

public interface IStatEvent {
    public default void sendAPMLog(String p0, Map p1) {
    }
    public default void sendIPCExtraDataLog(Map<String, Object> p0) {
    }
    public default void sendCameraLog(String p0, Map<String, Object> p1) {
    }
    public default void sendLog(String p0) {
    }
    public default void sendNativeLog(String p0) {
    }
    public default String getClientTraceId(String p0) {
        return null;
    }
    public default void sendFullLinkStartLog(String p0, Object p1) {
    }
    public default void sendFullLinkLog(String p0, String p1, Object p2, String p3, String p4, long p5) {
    }
    public default void uploadCameraLog(int p0, String p1) {
    }
    public default void sendIPCSDKVisionLog(String p0) {
    }
    public default String getConnectTraceId(String p0) {
        return null;
    }
    public default void sendConnectFullLinkLog(String p0, String p1, Object p2, String p3, String p4) {
    }
    public default void setEnabled(boolean p0) {
    }
}
