/*
 * Drives the camera pairing page with a cached signed-in account and both location permissions
 * granted. Bind is tapped once to reach the Wi-Fi form, then again with a network name but no
 * password, which must show the password reminder and start nothing. After a password is typed, a
 * third tap starts the QR page with a JSON payload holding the network name and password. The main
 * looper is drained after each submitting tap, so toasts and starts are recorded before they are
 * checked.
 */
package com.dravafen.baby.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.api.TestAccounts;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The camera's pairing page: its Bind button opens the Wi-Fi form, checks it and shows the code the camera scans. */
@RunWith(RobolectricTestRunner.class)
public class DravaFenBabyBindVideoActivityTest {

    @Test
    public void bindOpensTheWiFiFormRemindsOfAnEmptyPasswordAndShowsTheCodeWithTheNetworkName() throws Exception {
        TestAccounts.signInCached("camera-owner@example.org", "c0ffee-cam");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DravaFenBabyBindVideoActivity.class)
                .putExtra("EXTRA_DEVICE_BIND_CHILD_ID", "7").putExtra("EXTRA_DEVICE_TYPE", 2).putExtra("EXTRA_DEVICE_SUB_TYPE", 201);
        DravaFenBabyBindVideoActivity activity = Robolectric.buildActivity(DravaFenBabyBindVideoActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_wifi_name)).setText("home-net");

        activity.findViewById(R.id.btn_bind).performClick();
        activity.findViewById(R.id.btn_bind).performClick();
        idle();
        TextView reminder = ShadowToast.getLatestToast().getView().findViewById(R.id.tipTextView);
        assertEquals(activity.getString(R.string.input_wifi_pwd_remind), reminder.getText().toString());
        // With the password empty, no page is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_wifi_password)).setText("secret-pw");
        activity.findViewById(R.id.btn_bind).performClick();
        idle();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(DravafenBabyQRConfingActivity.class.getName(), qr.getComponent().getClassName());
        // The QR extra is JSON text: "s" holds the network name and "p" the password.
        JSONObject code = new JSONObject(qr.getStringExtra("EXTRA_QR_CODE_URL"));
        assertEquals("home-net", code.getString("s"));
        assertEquals("secret-pw", code.getString("p"));
    }

    /**
     * Drains the main looper ten times, so work posted by earlier tasks also runs.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

}
