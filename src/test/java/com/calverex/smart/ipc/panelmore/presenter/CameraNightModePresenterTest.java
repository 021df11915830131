/*
 * Checks the night mode presenter through a counting stub page. Checking a row by its id and then
 * draining the main looper is expected to show the loading twice. Message 1101 is expected to ask
 * the page to close.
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
public class CameraNightModePresenterTest {

    /** Counts what the presenter asks of the page. */
    private static class PageRecord implements IBaseListView {
        int lists;
        int loadings;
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
        public void delayToFinish(Object handler) {
            finishes++;
        }
    }

    @Test
    public void checkingTheAutoRowSendsItAndTheDeviceTakingItClosesThePage() {
        PageRecord page = new PageRecord();
        CameraNightModePresenter presenter =
                new CameraNightModePresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        presenter.onChecked("FuncNightMode0", true);
        // The main looper is idled so any work the check posts runs before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects showLoading twice for one check; no other count is read at this point.
        assertEquals(2, page.loadings);

        presenter.handleMessage(Message.obtain(null, 1101));
        assertEquals(1, page.finishes);
        presenter.onDestroy();
    }
}
