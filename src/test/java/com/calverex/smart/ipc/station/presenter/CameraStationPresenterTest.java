/*
 * Checks CameraStationPresenter through a view that logs each call into shown and always reports
 * the page as not finishing. Siren answers go through a CameraStationModel built on the
 * presenter's handler and fed a CameraNotifyModel. Other cases post straight to that handler, call
 * onResume, or register a device with TestCloud. After the main looper idles, each test compares
 * the logged calls, so both which calls happen and their order matter.
 */
package com.calverex.smart.ipc.station.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.home.sdk.TestCloud;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;
import com.calverex.smart.ipc.station.contract.CameraStationContract;
import com.calverex.smart.ipc.station.model.CameraStationModel;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraStationPresenterTest {

    private final List<String> shown = new ArrayList<>();

    private final CameraStationPresenter presenter = new CameraStationPresenter(
            RuntimeEnvironment.getApplication(), "station1", new CameraStationContract.ICameraStationView() {
        // Returns false in every test, so the page never counts as closing while results arrive.
        @Override public boolean isFinishing() { return false; }
        @Override public void finish() { shown.add("finish"); }
        @Override public void updateTitle(String value) { shown.add("title " + value); }
        @Override public void setStationOnline(boolean isOnline) { shown.add("online " + isOnline); }
        @Override public void showStationConnected(boolean ok) { shown.add("connected " + ok); }
        @Override public void showLoading() { shown.add("loading"); }
        @Override public void hideLoading() { shown.add("loaded"); }
        @Override public void showDeviceList(List<DeviceBean> deviceBeans) { shown.add("devices " + deviceBeans.size()); }
        @Override public void updateAlertSirenState(boolean isOpen) { shown.add("siren " + isOpen); }
        @Override public void showError() { shown.add("error"); }
        @Override public void updateSubDeviceCover(ArrayList<SubDeviceCoverBean> deviceBeans) { shown.add("covers"); }
        @Override public void gotoCameraPanelMoreActivity(String subDevId) { shown.add("settings " + subDevId); }
        @Override public void setNvrConnecting() { shown.add("connecting"); }
    });

    /** The station's answer to a siren request, as its model gets it from the device. */
    private void sirenAnswer(int status, Object obj) {
        // Built on each call, like the other helpers, on the presenter's handler.
        CameraStationModel model = new CameraStationModel(
                RuntimeEnvironment.getApplication(), "station1", (SafeHandler) presenter.getHandler());
        CameraNotifyModel event = new CameraNotifyModel("station1");
        event.setAction(CameraNotifyModel.ACTION.STATION_ALERT_SIREN);
        event.setStatus(status);
        event.setObj(obj);
        // The error code and message are set for both outcomes. On success the view is still
        // expected to get only the siren state, and on failure it is expected to get nothing.
        event.setErrorCode("-1");
        event.setErrorMsg("timeout");
        event.setHashCode(System.identityHashCode(model));
        model.onEventMainThread(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStationTheCloudKnowsWithoutItsProductDetailsOpens() {
        // A device that TestCloud knows by its id alone, with no product details.
        DeviceBean station = new DeviceBean();
        station.setDevId("station2");
        TestCloud.putDevice(station);
        CameraStationModel model = new CameraStationModel(
                RuntimeEnvironment.getApplication(), "station2", (SafeHandler) presenter.getHandler());
        // The NVR check must return false for this device rather than fail on the missing details.
        assertFalse(model.isNVRDevice("station2"));
    }

    @Test
    public void theSirenStateTheStationReportsReachesThePage() {
        // A success status with true as its payload is expected to pass that boolean to
        // updateAlertSirenState.
        sirenAnswer(CameraNotifyModel.STATUS_SUCCESS, true);
        assertEquals("[siren true]", shown.toString());
    }

    @Test
    public void aFailedSirenRequestLeavesThePageAsItWas() {
        // A failed status leaves the log empty: no error is shown and the siren state does not
        // change.
        sirenAnswer(CameraNotifyModel.STATUS_FAIL, null);
        assertEquals("[]", shown.toString());
    }

    @Test
    public void aSubDeviceListShownConnectsTheRecorderAndAnOfflineStationCannot() {
        List<DeviceBean> devices = new ArrayList<>();
        devices.add(new DeviceBean());
        // Posts the sub-device list in obj of a message with what 9000. The view is expected to
        // show one device and then report the station as not connected.
        presenter.getHandler().sendMessage(presenter.getHandler().obtainMessage(9000, 0, 0, devices));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[devices 1, connected false]", shown.toString());
    }

    @Test
    public void theListIsAskedForAgainOnEveryReturnToThePage() {
        // Every onResume asks for the list again. "connecting" is expected first, then the error.
        presenter.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in cloud keeps no sub-device list: the page shows its error
        assertEquals("[connecting, error]", shown.toString());
    }
}
