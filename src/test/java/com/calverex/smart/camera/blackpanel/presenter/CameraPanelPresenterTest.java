/*
 * Drives a camera panel presenter through device events that reach its model, and records what
 * arrives at the page. Each call to answer builds a fresh presenter for "cam1" and a model that
 * posts to that presenter's handler. It then hands the model one event stamped with the model's
 * identity hash and drains the main looper, so the posted result reaches the page stub. The page
 * stub turns each call into a string in shown, so a test checks everything the page received with
 * one joined string.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.blackpanel.model.CameraPanelModel;
import com.calverex.smart.camera.blackpanel.view.ICameraPanelView;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPanelPresenterTest {

    /**
     * The list is shared by every answer call within a test, so two answers append to the same
     * list in call order.
     */
    private final List<Object> shown = new ArrayList<>();

    private final ICameraPanelView page = new ICameraPanelView() {
        @Override
        public void updateAlertSirenState(boolean on) {
            shown.add("siren " + on);
        }

        @Override
        public void onWifiSignalUpdate(String signal) {
            shown.add("wifi " + signal);
        }
    };

    /** A model posting to the presenter's handler, and the device's event for that model. */
    private void answer(CameraNotifyModel.ACTION action, int status, Object obj) {
        CameraPanelPresenter presenter = new CameraPanelPresenter(RuntimeEnvironment.getApplication(), "cam1", page);
        // The cast expects the presenter's handler to be a SafeHandler; the model posts its
        // results to that handler.
        CameraPanelModel model = new CameraPanelModel(RuntimeEnvironment.getApplication(), (SafeHandler) presenter.getHandler(), "cam1");
        CameraNotifyModel event = new CameraNotifyModel("cam1");
        event.setAction(action);
        event.setStatus(status);
        event.setObj(obj);
        event.setErrorCode("-1");
        event.setErrorMsg("timeout");
        // The event carries the identity hash of the very model instance that receives it below.
        event.setHashCode(System.identityHashCode(model));
        model.onEventMainThread(event);
        // Draining the main looper runs the messages the model posted, so the page calls happen
        // before the assertions read shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSirenStateTheDeviceReportsReachesThePage() {
        answer(CameraNotifyModel.ACTION.ALERT_SIREN, CameraNotifyModel.STATUS_SUCCESS, true);
        assertEquals("[siren true]", shown.toString());
    }

    @Test
    public void aFailedSirenRequestLeavesThePageAsItWas() {
        answer(CameraNotifyModel.ACTION.ALERT_SIREN, CameraNotifyModel.STATUS_FAIL, null);
        assertEquals("[]", shown.toString());
    }

    @Test
    public void theWifiSignalIsShownAsTextAndAFailedReadingClearsIt() {
        answer(CameraNotifyModel.ACTION.WIFI_SIGNAL, CameraNotifyModel.STATUS_SUCCESS, 78);
        answer(CameraNotifyModel.ACTION.WIFI_SIGNAL, CameraNotifyModel.STATUS_FAIL, null);
        // A failed wifi reading still reaches the page, as a null signal. A failed siren request,
        // by contrast, adds nothing.
        assertEquals("[wifi 78, wifi null]", shown.toString());
    }
}
