/*
 * Checks that Constants.translateTemperatureUnit turns Celsius text into Fahrenheit with one
 * decimal when the SIM country is us.
 */
package com.calverex.smart.camera.base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void aDecimalTemperatureIsShownInFahrenheitWhereTheSimCountryUsesIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");

        // 25 × 9/5 + 32 = 77.0 and 21.5 × 9/5 + 32 = 70.7, each followed by ℉.
        assertEquals("77.0℉", Constants.translateTemperatureUnit(app, "25"));
        assertEquals("70.7℉", Constants.translateTemperatureUnit(app, "21.5"));
    }
}
