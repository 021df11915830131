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
public class CameraReversalPresenterTest {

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
    public void checkingAFlipModeSendsItAndTheDeviceTakingItClosesThePage() {
        PageRecord page = new PageRecord();
        CameraReversalPresenter presenter =
                new CameraReversalPresenter(RuntimeEnvironment.getApplication(), page, "cam1");
        assertEquals(1, page.lists);

        // The check shows the loading once; the row's mode reaches the presenter and, being a
        // known flip mode, shows it again while the mode is sent.
        presenter.onChecked("FuncCameraFlipVERTICAL", true);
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
    public void aRowNamingNoFlipModeSendsNothing() {
        PageRecord page = new PageRecord();
        CameraReversalPresenter presenter =
                new CameraReversalPresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        presenter.onChecked("FuncCameraFlipSIDEWAYS", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.loadings);
        presenter.onDestroy();
    }
}
