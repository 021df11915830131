/*
 * Checks that the cloud storage page, when its data load fails, shows its empty-content area with
 * the load-failure text and a retry button. MicroContext and Fresco are set up before the page is
 * built, and tearDown clears the app context again.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.ipc.camera.panel.ui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraCloudActivityTest {

    @After
    public void tearDown() {
        // the app context is process-wide; later tests start without it, as they expect
        MicroContext.setApplication(null);
    }

    @Test
    public void withoutANetworkTheCloudPageShowsItsLoadFailureWithARetry() {
        Application app = RuntimeEnvironment.getApplication();
        MicroContext.setApplication(app);
        // Fresco is started before the activity is built, as the app does at start.
        com.dravafen.baby.utils.FrescoManager.Companion.initFresco(app);
        Intent intent = new Intent(app, CameraCloudActivity.class).putExtra("extra_camera_uuid", "cam1");

        // setup() runs create, start and resume, so the load attempt and its failure must be
        // handled by the time it returns.
        CameraCloudActivity page = Robolectric.buildActivity(CameraCloudActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_content_ll).getVisibility());
        // The text is compared with the resolved string resource rather than a fixed literal, so
        // the check follows the resource.
        assertEquals(app.getString(R.string.ipc_errormsg_data_load_failed),
                ((TextView) page.findViewById(R.id.empty_content)).getText().toString());
        // In this state storage_opera_btn serves as the retry button and must carry the retry
        // string.
        Button retry = page.findViewById(R.id.storage_opera_btn);
        assertEquals(app.getString(R.string.retry), retry.getText().toString());
    }
}
