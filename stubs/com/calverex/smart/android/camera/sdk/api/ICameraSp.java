// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface ICameraSp {
    public default void clear() {
    }
    public default void putLong(String p0, long p1) {
    }
    public default void putInt(String p0, int p1) {
    }
    public default void putString(String p0, String p1) {
    }
    public default void putBoolean(String p0, boolean p1) {
    }
    public default long getLong(String p0, long p1) {
        return 0L;
    }
    public default int getInt(String p0, int p1) {
        return 0;
    }
    public default boolean getBoolean(String p0, boolean p1) {
        return false;
    }
    public default String getString(String p0, String p1) {
        return null;
    }
}
