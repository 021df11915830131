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
public class CameraAntiFlickerPresenterTest {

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
    public void checkingTheFiftyHertzRowSendsItAndTheDeviceTakingItClosesThePage() {
        PageRecord page = new PageRecord();
        CameraAntiFlickerPresenter presenter =
                new CameraAntiFlickerPresenter(RuntimeEnvironment.getApplication(), page, "cam1");
        assertEquals(1, page.lists);

        // The check shows the loading; the row's position comes back to the presenter, which
        // shows it again while the mode is sent.
        presenter.onChecked("FuncAntiFlicker1", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.loadings);
        // "cam1" is in no cloud, so it refuses the mode: the page is drawn again and stays open.
        assertEquals(2, page.lists);
        assertEquals(0, page.finishes);

        presenter.handleMessage(Message.obtain(null, 1101));
        assertEquals(1, page.finishes);
        assertEquals(3, page.lists);
        presenter.onDestroy();
    }

    @Test
    public void aPositionOfNoModeSendsNothing() {
        PageRecord page = new PageRecord();
        CameraAntiFlickerPresenter presenter =
                new CameraAntiFlickerPresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        presenter.handleMessage(Message.obtain(null, 1000, 3));
        assertEquals(0, page.loadings);
        presenter.onDestroy();
    }
}
