// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.Map;

public interface GroupBean {
    public default String getProductId() {
        return null;
    }
    public default Map<String,Object> getDps() {
        return null;
    }
    public default Map<String,String> getDpName() {
        return null;
    }
    public default long getId() {
        return 0L;
    }
    public default int getType() {
        return 0;
    }
    public default String getMeshId() {
        return null;
    }
    public default int getGroupType() {
        return 0;
    }
    public default boolean isStandard() {
        return false;
    }
    public default boolean isShare() {
        return false;
    }
    public default String getLocalKey() {
        return null;
    }
    public default long getTime() {
        return 0L;
    }
    public default String getPv() {
        return null;
    }
    public default String getName() {
        return null;
    }
    public default String getIconUrl() {
        return null;
    }
    public default int getDeviceNum() {
        return 0;
    }
    public default boolean isBeaconGroup() {
        return false;
    }
    public default String getProductVer() {
        return null;
    }
}
