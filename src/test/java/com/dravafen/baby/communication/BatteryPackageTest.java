/*
 * Checks that BatteryPackage.createPackage takes battery_flag and battery_percent from payload
 * bytes five and six as unsigned values, and keeps the stamp argument as given.
 */
package com.dravafen.baby.communication;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryPackageTest {

    @Test
    public void theBatteryFlagAndPercentAreReadFromBytesFiveAndSix() {
        byte[] data = {0x01, 0x02, 0x03, 0x04, 0x05, 0x01, 0x58};

        BatteryPackage battery = BatteryPackage.createPackage(3, 1, 42, data, false);

        assertEquals(1, battery.battery_flag);
        assertEquals(88, battery.battery_percent);
        assertEquals(42, battery.stamp);
    }

    @Test
    public void byteValuesAboveOneHundredTwentySevenAreReadUnsigned() {
        // As Java bytes, 0xFF and 0xC8 are negative. They only read as 255 and 200 if each is
        // masked with 0xFF rather than plainly widened.
        byte[] data = {0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xC8};

        BatteryPackage battery = BatteryPackage.createPackage(3, 1, 0, data, false);

        assertEquals(255, battery.battery_flag);
        assertEquals(200, battery.battery_percent);
    }
}
