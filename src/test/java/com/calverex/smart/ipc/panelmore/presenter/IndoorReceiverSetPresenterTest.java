/*
 * Clicks two rows of the indoor receiver presenter and records the calls it makes on the page.
 * Each row is passed as the decimal string of its R.string id. The connect row is expected to open
 * the connect dialog. The volume row is expected to hand the page an intent carrying the dp code
 * and the camera id.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ICameraReceiverSetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndoorReceiverSetPresenterTest {

    /** Records what the presenter asks of the receiver page. */
    private static class PageRecord implements ICameraReceiverSetView {
        int connectDialogs;
        Intent opened;

        @Override
        public void showConnectReceiverDialog() {
            connectDialogs++;
        }

        @Override
        public void gotoActivity(Intent intent) {
            opened = intent;
        }
    }

    @Test
    public void tappingConnectOpensThePairingStepsAndTappingVolumeOpensItsChoices() {
        PageRecord page = new PageRecord();
        IndoorReceiverSetPresenter presenter =
                new IndoorReceiverSetPresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        presenter.onClick(String.valueOf(R.string.ipc_receiver_connect));
        // Idles the main looper so any posted work runs before the dialog count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.connectDialogs);

        presenter.onClick(String.valueOf(R.string.ipc_receiver_vol));
        shadowOf(Looper.getMainLooper()).idle();
        // The dp code extra is the resource's name, ipc_receiver_vol, not the numeric id string
        // that was clicked.
        assertEquals("ipc_receiver_vol", page.opened.getStringExtra("dpCode"));
        assertEquals("cam1", page.opened.getStringExtra("extra_camera_uuid"));
        presenter.onDestroy();
    }
}
