/*
 * Feeds the sound check presenter its model's two message constants and counts the calls it makes
 * on the page. A failure message is expected to hide the loading and show one toast without
 * redrawing. An update message hides the loading again and redraws the list.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.model.SoundCheckModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSoundCheckPresenterTest {

    /** Counts what the presenter asks of the page. */
    private static class PageRecord implements IBaseListView {
        int lists;
        int hides;

        @Override
        public void updateSettingList(List items) {
            lists++;
        }

        @Override
        public void hideLoading() {
            hides++;
        }
    }

    @Test
    public void aRefusedChangeIsToldWithAToastAndAnUpdateRedrawsTheList() {
        PageRecord page = new PageRecord();
        CameraSoundCheckPresenter presenter =
                new CameraSoundCheckPresenter(RuntimeEnvironment.getApplication(), page, "cam1");
        assertEquals(1, page.lists);

        // After MSG_OPERATE_FAIL, hides goes from 0 to 1, lists stays at the constructor's 1, and
        // ShadowToast counts one toast shown.
        presenter.handleMessage(Message.obtain(null, SoundCheckModel.MSG_OPERATE_FAIL));
        assertEquals(1, page.hides);
        assertEquals(1, page.lists);
        assertEquals(1, ShadowToast.shownToastCount());

        // After MSG_UPDATE_LIST, hides and lists each go up by one.
        presenter.handleMessage(Message.obtain(null, SoundCheckModel.MSG_UPDATE_LIST));
        assertEquals(2, page.hides);
        assertEquals(2, page.lists);
        presenter.onDestroy();
    }
}
