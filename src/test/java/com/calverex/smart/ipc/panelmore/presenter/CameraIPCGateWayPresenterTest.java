/*
 * Drives the gateway presenter with hand-built messages and a stub page that keeps the list it was
 * given and counts error calls. Message 9000 with arg1 0 is expected to pass its obj list to the
 * page. The same code with arg1 1 is expected to call showError instead.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Message;

import com.calverex.smart.ipc.panelmore.view.IGateWayView;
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
public class CameraIPCGateWayPresenterTest {

    /** Records what the presenter hands to the gateway page. */
    private static class PageRecord implements IGateWayView {
        /**
         * Holds the exact list reference passed in, so the test can check identity rather than
         * contents.
         */
        List<DeviceBean> shown;
        int errors;

        @Override
        public void showError() {
            errors++;
        }

        @Override
        public void updateSubDeviceList(List<DeviceBean> deviceBeans) {
            shown = deviceBeans;
        }
    }

    @Test
    public void theSubDevicesFoundAreShownAndAFailedQueryShowsTheErrorView() {
        PageRecord page = new PageRecord();
        CameraIPCGateWayPresenter presenter =
                new CameraIPCGateWayPresenter(RuntimeEnvironment.getApplication(), "cam1", page);
        List<DeviceBean> found = new ArrayList<>();

        presenter.handleMessage(Message.obtain(null, 9000, 0, 0, found));
        // assertSame checks that the page received the message's own list object rather than a new
        // list.
        assertSame(found, page.shown);
        assertEquals(0, page.errors);

        // With arg1 set to 1 and no obj, the page is expected to show the error view.
        presenter.handleMessage(Message.obtain(null, 9000, 1, 0));
        assertEquals(1, page.errors);
        presenter.onDestroy();
    }
}
