/*
 * Checks how BabyAlertPackage.createPackage reads an alert payload: the mode it reports, whether
 * it fills posture, and the text getExtend builds for one angle or, in the last test, for two
 * angles, one of them negative.
 */
package com.dravafen.baby.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BabyAlertPackageTest {

    @Test
    public void anAlertReadsModeAndTheTiltAngleLittleEndianInTenths() {
        byte[] data = {0x25, 0, 0, 0, 0, 3, 1, 0, 0x2C, 0x01};

        BabyAlertPackage alert = BabyAlertPackage.createPackage(2, 5, 7, data);

        assertEquals(3, alert.getMode());
        assertEquals("30.0", alert.getExtend());
    }

    @Test
    public void aRealTimePostureIsReadOnlyInModeTen() {
        byte[] posture = {0, 0, 0, 0, 0, 10, 0, 0, 0, 2};
        byte[] other = {0, 0, 0, 0, 0, 9, 1, 0, 0, 2};

        // posture is read only from the mode-ten payload.
        assertEquals(2, BabyAlertPackage.createPackage(2, 5, 7, posture).posture);
        BabyAlertPackage switchRecord = BabyAlertPackage.createPackage(2, 5, 7, other);
        // For the other payload, posture stays at its default of 0 and getExtend gives null.
        assertEquals(0, switchRecord.posture);
        assertNull(switchRecord.getExtend());
    }

    @Test
    public void anAngleWithTheTopBitSetIsNegative() {
        byte[] data = {0, 0, 0, 0, 0, 7, 0, 0, 0x05, (byte) 0x80, 0x7D, 0x00};

        // Both angles come out in one string with no separator between them, and the first one is
        // negative.
        assertEquals("-0.5-12.5", BabyAlertPackage.createPackage(2, 5, 7, data).getExtend());
    }
}
