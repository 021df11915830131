/*
 * Fills the station-path slot for sock devices without a BLE connection. The constructor passes
 * the bean and view model to BaseUpgradeModel. The check, start and auto-update overrides have
 * empty bodies, so nothing is posted to the screen from them.
 */
package com.dravafen.baby.newhome.upgrade.sock;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.newhome.upgrade.BaseUpgradeModel;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;

public class SockStationUpgradeModel extends BaseUpgradeModel {
    public SockStationUpgradeModel(DeviceBean deviceBean, FirmwareUpgradeViewModel firmwareUpgradeViewModel) {
        super(deviceBean, firmwareUpgradeViewModel);
    }

    @Override
    public void checkingForUpdate() {
    }

    @Override
    public void startUpdate() {
    }

    @Override
    public void openOrCloseAutoUpdate(boolean needAutoUpdate) {
    }
}
