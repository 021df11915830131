// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

public interface IPCSnapshotConfig {
    public default void setRotateMode(int p0) {
    }
    public default void setDictionary(String p0) {
    }
    public default void setMode(Object p0) {
    }
}
