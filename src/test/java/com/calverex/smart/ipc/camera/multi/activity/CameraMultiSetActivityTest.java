/*
 * Checks that each click on the wake-up switch of the multi-camera settings page flips the value
 * held by the CameraMultiLifeCycleUtils singleton. The application is set in MicroContext before
 * the page is built, and cleared in tearDown.
 */
package com.calverex.smart.ipc.camera.multi.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Switch;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils;
import com.calverex.smart.ipc.camera.ui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraMultiSetActivityTest {

    @After
    public void tearDown() {
        // the app context is process-wide; later tests start without it, as they expect
        MicroContext.setApplication(null);
    }

    @Test
    public void theWakeUpSwitchIsWhatTheMultiPanelReadsBack() {
        // Set before setup(), so the context is already in place while the page is created and
        // resumed.
        MicroContext.setApplication(RuntimeEnvironment.getApplication());
        CameraMultiSetActivity page = Robolectric.buildActivity(CameraMultiSetActivity.class).setup().get();
        Switch wakeup = page.findViewById(R.id.switch_multi_wakeup);

        // The check expects true after one click, which holds only if the switch starts unchecked.
        wakeup.performClick();
        assertTrue(CameraMultiLifeCycleUtils.getInstance().isWakeup());

        // A second click must undo the first, so the singleton has to follow each change and not
        // just the first one.
        wakeup.performClick();
        assertFalse(CameraMultiLifeCycleUtils.getInstance().isWakeup());
    }
}
