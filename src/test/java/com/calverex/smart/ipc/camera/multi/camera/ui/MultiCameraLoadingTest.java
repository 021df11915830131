/*
 * Checks that a MultiCameraLoading overlay, added as the first child of its cell, ignores a hide
 * request under one status but hides under another. It also checks that the hide is reported to
 * the visibility listener.
 */
package com.calverex.smart.ipc.camera.multi.camera.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiCameraLoadingTest {

    @Test
    public void theOverlayLeavesOnAFrameOnlyOnceThePreviewIsUp() {
        FrameLayout cell = new FrameLayout(RuntimeEnvironment.getApplication());
        List<Boolean> visible = new ArrayList<>();
        // The constructor is expected to add the overlay to cell as child 0. visible::add records
        // each visibility value the loading view reports.
        MultiCameraLoading loading = new MultiCameraLoading(cell.getContext(), cell, visible::add);
        View overlay = cell.getChildAt(0);

        // With status 6 shown, hideLoadingView must leave the overlay visible.
        loading.showStatus(6);
        loading.hideLoadingView();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // After status 12 the same call must hide it.
        loading.showStatus(12);
        loading.hideLoadingView();
        assertEquals(View.GONE, overlay.getVisibility());
        // The last reported value must be false, matching the hide.
        assertEquals(Boolean.FALSE, visible.get(visible.size() - 1));
    }
}
