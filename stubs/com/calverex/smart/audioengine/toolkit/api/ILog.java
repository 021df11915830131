// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.audioengine.toolkit.api;

public interface ILog {
    public default void setLogEnabled(boolean p0) {
    }
    public default void v(String p0, String p1) {
    }
    public default void d(String p0, String p1) {
    }
    public default void i(String p0, String p1) {
    }
    public default void w(String p0, String p1) {
    }
    public default void e(String p0, String p1) {
    }
    public default void e(String p0, String p1, Throwable p2) {
    }
    public default void log(int p0, String p1, String p2) {
    }
}
