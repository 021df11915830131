/*
 * Exercises the power strip screen and the outlet rename page against a cloud held in memory and
 * reached through the SDK's static entry points. stripInTheCloud registers an account, creates a
 * home, and adds a strip with every outlet off to both the cloud and the home's device list. The
 * tests open screens by intent and idle the main looper, so results posted back to the main thread
 * run before the assertions. One test taps an outlet and checks the device's data points and the
 * switch image. The others rename outlet 1 through rename and check the saved name or, for an
 * unknown device id, the failure toast.
 */
package com.dravafen.baby.main2.plug.option;

import static org.junit.Assert.assertEquals;
import com.calverex.smart.home.sdk.TestCloud;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.dravafen.baby.R;
import com.dravafen.baby.main2.plug.setting.EditTuyaDpNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The power strip screen switches an outlet through the IoT cloud (the SDK stand-in's device and data points). */
@RunWith(RobolectricTestRunner.class)
public class PowerStripSwitchTest {

    @Test
    public void tappingAnOutletTurnsItOnAtTheDeviceAndTheScreenShowsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceBean strip = stripInTheCloud();

        // These three extras are the same ones PlugOptionActivity.start puts into its intent.
        Intent intent = new Intent(app, PowerStripOptionActivity02.class)
                .putExtra("client_id", "strip-1").putExtra("id", "7").putExtra("name", "Lamp");
        PowerStripOptionActivity02 screen = Robolectric.buildActivity(PowerStripOptionActivity02.class, intent).setup().get();
        // Lets the screen's start-up callbacks run before the tap, so the tap acts on a loaded
        // strip.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.iv_switch_1).performClick();
        // The result of the switch command is delivered as posted main-thread work, so the looper
        // is idled again before checking.
        ShadowLooper.idleMainLooper();

        // Only data point "1" changes. Outlet 2 stays false, which shows that the tap addresses
        // the first outlet alone.
        assertEquals(true, strip.getDps().get("1"));
        assertEquals(false, strip.getDps().get("2"));
        ImageView outlet = screen.findViewById(R.id.iv_switch_1);
        // getCreatedFromResId gives the resource the current drawable came from, confirming the on
        // icon.
        assertEquals(R.mipmap.ic_plug_switch_on, shadowOf(outlet.getDrawable()).getCreatedFromResId());
        // The outlet's own progress bar must be hidden again once the command has finished.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar_1).getVisibility());
    }

    @Test
    public void anOutletRenamedOnItsPageIsKeptOnTheStripAndShownOnTheStripsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceBean strip = stripInTheCloud();
        // rename types the name, saves and drains the looper, so the page's result is final when
        // it returns.
        EditTuyaDpNameActivity rename = rename(app, "strip-1", "Night lamp");

        assertTrue(rename.isFinishing());
        // The new name is kept on the strip bean under data point key "1", the dp_key that rename
        // passes.
        assertEquals("Night lamp", strip.getDpName().get("1"));
        // This intent has no "name" extra. Only the outlet label, read from the strip, is checked.
        Intent intent = new Intent(app, PowerStripOptionActivity02.class).putExtra("client_id", "strip-1").putExtra("id", "7");
        PowerStripOptionActivity02 screen = Robolectric.buildActivity(PowerStripOptionActivity02.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Night lamp", ((TextView) screen.findViewById(R.id.tv_switch1_name)).getText().toString());
    }

    @Test
    public void aRenameTheCloudCannotDoEndsInThePagesFailureMessage() {
        EditTuyaDpNameActivity rename = rename(RuntimeEnvironment.getApplication(), "strip-unknown", "Night lamp");

        // "strip-unknown" was never put in the cloud, so saving fails. The page stays open, its
        // dialog is closed, and the toast carries setup_failed.
        assertFalse(rename.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The toast uses a custom view, so its text is read from tipTextView inside that view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tipTextView);
        assertEquals(rename.getString(R.string.setup_failed), message.getText().toString());
    }

    /**
     * Opens the rename page for data point "1" with the old name "Socket 1", types the new name,
     * presses save and drains the main looper.
     */
    private static EditTuyaDpNameActivity rename(Application app, String devId, String name) {
        Intent intent = new Intent(app, EditTuyaDpNameActivity.class)
                .putExtra("device_id", devId).putExtra("dp_key", "1").putExtra("dp_name", "Socket 1");
        EditTuyaDpNameActivity page = Robolectric.buildActivity(EditTuyaDpNameActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_video_name)).setText(name);
        page.findViewById(R.id.btn_save).performClick();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** A signed-in account's home with the strip (outlets 1-3 off, no countdowns) in the memory cloud. */
    private static DeviceBean stripInTheCloud() throws Exception {
        // The account is registered with no callback. The test does not wait on registration
        // before creating the home.
        ThingHomeSdk.getUserInstance().registerAccountWithUid("1", "strip@example.org", "secret1", null);
        // createHome reports through a callback, so the anonymous class writes the home into this
        // one-slot array; a plain local could not be assigned from inside it.
        HomeBean[] home = new HomeBean[1];
        ThingHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", null, new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        // home[0] is read only after this idle, which lets the success callback run.
        ShadowLooper.idleMainLooper();
        DeviceBean strip = new DeviceBean();
        strip.setDevId("strip-1");
        strip.setName("Lamp");
        strip.setIsOnline(true);
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        dps.put("2", false);
        dps.put("3", false);
        dps.put("9", 0); // the outlets' countdowns, in seconds
        dps.put("10", 0);
        dps.put("11", 0);
        strip.setDps(dps);
        pair(home[0], strip);

        return strip;
    }

    /**
     * A strip is in the cloud's home once it answers its pairing, which no device does under the stand-in:
     * the test puts it in the cloud.
     */
    private static void pair(HomeBean home, DeviceBean device) {
        // The cloud's lookup by device id and the home's device list each get the strip. The tests
        // read switch and rename results from the returned bean, which relies on the cloud keeping
        // this same instance.
        TestCloud.putDevice(device);
        home.getDeviceList().add(device);
    }
}
