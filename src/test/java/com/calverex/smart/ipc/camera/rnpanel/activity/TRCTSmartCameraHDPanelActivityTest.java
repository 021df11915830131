/*
 * Checks how the HD panel activity reacts to PanelOrientationEventModel posts on the ThingSdk
 * event bus. A portrait event makes the decor view full screen and places the window at the top
 * centre. A landscape event clears the system UI flags. The main looper is idled after each post,
 * so the reaction has run before it is checked.
 */
package com.calverex.smart.ipc.camera.rnpanel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panel.base.event.PanelOrientationEventModel;
import com.calverex.smart.sdk.ThingSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TRCTSmartCameraHDPanelActivityTest {

    @Test
    public void thePadPanelGoesFullScreenAtTheTopWhenThePanelTurnsToPortraitAndShowsTheStatusBarOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        // The app context is set before the activity is built.
        MicroContext.setApplication(app);
        TRCTSmartCameraHDPanelActivity panel = Robolectric.buildActivity(TRCTSmartCameraHDPanelActivity.class,
                new Intent(app, TRCTSmartCameraHDPanelActivity.class).putExtra("devId", "cam1")).setup().get();

        // Idling the main looper after the post applies any work the event handler queued.
        ThingSdk.getEventBus().post(new PanelOrientationEventModel(Configuration.ORIENTATION_PORTRAIT));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly SYSTEM_UI_FLAG_FULLSCREEN is expected, so any other flag set alongside it fails
        // the check.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, panel.getWindow().getDecorView().getSystemUiVisibility());
        // The expected gravity combines TOP and CENTER_HORIZONTAL with a bitwise or, and must
        // match the window gravity exactly.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, panel.getWindow().getAttributes().gravity);

        ThingSdk.getEventBus().post(new PanelOrientationEventModel(Configuration.ORIENTATION_LANDSCAPE));
        shadowOf(Looper.getMainLooper()).idle();
        // Zero means every system UI flag was cleared.
        assertEquals(0, panel.getWindow().getDecorView().getSystemUiVisibility());
    }
}
