// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    private String desc;
    private int type;
    private int upgradeStatus;
    private int upgradeType;
    private String version;
    public String getVersion() {
        return version;
    }
    public String getDesc() {
        return desc;
    }
    public int getUpgradeStatus() {
        return upgradeStatus;
    }
    public int getType() {
        return type;
    }
    public int getUpgradeType() {
        return upgradeType;
    }
}
