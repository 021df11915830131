/*
 * Runs the storage presenter against a real, set-up Activity so it can show real dialogs, plus a
 * stub page that counts only the no-card and time-out dialogs. Formatting must open a progress
 * dialog; code 2062 with obj 100 closes it with one toast, and 2063 also closes it. Code 2061 with
 * obj 5 opens the no-card dialog, and with a null obj opens the time-out dialog.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Message;

import com.calverex.smart.ipc.panelmore.view.IStorageCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoragePresenterTest {

    /** Records the dialogs the presenter asks the memory card page for. */
    private static class PageRecord implements IStorageCardView {
        /**
         * Only these two dialogs are counted; the other page methods do nothing.
         */
        int noCard;
        int timeOut;

        public void finishActivity() {
        }

        public void showRecycleView() {
        }

        public void showSDCardFormat() {
        }

        public void confirmSDCardFormatDialog() {
        }

        public void showSDCardNoneDialog() {
            noCard++;
        }

        public void dismissSDCardNoneDialog() {
        }

        public void showSDCardErrorDialog() {
        }

        public void showSDCardMerroylessDialog() {
        }

        public void showTimeOutDialog() {
            timeOut++;
        }
    }

    @Test
    public void formattingShowsTheProgressDialogUntilTheCardReportsItDone() {
        // An activity context is needed to show dialogs, so a plain Activity is built and set up
        // for the presenter.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        StoragePresenter presenter = new StoragePresenter(page, new PageRecord(), "cam1");

        presenter.formatSDcard();
        // getLatestDialog returns the most recent dialog shown, so it is read right after
        // formatSDcard, before anything else can open one.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Message.obtain(handler, what, arg1, arg2, obj): here arg1 is 0 and obj is the boxed
        // Integer 100.
        presenter.handleMessage(Message.obtain(null, 2062, 0, 0, 100));
        assertFalse(progress.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        presenter.onDestroy();
    }

    @Test
    public void aFormatTheCardRefusesClosesTheProgressDialog() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        StoragePresenter presenter = new StoragePresenter(page, new PageRecord(), "cam1");

        presenter.formatSDcard();
        Dialog progress = ShadowDialog.getLatestDialog();
        // arg1 is 1 and obj is the String "busy"; the test checks only that the progress dialog
        // closes.
        presenter.handleMessage(Message.obtain(null, 2063, 1, 0, "busy"));
        assertFalse(progress.isShowing());
        presenter.onDestroy();
    }

    @Test
    public void aCardStateOfNoneOpensTheNoCardDialogAndNoStateCountsAsATimeOut() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageRecord record = new PageRecord();
        StoragePresenter presenter = new StoragePresenter(page, record, "cam1");

        presenter.handleMessage(Message.obtain(null, 2061, 0, 0, 5));
        assertEquals(1, record.noCard);

        // A null obj on the same code counts as a time-out, not as a card state.
        presenter.handleMessage(Message.obtain(null, 2061, 0, 0, null));
        assertEquals(1, record.timeOut);
        presenter.onDestroy();
    }
}
