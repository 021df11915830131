// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    private String desc;
    private boolean type;
    private boolean upgradeStatus;
    private int upgradeType;
    private String version;
    public String getVersion() {
        return version;
    }
    public String getDesc() {
        return desc;
    }
    public boolean getUpgradeStatus() {
        return upgradeStatus;
    }
    public boolean getType() {
        return type;
    }
    public int getUpgradeType() {
        return upgradeType;
    }
}
