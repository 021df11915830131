/*
 * Checks the round trip of a storage choice. setStorageMode records the mode the user picked. The
 * station's answer, delivered as a CameraNotifyModel to a CameraStationStorageSelectModel on the
 * presenter's handler, decides what the view shows. On success the view gets the picked mode back,
 * and on failure it gets showError.
 */
package com.calverex.smart.ipc.station.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;
import com.calverex.smart.ipc.station.model.CameraStationStorageSelectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraStationStorageSelectPresenterTest {

    private final List<String> shown = new ArrayList<>();

    private final CameraStationStorageSelectPresenter presenter = new CameraStationStorageSelectPresenter(
            RuntimeEnvironment.getApplication(), "station1",
            new CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView() {
                @Override
                public void updateView(int selectValue) {
                    shown.add("selected " + selectValue);
                }

                @Override
                public void showError() {
                    shown.add("error");
                }
            });

    /** The station's answer to a storage choice, as its model gets it from the device. */
    private void answer(int status) {
        // A new model for each answer, posting to the presenter's handler.
        CameraStationStorageSelectModel model = new CameraStationStorageSelectModel(
                RuntimeEnvironment.getApplication(), "station1", (SafeHandler) presenter.getHandler());
        CameraNotifyModel event = new CameraNotifyModel("station1");
        event.setAction(CameraNotifyModel.ACTION.STATION_STORAGE_CUR_SET);
        event.setStatus(status);
        // The event carries no payload, only the action, the status and the receiving model's
        // identity hash.
        event.setHashCode(System.identityHashCode(model));
        model.onEventMainThread(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAcceptedChoiceShowsTheStorageTheUserPicked() {
        // The mode must be set before the answer arrives. The answer has no value of its own, so
        // the 2 expected on success can only come from this call.
        presenter.setStorageMode(2);
        answer(CameraNotifyModel.STATUS_SUCCESS);
        assertEquals("[selected 2]", shown.toString());
    }

    @Test
    public void aRefusedChoiceShowsAnError() {
        presenter.setStorageMode(2);
        // The same choice with a failed status: only the error is expected, with no selection
        // update.
        answer(CameraNotifyModel.STATUS_FAIL);
        assertEquals("[error]", shown.toString());
    }
}
