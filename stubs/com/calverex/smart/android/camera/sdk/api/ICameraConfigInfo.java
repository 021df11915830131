// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface ICameraConfigInfo {
    public default boolean isSupportPlaybackDownload() {
        return false;
    }
    public default float getMaxScaleFactor() {
        return 0f;
    }
    public default int getDefaultDefinition() {
        return 0;
    }
    public default String getRawDataJsonStr() {
        return null;
    }
    public default boolean getIsSupportChangeTalkBackMode() {
        return false;
    }
}
