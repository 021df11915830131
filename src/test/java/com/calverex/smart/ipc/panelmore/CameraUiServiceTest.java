/*
 * Checks that CameraUiService.notifyCameraSettingListUpdate calls the updater held by the
 * DynamicSettingManagerV2 singleton exactly once.
 */
package com.calverex.smart.ipc.panelmore;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.ipc.panelmore.utils.DynamicSettingManagerV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraUiServiceTest {

    /**
     * The singleton outlives the test, so the counting updater is removed to stop it firing in
     * later tests.
     */
    @After
    public void forgetTheUpdater() {
        DynamicSettingManagerV2.getInstance().setUpdater(null);
    }

    @Test
    public void askingForAListUpdateReachesTheOpenSettingsPage() {
        // A one-element array lets the lambda change the count, because a local captured by a
        // lambda must be effectively final.
        final int[] updates = {0};
        DynamicSettingManagerV2.getInstance().setUpdater(() -> updates[0]++);

        new CameraUiService().notifyCameraSettingListUpdate();

        assertEquals(1, updates[0]);
    }
}
