/*
 * Clicks the ring tune row of the ringtone settings presenter and checks the intent it hands the
 * page. The intent must target SelectRingToneActivity and carry the camera id under
 * extra_camera_uuid. The stub page keeps only the last intent it receives.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.panelmore.activity.SelectRingToneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingToneSettingPresenterTest {

    /** Keeps the page the presenter opens. */
    private static class PageRecord implements IBaseListView {
        Intent opened;

        @Override
        public void gotoActivity(Intent intent) {
            opened = intent;
        }
    }

    @Test
    public void aTapOnTheRingToneRowOpensTheTunePickerForThisCamera() {
        PageRecord page = new PageRecord();
        RingToneSettingPresenter presenter =
                new RingToneSettingPresenter(RuntimeEnvironment.getApplication(), page, "cam1");

        presenter.onClick("vth_chime_ring_tune");
        // Runs posted main-thread work so the click's intent has reached the page before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(page.opened);
        // Comparing class names through getComponent requires an explicit intent; an implicit one
        // has a null component, and this line would throw.
        assertEquals(SelectRingToneActivity.class.getName(), page.opened.getComponent().getClassName());
        assertEquals("cam1", page.opened.getStringExtra("extra_camera_uuid"));
        presenter.onDestroy();
    }
}
