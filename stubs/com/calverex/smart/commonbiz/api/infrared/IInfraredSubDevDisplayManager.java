// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.infrared;

public interface IInfraredSubDevDisplayManager {
    public default void clearSettingsMemoryCache() {
    }
    public default void registerInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener p0) {
    }
    public default void unregisterInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener p0) {
    }
    public default void updateInfraredSubDevDisplaySettings(Long p0, String p1, Boolean p2) {
    }
    public default boolean getInfraredSubDevDisplaySettings(Long p0, String p1) {
        return false;
    }
    public default void removeInfraredSubDevDisplaySettings(Long p0, String p1) {
    }
}
