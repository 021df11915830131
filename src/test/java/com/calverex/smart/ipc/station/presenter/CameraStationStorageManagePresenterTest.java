/*
 * Checks that CameraStationStorageManagePresenter passes a station's storage info to its view. A
 * CameraStationStorageModel on the presenter's handler posts results through resultSuccess or
 * resultError. After the main looper idles, the view calls logged in shown are compared. Storage
 * types are expected at updateStorageView and the storage in use at updateStorageShow, both as
 * ints.
 */
package com.calverex.smart.ipc.station.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.station.contract.CameraStationStorageContract;
import com.calverex.smart.ipc.station.model.CameraStationStorageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraStationStorageManagePresenterTest {

    private final List<String> shown = new ArrayList<>();

    private final CameraStationStorageManagePresenter presenter = new CameraStationStorageManagePresenter(
            RuntimeEnvironment.getApplication(), "station1", new CameraStationStorageContract.ICameraStationStorageView() {
        @Override
        public void updateStorageView(int type) {
            shown.add("types " + type);
        }

        @Override
        public void updateStorageShow(int value) {
            shown.add("current " + value);
        }
    });

    /** The station's storage model posting to the page's presenter. */
    private final CameraStationStorageModel model = new CameraStationStorageModel(
            RuntimeEnvironment.getApplication(), "station1", (SafeHandler) presenter.getHandler());

    @Test
    public void theStorageTypesAndTheStorageInUseReachThePage() {
        // Both results are posted before idling and are expected in posting order, types first.
        model.resultSuccess(CameraStationStorageModel.MSG_STATION_STORAGE_INFO_SUC, (Object) 3);
        model.resultSuccess(CameraStationStorageModel.MSG_STATION_STORAGE_CUR_SET, (Object) 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[types 3, current 1]", shown.toString());
    }

    @Test
    public void aStorageTypeThatIsNoNumberIsShownAsUnknown() {
        // A String payload where an int is expected is expected to arrive as -1, with no
        // exception.
        model.resultSuccess(CameraStationStorageModel.MSG_STATION_STORAGE_INFO_SUC, (Object) "sd");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[types -1]", shown.toString());
    }

    @Test
    public void aFailedQueryLeavesThePageAsItWas() {
        // A failed query with a null code and message: the view gets no call at all, not even an
        // empty update.
        model.resultError(CameraStationStorageModel.MSG_STATION_STORAGE_INFO_FAIL, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", shown.toString());
    }
}
