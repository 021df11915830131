/*
 * Tests the smoke sensor's settings screen against a device kept in the SPTuyaDevice store. setUp
 * stores a smoke device for user "7", online, with battery "low" and the smoke alert on, and
 * builds a plain host activity. open() calls the screen's own start from that host and builds the
 * screen from the intent the host started, so every test opens the page the app's way. The tests
 * cover the alert switch being kept and shown again, the alarm row, and the delete that removes
 * the stored device.
 */
package com.dravafen.baby.activity.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.AlertRecordActivity;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.widget.SwitchButtonNew;
import com.calverex.smart.home.sdk.TestCloud;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The smoke sensor's settings page, opened as the home card and the device list open it. */
@RunWith(RobolectricTestRunner.class)
public class SenseSmokeSettingActivityTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        SPUtils.putString("SENSE_U_USER_ID", "7");
        TuyaDeviceBean smoke = new TuyaDeviceBean();
        smoke.setClient_id("smoke-1");
        smoke.setDeviceCategory(SPTuyaDevice.THING_DEVICE_SMOKE);
        smoke.setUserId("7");
        smoke.setOnline(true);
        // Shown on the tv_signal row as R.string.low, which the first test checks.
        smoke.setBatteryLevel("low");
        // The alert starts on, so the first test can see the switch checked before turning it off.
        smoke.setSmokeIsAlert(true);
        SPTuyaDevice.addTuyaDevice(smoke);
        // The host is only a caller for start() and a shadow to read the started intent from;
        // setup drives it to resumed.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private SenseSmokeSettingActivity open() {
        SenseSmokeSettingActivity.start(host, "smoke-1", "12", "0", "Mia");
        // getNextStartedActivity removes the intent from the host's queue, so each open() call
        // gets a new intent and builds a new screen. Reopening in the first test relies on this.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SenseSmokeSettingActivity.class, started).setup().get();
    }

    private static SwitchButtonNew smokeAlert(SenseSmokeSettingActivity screen) {
        return screen.findViewById(R.id.sb_smoke_alert);
    }

    @Test
    public void turningTheSmokeAlertOffIsKeptForTheDeviceAndShownOnReopening() {
        SenseSmokeSettingActivity screen = open();
        assertEquals(screen.getString(R.string.low), ((TextView) screen.findViewById(R.id.tv_signal)).getText().toString());
        assertTrue(smokeAlert(screen).isChecked());

        smokeAlert(screen).findViewById(R.id.v_switch).performClick();

        assertFalse(smokeAlert(screen).isChecked());
        // The switch's new state is checked three times: in the view, in the stored device, and on
        // a second screen from open() that reads the store again.
        assertFalse(SPTuyaDevice.getTuyaDeviceByDevId("smoke-1").isSmokeIsAlert());
        assertFalse(smokeAlert(open()).isChecked());
    }

    @Test
    public void theAlarmRowOpensTheAlarmRecords() {
        SenseSmokeSettingActivity screen = open();

        screen.findViewById(R.id.ll_movement_detected).performClick();

        assertEquals(AlertRecordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen outlives the device's removal, so that the server's answer to the unbind, which opens the home, reaches it. */
    @Test
    public void deletingTheSensorKeepsTheScreenOpenForTheServersAnswer() {
        DeviceBean inCloud = new DeviceBean();
        inCloud.setDevId("smoke-1");
        // The test cloud is given a device with the same id as the stored one, so the delete has a
        // cloud device to act on.
        TestCloud.putDevice(inCloud);
        SenseSmokeSettingActivity screen = open();

        screen.findViewById(R.id.tvDelete).performClick();
        // Runs the work the delete posted to the main looper before the asserts look at the store
        // and the screen.
        ShadowLooper.idleMainLooper();

        assertNull(SPTuyaDevice.getTuyaDeviceByDevId("smoke-1"));
        assertFalse(screen.isFinishing());
    }
}
