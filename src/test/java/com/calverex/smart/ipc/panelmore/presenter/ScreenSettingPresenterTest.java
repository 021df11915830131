/*
 * Sets a screen setting through the presenter, then answers it with message 102 carrying
 * Boolean.FALSE. The stub page counts list draws and loadings. The refusal is expected to show one
 * toast and redraw the list.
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenSettingPresenterTest {

    /** Counts what the presenter asks of the page. */
    private static class PageRecord implements IBaseListView {
        int lists;
        int loadings;

        @Override
        public void updateSettingList(List items) {
            lists++;
        }

        @Override
        public void showLoading() {
            loadings++;
        }
    }

    @Test
    public void aRefusedScreenSettingIsToldAndTheListRedrawnFromTheDevice() {
        PageRecord page = new PageRecord();
        ScreenSettingPresenter presenter =
                new ScreenSettingPresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        presenter.resetDpValue("screen_auto_awake", true);
        // resetDpValue shows the loading at once, before any reply arrives.
        assertEquals(1, page.loadings);

        presenter.handleMessage(Message.obtain(null, 102, Boolean.FALSE));
        assertEquals(1, ShadowToast.shownToastCount());
        // After the refusal, the list has been drawn twice in all.
        assertEquals(2, page.lists);
        presenter.onDestroy();
    }
}
