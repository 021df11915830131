/*
 * Drives the PIR presenter with a counting stub page. One test checks the row FuncPIR3 and expects
 * two loadings, one hide and no close. The other sends code 1000 with obj 4 and expects one hide,
 * a second list draw and no close. Both idle the main looper before reading the counts.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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
public class CameraPIRPresenterTest {

    /** Counts what the presenter asks of the page. */
    private static class PageRecord implements IBaseListView {
        int lists;
        int loadings;
        int hides;
        int finishes;

        @Override
        public void updateSettingList(List items) {
            lists++;
        }

        @Override
        public void showLoading() {
            loadings++;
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
    public void checkingTheHighRowSendsThatLevel() {
        PageRecord page = new PageRecord();
        CameraPIRPresenter presenter = new CameraPIRPresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        presenter.onChecked("FuncPIR3", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Once for the check, once while the level is sent; "cam1" is in no cloud and refuses it.
        assertEquals(2, page.loadings);
        // The refused level hides the loading once and does not call delayToFinish.
        assertEquals(1, page.hides);
        assertEquals(0, page.finishes);
        presenter.onDestroy();
    }

    @Test
    public void thePlainOnModeHasNoValueSoThePageIsToldItFailedAndStaysOpen() {
        PageRecord page = new PageRecord();
        CameraPIRPresenter presenter = new CameraPIRPresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        // Message.obtain(handler, what, obj) puts 4 in obj, not in arg1.
        presenter.handleMessage(Message.obtain(null, 1000, 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.hides);
        // The failure redraws the list, so lists reaches 2 without any row having been checked.
        assertEquals(2, page.lists);
        assertEquals(0, page.finishes);
        presenter.onDestroy();
    }
}
