/*
 * Handles a click in the lost-device dialog: when positionId is 0 it opens the station device
 * binding screen from the current activity, then closes the dialog if it is still showing; any
 * other position does nothing.
 */
package com.dravafen.baby.main2.baby.station;

import com.dravafen.baby.activity.SenseBindStationDeviceActivity;
import com.dravafen.baby.dialog.AlertBabyDialog;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.utils.platform.AppManager;

class BabyStationLostDeviceListener implements AlertBabyDialog.ClickListener {
    final BabyStationFunction$7 owner;

    BabyStationLostDeviceListener(BabyStationFunction$7 owner) {
        this.owner = owner;
    }

    @Override
    public void click(int positionId) {
        if (positionId == 0) {
            // The station id comes from the StationModel singleton, while the type, sub-type and
            // child id come from the owner's beans.
            SenseBindStationDeviceActivity.startFromDeviceChoose(
                    AppManager.getInstance().currentActivity(),
                    StationModel.getInstance().getStationId(), owner.babyStationFunction.deviceBean.getType(), owner.babyStationFunction.deviceBean.getSub_type(),
                    owner.babyStationFunction.childBean.getId());
            if (owner.babyStationFunction.deviceLostDialog != null && owner.babyStationFunction.deviceLostDialog.isShowing()) {
                owner.babyStationFunction.deviceLostDialog.dismiss();
            }
        }
    }
}
