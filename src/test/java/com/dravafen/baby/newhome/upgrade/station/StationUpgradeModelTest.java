/*
 * Checks that a station upgrade model listens on the shared MQTT client once built. A success
 * message at 100 percent progress on the station's topic must leave the view model at SUCCESSFUL.
 */
package com.dravafen.baby.newhome.upgrade.station;

import static org.junit.Assert.assertEquals;

import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.mqtt.IMqtt;
import com.dravafen.baby.newhome.upgrade.FirmwareUpgradeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class StationUpgradeModelTest {

    @Test
    public void aStationUpgradeReportedAtOneHundredPercentEndsAsSuccessful() {
        StationInfoBean.DataBean station = new StationInfoBean.DataBean();
        station.setId("7");
        FirmwareUpgradeViewModel viewModel = new FirmwareUpgradeViewModel();
        StationUpgradeModel model = new StationUpgradeModel(station, viewModel);

        // The client holds its callbacks weakly, so entries already cleared are skipped; every
        // live one gets the message on topic "station/7", which carries the station's id.
        for (WeakReference<IMqtt.MqttCallback> callback : DravafenMqttClient.getInstance().getCallbacks()) {
            if (callback.get() != null) {
                callback.get().onData("station/7", "{\"action\":\"update_station\",\"status\":\"success\",\"data\":{\"progress\":100}}");
            }
        }

        assertEquals(FirmwareUpgradeViewModel.UpgradeStatus.SUCCESSFUL, viewModel.statusLiveData.getValue());
        // The upgrade process is ended after the assertion, so it runs only once the status has
        // been checked.
        model.exitUpdateProcess();
    }
}
