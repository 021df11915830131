/*
 * Builds the motion alarm interval presenter over a counting stub page and feeds it two message
 * codes directly. The constructor already draws the list once. Code 1102 is expected only to
 * redraw. Code 1101 is expected to redraw, hide the loading and ask the page to close.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraMotionAlarmInterValPresenterTest {

    /** Counts what the presenter asks of the page. */
    private static class PageRecord implements IBaseListView {
        int lists;
        int hides;
        int finishes;

        @Override
        public void updateSettingList(List items) {
            lists++;
        }

        @Override
        public void hideLoading() {
            hides++;
        }

        @Override
        public void delayToFinish(Object handler) {
            finishes++;
        }
    }

    @Test
    public void theDeviceTakingTheIntervalRedrawsAndClosesThePageButARefusalOnlyRedraws() {
        PageRecord page = new PageRecord();
        CameraMotionAlarmInterValPresenter presenter =
                new CameraMotionAlarmInterValPresenter(RuntimeEnvironment.getApplication(), page, "cam1");
        assertEquals(1, page.lists);

        // After 1102, lists goes from 1 to 2 and finishes stays at 0.
        presenter.handleMessage(Message.obtain(null, 1102));
        assertEquals(0, page.finishes);
        assertEquals(2, page.lists);

        presenter.handleMessage(Message.obtain(null, 1101));
        assertEquals(1, page.finishes);
        // hides is checked only here: the two messages together hide the loading twice.
        assertEquals(2, page.hides);
        assertEquals(3, page.lists);
        presenter.onDestroy();
    }
}
