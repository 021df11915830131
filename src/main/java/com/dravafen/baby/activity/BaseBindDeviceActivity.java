package com.dravafen.baby.activity;

import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.utils.platform.WifiUtil;

/**
 * Base of the screens that pair a new device (plug, thermometer, scale, camera) with the account.
 */
public class BaseBindDeviceActivity extends BaseActivity implements WifiUtil.WifiInfoCallback {
    /**
     * The type and sub type of the device being paired, set by each screen from its start extras.
     */
    public int deviceType;
    public int deviceSubType;

    /**
     * Scans the Wi-Fi networks in range; the band of the network named wifiName comes back through
     * onWifiSequence (1 only 2.4 GHz, 2 only 5 GHz, 3 both).
     */
    public void checkWifiInfo(String wifiName) {
        WifiUtil.getInstance().addCallback(wifiName, this);
        WifiUtil.getInstance().scan(this);
    }
}
