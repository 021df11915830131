/*
 * Checks that a baby scale presenter built while no scale is paired still sends unit choices to
 * the scale once a device is present. The view answers every callback with nothing, so only the
 * device's own fields are observed. The device is set into the presenter's private babyDevice
 * field by reflection after construction. The unit codes that setUnit writes are then read back
 * from the device's private fields.
 */
package com.dravafen.baby.main2.babyscale.main;

import static org.junit.Assert.assertEquals;

import com.dravafen.baby.utils.sp.SPUtils;
import com.pingwang.bluetoothlib.device.BleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.net.aicare.modulelibrary.module.babyscale.BabyDeviceData;

@RunWith(RobolectricTestRunner.class)
public class BabyScalePresenterTest {

    /**
     * Every callback is a no-op, because the test checks only what reaches the device.
     */
    private static final IBabyScaleView NO_VIEW = new IBabyScaleView() {
        @Override public void onBindStart() { }
        @Override public void onBindStop(boolean isSuccess, boolean isExecuteConnect) { }
        @Override public void onCanShowLastRecord() { }
        @Override public void onMcuBatteryStatus(int status, int battery) { }
        @Override public void onWeightNow(String weight, String unit) { }
        @Override public void onWeightStable(String weight, String unit) { }
    };

    /** The home screen makes its presenter before any scale is paired; the scale connects later. */
    @Test
    public void aPresenterMadeBeforeTheScaleIsPairedSendsTheUnitsOnceItConnects() {
        SPUtils.initContent(RuntimeEnvironment.getApplication());
        // An empty saved MAC means no scale is paired when the presenter is constructed.
        SPUtils.putString("BABY_SCALE_MAC", "");
        BabyScalePresenter presenter = new BabyScalePresenter(NO_VIEW);
        BabyDeviceData scale = BabyDeviceData.getInstance(new BleDevice("AA:BB:CC:DD:EE:FF", "Baby scale"));
        // The device is set only after construction, so the presenter starts with none.
        ReflectionHelpers.setField(presenter, "babyDevice", scale);

        presenter.setUnit("inches", "lbs");

        // The expected values are the device's integer codes for "inches" and "lbs". These reach
        // the device only if setUnit uses the device set after construction.
        assertEquals(1, (int) ReflectionHelpers.getField(scale, "heightUnit"));
        assertEquals(6, (int) ReflectionHelpers.getField(scale, "weightUnit"));
    }
}
