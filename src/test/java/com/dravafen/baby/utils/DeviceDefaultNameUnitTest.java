/*
 * Checks how a device's display name is chosen from its type, its model and a name the user gave,
 * using the Robolectric application's string resources.
 */
package com.dravafen.baby.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravafen.baby.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDefaultNameUnitTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aDeviceWithoutItsOwnNameGetsTheNameOfItsTypeAndModel() {
        // Type 1 with model 103 and with model 101 get different names; an empty name counts as
        // missing, just like null.
        assertEquals(app.getString(R.string.device_name_baby4), DeviceDefaultNameUnit.getName(1, 103, ""));
        assertEquals(app.getString(R.string.device_name_baby), DeviceDefaultNameUnit.getName(1, 101, null));
        assertEquals(app.getString(R.string.base_station), DeviceDefaultNameUnit.getName(0, 0, null));
    }

    @Test
    public void aNameTheUserGaveWinsOverTheDefault() {
        assertEquals("Nursery", DeviceDefaultNameUnit.getName(1, 103, "Nursery"));
    }

    @Test
    public void aTypeWithoutADefaultNameGivesAnEmptyName() {
        // Type 7 has no default, so the result is an empty string, not null.
        assertEquals("", DeviceDefaultNameUnit.getDefaultName(7, 0));
    }
}
