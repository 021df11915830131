/*
 * Checks that the plug pairing screen's loading dialog closes once the pairing token arrives. The
 * test signs in a cached account, resets the stored home id to 0 and grants location permission.
 * It then opens the screen with the exact intent BindPlugActivity.start produces. After a press
 * with empty Wi-Fi fields, the name and password are typed and bind is pressed again, which shows
 * the spinner. The main looper is then idled repeatedly until the chain of queued work finishes.
 */
package com.dravafen.baby.main2.plug.bind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.dravafen.baby.R;
import com.dravafen.baby.api.TestAccounts;
import com.dravafen.baby.sharepreference.SpTuya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The smart plug's pairing page: once the pairing token is there, the loading spinner is gone. */
@RunWith(RobolectricTestRunner.class)
public class BindPlugActivityTest {

    @Test
    public void theSpinnerIsGoneOnceTheTokenArrives() throws Exception {
        TestAccounts.signInCached("plug-owner@example.org", "c0ffee-plug");
        // a new user: no IoT home yet (the id is kept in memory across tests), so the press registers the account first
        SpTuya.getInstance().setHomeId(0);
        // Both location permissions are granted up front, so the screen goes ahead without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity chooser = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches through the chooser activity. The intent it fires is captured and used to
        // build the screen, so the screen reads exactly these extras.
        BindPlugActivity.Companion.start(chooser, 11, "7");
        BindPlugActivity activity = Robolectric.buildActivity(BindPlugActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();

        // The first press comes before any Wi-Fi details are typed. Only the second press is
        // checked for the spinner.
        activity.findViewById(R.id.btn_bind).performClick();
        ((EditText) activity.findViewById(R.id.et_wifi_name)).setText("home-net");
        ((EditText) activity.findViewById(R.id.et_wifi_password)).setText("secret-pw");
        activity.findViewById(R.id.btn_bind).performClick();
        // The most recently shown dialog is taken to be the spinner.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // One idle is not enough, because each finished step can post the next one to the main
        // looper. Ten passes leave room for the whole chain, registration included.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(spinner.isShowing());
    }
}
