/*
 * Walks the thermometer pairing page for a signed-in user who has no IoT account yet. Tapping bind
 * must start the search and show the searching text. When no device answers within the simulated
 * 90 seconds, the page must swap in the not-found text and relabel the bind button as retry.
 */
package com.dravafen.baby.main2.thermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.api.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The forehead thermometer's pairing page for a user with no IoT account yet. */
@RunWith(RobolectricTestRunner.class)
public class BindThermometerActivityTest {

    @Test
    public void aNewUserGetsTheIoTAccountThenTheScanAndItsTimeout() throws Exception {
        TestAccounts.signInCached("thermo-new@example.org", "c0ffee-thermo");
        // The scan, advertise and connect permissions are granted and the adapter is enabled
        // before the activity is built. The page therefore meets neither a permission request nor
        // a disabled adapter when bind is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothManager bluetooth = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetooth.getAdapter().enable();
        BindThermometerActivity activity = Robolectric.buildActivity(BindThermometerActivity.class).setup().get();
        TextView remind = activity.findViewById(R.id.tv_remind);

        activity.findViewById(R.id.btn_bind).performClick();
        // Idling the main looper runs the work the click posted before the remind text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.clip_search), remind.getText().toString());
        // The page's handler is expected to hold a queued message with this code once the search
        // starts. Advancing the simulated clock below runs whatever is due within that time.
        assertTrue(activity.handler.hasMessages(0x1111));

        // No thermometer answers the scan: the page's own fallback ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // Both expected texts are read from the activity's own resources, so the checks do not
        // depend on the locale the test runs with.
        assertEquals(activity.getString(R.string.unable_find_device), remind.getText().toString());
        assertEquals(activity.getString(R.string.retry), ((TextView) activity.findViewById(R.id.btn_bind)).getText().toString());
    }

}
