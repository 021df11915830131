// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.api;

public interface ICameraSp {
    void clear();
    void putLong(String p0, long p1);
    void putInt(String p0, int p1);
    void putString(String p0, String p1);
    void putBoolean(String p0, boolean p1);
    Object getLong(String p0, long p1);
    Object getInt(String p0, int p1);
    Object getBoolean(String p0, boolean p1);
    Object getString(String p0, String p1);
}
