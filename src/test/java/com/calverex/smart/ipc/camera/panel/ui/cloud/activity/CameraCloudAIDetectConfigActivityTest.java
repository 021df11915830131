/*
 * Checks that the cloud AI detection settings page attaches an adapter to its list. It also checks
 * that toggling the detection switch before any configuration has loaded leaves the switch
 * disabled.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraCloudAIDetectConfigActivityTest {

    @Test
    public void aToggleBeforeTheConfigHasLoadedLeavesTheSwitchDisabled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCloudAIDetectConfigActivity.class)
                .putExtra("extra_camera_uuid", "cam1");
        CameraCloudAIDetectConfigActivity page =
                Robolectric.buildActivity(CameraCloudAIDetectConfigActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper, so work posted during setup has finished
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter must already be attached once setup has run and the looper is idle.
        assertNotNull(((RecyclerView) page.findViewById(R.id.rv_ai_detect_list)).getAdapter());
        SwitchButton detectSwitch = page.findViewById(R.id.sb_ai_detect_config);
        // setChecked flips the state directly, not through a click. Whatever the page does in
        // response must still leave the switch disabled.
        detectSwitch.setChecked(!detectSwitch.isChecked());

        assertFalse(detectSwitch.isEnabled());
    }
}
