// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    public String getVersion() {
        return null;
    }
    public String getDesc() {
        return null;
    }
    public boolean getUpgradeStatus() {
        return false;
    }
    public boolean getType() {
        return false;
    }
    public int getUpgradeType() {
        return 0;
    }
}
