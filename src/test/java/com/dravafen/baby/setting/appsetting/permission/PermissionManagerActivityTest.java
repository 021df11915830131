/*
 * Checks the permission manager screen. It lists six rows and still lists six after a pause and
 * resume. The notifications row opens the app's notification settings, and another row opens the
 * app details page for this package. layOut measures and lays out the list so row holders exist to
 * click.
 */
package com.dravafen.baby.setting.appsetting.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerActivityTest {

    @Before
    public void setUp() {
        // The application sets this at start; the battery-optimization row reads it.
        AppContext.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsSixPermissionsAndRebuildsThemOnResume() {
        // setup drives the activity through create, start and resume.
        ActivityController<PermissionManagerActivity> controller =
                Robolectric.buildActivity(PermissionManagerActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_list);
        assertEquals(6, list.getAdapter().getItemCount());

        controller.pause().resume();
        // A count still at six after the resume shows the list is rebuilt in place, not appended
        // to.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void notificationsRowOpensTheAppNotificationSettings() {
        PermissionManagerActivity activity = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        layOut(list);
        // Row 0 is the notifications row, which leads to a different settings page than the rest.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        // The notification settings page is told which app to show through EXTRA_APP_PACKAGE.
        assertEquals(activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void otherRowsOpenTheAppDetailsPage() {
        PermissionManagerActivity activity = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        layOut(list);
        // Row 2 stands in for the rows that open the app details page.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The details page is addressed by a package: URI, for example "package:" followed by the
        // app's own package name.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so each click
     * test calls this first.
     */
    private static void layOut(RecyclerView list) {
        // Idling first applies pending adapter updates, so the measure sees every row.
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 1080 by 1920 specs give the list a fixed size to lay rows into.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
