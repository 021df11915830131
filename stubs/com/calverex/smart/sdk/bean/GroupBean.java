// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public interface GroupBean {
    boolean getProductId();
    Object getDps();
    Object getDpName();
    boolean getId();
    int getType();
    Object getMeshId();
    int getGroupType();
    boolean isStandard();
    boolean isShare();
    Object getLocalKey();
    Object getTime();
    Object getPv();
    Object getName();
    Object getIconUrl();
    boolean getDeviceNum();
    boolean isBeaconGroup();
    Object getProductVer();
}
