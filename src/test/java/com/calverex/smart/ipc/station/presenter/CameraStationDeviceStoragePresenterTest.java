/*
 * Checks how CameraStationDeviceStoragePresenter reacts to storage events that a station sends.
 * Each report builds a new CameraStationDeviceStorageModel on the presenter's handler, delivers
 * one CameraNotifyModel for station1 through onEventMainThread, and idles the main looper. The
 * view calls that follow are logged in shown. Storage figures, status values, a refused format and
 * an unmount are each checked by the calls they cause. hideLoading is not logged, so expected
 * sequences show the start of a load but never its end.
 */
package com.calverex.smart.ipc.station.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageContract;
import com.calverex.smart.ipc.station.model.CameraStationDeviceStorageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraStationDeviceStoragePresenterTest {

    private final List<String> shown = new ArrayList<>();

    private final CameraStationDeviceStoragePresenter presenter = new CameraStationDeviceStoragePresenter(
            RuntimeEnvironment.getApplication(), "station1", new CameraStationDeviceStorageContract.ICameraStationDeviceStorageView() {
        @Override public void finish() { shown.add("finish"); }
        @Override public void showLoading() { shown.add("loading"); }
        // Not logged, which keeps a trailing hide call out of the expected sequences.
        @Override public void hideLoading() { }
        @Override public void updateStorageView(CameraSDInfoBean sdInfoBean) { shown.add("storage"); }
        @Override public void showSDCardNoneDialog() { shown.add("no card"); }
        @Override public void dismissSDCardNoneDialog() { shown.add("card"); }
        @Override public void showTimeOutDialog() { shown.add("timeout"); }
        @Override public void confirmSDCardFormatDialog() { shown.add("confirm format"); }
        @Override public void showSDCardErrorDialog() { shown.add("card error"); }
        @Override public void showSDCardMerroylessDialog() { shown.add("card full"); }
        @Override public void showSDCardFormat() { shown.add("formatting"); }
    }, 1);

    /** What the station reports about its storage, as the page's model gets it from the device. */
    private void report(CameraNotifyModel.ACTION action, Object obj) {
        // A new model for each report. It is built after the presenter, so it posts to that
        // presenter's handler.
        CameraStationDeviceStorageModel model = new CameraStationDeviceStorageModel(
                RuntimeEnvironment.getApplication(), "station1", (SafeHandler) presenter.getHandler());
        CameraNotifyModel event = new CameraNotifyModel("station1");
        event.setAction(action);
        event.setObj(obj);
        // Stamps the event with the identity hash of the model that receives it, the same value
        // each helper in these tests sets before delivery.
        event.setHashCode(System.identityHashCode(model));
        model.onEventMainThread(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStorageFiguresTheStationSendsAreShown() {
        // A non-null info bean, even an empty one, is expected to lead to a storage update.
        report(CameraNotifyModel.ACTION.STATION_SD_STORAGE, new CameraSDInfoBean());
        assertEquals("[storage]", shown.toString());
    }

    @Test
    public void noStorageFiguresMeanNoCard() {
        // A null payload on the same action is expected to show the no-card dialog instead.
        report(CameraNotifyModel.ACTION.STATION_SD_STORAGE, null);
        assertEquals("[no card]", shown.toString());
    }

    @Test
    public void aCardLowOnSpaceIsToldAndItsFiguresAreAskedFor() {
        // Status 3 is expected to cause two calls in order: the low-space dialog, then loading as
        // the figures are asked for again.
        report(CameraNotifyModel.ACTION.STATION_SD_STATUS, 3);
        assertEquals("[card full, loading]", shown.toString());
    }

    @Test
    public void aStatusThatIsNoNumberCountsAsATimeout() {
        // A String payload where a number is expected is expected to be treated as a timeout, with
        // no exception.
        report(CameraNotifyModel.ACTION.STATION_SD_STATUS, "busy");
        assertEquals("[timeout]", shown.toString());
    }

    @Test
    public void aCardInUseIsFormattedHereOnlyWhenNoFormatIsShowing() {
        // No format has been started from this page, so status 4 is expected to show the
        // formatting state.
        report(CameraNotifyModel.ACTION.STATION_SD_STATUS, 4);
        assertEquals("[formatting]", shown.toString());
    }

    @Test
    public void aFormatTheStationRefusesClosesTheProgressDialog() {
        // Starts a format, which shows a progress dialog. ShadowDialog keeps it as the latest
        // dialog so it can be checked after the event.
        presenter.formatSDcard();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A null payload on the format action is expected to dismiss that progress dialog.
        report(CameraNotifyModel.ACTION.STATION_SD_FORMAT, null);
        assertFalse(progress.isShowing());
    }

    @Test
    public void thePageClosesOnceTheCardIsUnmounted() {
        // A true payload on the unmount action is expected to finish the page.
        report(CameraNotifyModel.ACTION.STATION_SD_UMOUNT, true);
        assertEquals("[finish]", shown.toString());
    }
}
