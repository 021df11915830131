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
public class CameraTalkModePresenterTest {

    /** Counts what the presenter asks of the page. */
    private static class PageRecord implements IBaseListView {
        int lists;
        int loadings;
        int hides;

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
    }

    @Test
    public void aCheckedTalkModeIsSentAndTheDevicesRefusalRedrawsTheList() {
        PageRecord page = new PageRecord();
        CameraTalkModePresenter presenter =
                new CameraTalkModePresenter(RuntimeEnvironment.getApplication(), page, "cam1");
        assertEquals(1, page.lists);

        presenter.onChecked("FuncCommonEnumChooseSubItem2", true);
        assertEquals(1, page.loadings);

        presenter.handleMessage(Message.obtain(null, 1328));
        assertEquals(1, page.hides);
        assertEquals(2, page.lists);
        presenter.onDestroy();
    }
}
