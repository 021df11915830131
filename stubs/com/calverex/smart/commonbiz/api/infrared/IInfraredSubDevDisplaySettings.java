// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.infrared;

public interface IInfraredSubDevDisplaySettings {
    public default boolean get(Long p0, String p1) {
        return false;
    }
    public default boolean remove(Long p0, String p1) {
        return false;
    }
    public default boolean update(Long p0, String p1, Boolean p2) {
        return false;
    }
    public default void clearMemCache() {
    }
}
