/*
 * Builds trace ids and logs the start and upload calls without sending anything else.
 */
package com.calverex.smart.camera.utils;

@Deprecated
public final class StateServiceUtil {
    private StateServiceUtil() {
    }

    /**
     * E.g. devId "abc" at 42 ms gives "ipc_p2p_android_abc_42".
     */
    public static String getClientTraceId(String devId) {
        return "ipc_p2p_android" +
                "_" +
                devId +
                "_" +
                System.currentTimeMillis();
    }

    public static void sendFullLinkStartLog(String devId, Object clientTraceId) {
        L.i("StateServiceUtil", "sendFullLinkStartLog : clientTraceId =" +clientTraceId);

    }

    public static void uploadCameraLog(int errCode, String clientTraceId) {
        L.i("StateServiceUtil", "uploadCameraLog : errCode =" +errCode);
    }
}
